package app.clipboard;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import c0.i0_2;
import c0.v_2;
import c0.x_2;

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
      x_2 touchHelper = adapter.hostActivity.itemTouchHelper;
      RecycleItemTouchHelper callback = touchHelper.m;
      View recyclerView = touchHelper.r;
      i0_2 vh = this.holder;

      callback.getMovementFlags();
      int absoluteMovementFlags = v_2.b(200723, recyclerView.getLayoutDirection());
      boolean canDrag = (absoluteMovementFlags & 0xFF0000) != 0;
      if (!canDrag) {
        Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
      } else if (vh.a.getParent() != touchHelper.r) {
        Log.e("ItemTouchHelper",
            "Start drag has been called with a view holder which is not a child of the " +
                "RecyclerView which is controlled by this ItemTouchHelper.");
      } else {
        if (touchHelper.t != null) {
          touchHelper.t.recycle();
        }
        touchHelper.t = VelocityTracker.obtain();
        touchHelper.i = 0.0f;
        touchHelper.h = 0.0f;
        touchHelper.p(vh, 2);
      }
    }
    return false;
  }
}
