/*
 * Starts a drag of a row in the host activity's ItemTouchHelper as soon as the row's drag handle
 * is pressed, working on the helper's fields directly. It checks that dragging is allowed and that
 * the row belongs to the helper's RecyclerView, and otherwise logs an error and does nothing.
 */
package app.clipboard;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class DragStartTouchListener implements View.OnTouchListener {
  public final ClipAdapter adapter;
  public final ItemViewHolder holder;

  public DragStartTouchListener(ClipAdapter adapter, ItemViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      ItemTouchHelper touchHelper = adapter.hostActivity.itemTouchHelper;
      RecycleItemTouchHelper callback = touchHelper.mCallback;
      View recyclerView = touchHelper.mRecyclerView;
      RecyclerView.ViewHolder vh = this.holder;

      // The returned flags are discarded; canDrag is computed from the fixed value 200723,
      // converted for the RecyclerView's layout direction and masked with 0xFF0000.
      callback.getMovementFlags();
      int absoluteMovementFlags = ItemTouchHelper.Callback.convertToAbsoluteDirection(200723, recyclerView.getLayoutDirection());
      boolean canDrag = (absoluteMovementFlags & 0xFF0000) != 0;
      if (!canDrag) {
        Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
      } else if (vh.itemView.getParent() != touchHelper.mRecyclerView) {
        Log.e("ItemTouchHelper",
            "Start drag has been called with a view holder which is not a child of the " +
                "RecyclerView which is controlled by this ItemTouchHelper.");
      } else {
        // Any earlier tracker is recycled before a new one is obtained, and the offsets are reset
        // to zero, so a new drag does not inherit motion from an earlier one.
        if (touchHelper.mVelocityTracker != null) {
          touchHelper.mVelocityTracker.recycle();
        }
        touchHelper.mVelocityTracker = VelocityTracker.obtain();
        touchHelper.mDy = 0.0f;
        touchHelper.mDx = 0.0f;
        touchHelper.select(vh, 2);
      }
    }
    // Returning false leaves the touch unconsumed, so it still reaches the view's other handlers.
    return false;
  }
}
