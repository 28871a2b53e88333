package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Tells which ways list rows may be dragged and swiped, and draws a row while it moves. */
public abstract class ItemTouchCallback {
    public int cachedValue;

    public abstract int getMovementFlags();

    public abstract void onChildDraw(RecyclerView recyclerView, ItemHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive);
}
