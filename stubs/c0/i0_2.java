/* Stand-in for AndroidX's RecyclerView.ViewHolder (obfuscated c0.i0_2): a row's view a, which the app's ItemHolder holds as itemView. */
package c0;

import android.view.View;

import recycler.ItemHolder;

public class i0_2 extends ItemHolder {
    public final View a;

    public i0_2(View view) {
        super(view);
        a = view;
    }
}
