/*
 * Stand-in for AndroidX ItemTouchHelper's item touch listener (obfuscated c0.t_2): a sees each touch
 * before the rows, selects a row for a swipe and takes the gesture once a row is selected; b follows
 * the gesture it took and lets the row go at its end.
 */
package c0;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;

public class t_2 {
    private final x_2 helper;

    public t_2(x_2 helper) {
        this.helper = helper;
    }

    public boolean a(RecyclerView recyclerView, MotionEvent event) {
        x_2 touch = helper;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touch.downX = event.getX();
            touch.downY = event.getY();
            if (touch.t != null) {
                touch.t.recycle();
            }
            touch.t = VelocityTracker.obtain();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touch.selected != null) {
                touch.p(null, 0);
            }
        } else if (touch.selected == null) {
            float dx = event.getX() - touch.downX;
            float dy = event.getY() - touch.downY;
            i0_2 row = touch.rowAt(touch.downX, touch.downY);
            if (row != null && Math.abs(dx) > touch.q && Math.abs(dx) > Math.abs(dy)
                    && (touch.directions(1) & (dx < 0 ? 4 : 8)) != 0) {
                touch.h = 0f;
                touch.i = 0f;
                touch.p(row, 1);
            }
        }
        if (touch.t != null) {
            touch.t.addMovement(event);
        }
        return touch.selected != null;
    }

    public void b(RecyclerView recyclerView, MotionEvent event) {
        x_2 touch = helper;
        if (touch.t != null) {
            touch.t.addMovement(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && touch.selected != null) {
            touch.update(event);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touch.p(null, 0);
        }
    }
}
