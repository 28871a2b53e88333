package recycler;

import android.view.View;

/** A list row as an ItemTouchCallback sees it. */
public class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
