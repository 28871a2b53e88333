/*
 * Touch callback for the clip list that lets the user drag rows to reorder items and swipe rows to
 * delete them. While a row is active, onChildDraw lifts it above its siblings, moves it with the
 * finger and fades it during a swipe. Each move reorders the adapter's items and saves them, and a
 * swipe opens a confirmation dialog whose buttons pass the row's position to ItemDeleteListener.
 */
package app.clipboard;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatenia.clipboard.R;

import recycler.ItemHolder;
import recycler.ItemTouchCallback;
import views.Elevation;

public final class RecycleItemTouchHelper extends ItemTouchCallback {

    public final ClipAdapter adapter;

    public RecycleItemTouchHelper(final ClipAdapter adapter) {
        cachedValue = -1;
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags() {
        Log.e("RecycleItemTouchHelper", "getMovementFlags: ");
        // packed direction flags for the idle, swipe and drag states
        return 200723;
    }

    @Override
    public final void onChildDraw(RecyclerView recyclerView, ItemHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        // The row's own elevation is stored in a view tag the first time it is drawn while active,
        // and the tag's presence stops it from being lifted again on later frames. Example:
        // siblings at elevations 2 and 4 lift the row to 5.
        if (isCurrentlyActive && itemView.getTag(2131233032) == null) {
            float originalElevation = Elevation.get(itemView);
            float maxElevation = 0;
            int childCount = recyclerView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);

                if (childAt != itemView) {
                    float elevation = Elevation.get(childAt);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }

            Elevation.set(itemView, maxElevation + 1);
            itemView.setTag(2131233032, originalElevation);
        }

        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);

        // Alpha falls linearly with horizontal travel, so a dX of half the row width gives 0.5.
        if (actionState == 1){
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha =
                    1.0F - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }
    }

    /** Moves the dragged row's item to the target row's place, in the list and in the page's file. */
    public final boolean onMove(RecyclerView recyclerView, ItemHolder viewHolder, ItemHolder target) {
        // Positions are the rows' indexes among the views currently attached to the RecyclerView.
        // Removing and then inserting shifts the items in between: [a, b, c] moved from 0 to 2
        // becomes [b, c, a].
        int from = recyclerView.indexOfChild(viewHolder.itemView);
        int to = recyclerView.indexOfChild(target.itemView);
        adapter.items.add(to, adapter.items.remove(from));
        // The new order is saved before the adapter is told of the move, and returning true
        // accepts the move.
        adapter.saveItems();
        adapter.mObservable.notifyItemMoved(from, to);
        return true;
    }

    /** Asks before the swiped row's item is deleted; cancelling puts the row back. */
    public final void onSwiped(RecyclerView recyclerView, ItemHolder viewHolder) {
        int position = recyclerView.indexOfChild(viewHolder.itemView);
        // The dialog shows the item at that position as its text and cannot be dismissed without a
        // button. It passes 1 to ItemDeleteListener for confirm and 0 for cancel.
        new AlertDialog.Builder(adapter.activity)
                .setMessage((CharSequence) adapter.items.get(position))
                .setPositiveButton(R.string.alert_confirm, new ItemDeleteListener(adapter, position, 1))
                .setNegativeButton(R.string.alert_cancel, new ItemDeleteListener(adapter, position, 0))
                .setCancelable(false)
                .show();
    }
}
