/*
 * Stand-in for AndroidX's ItemTouchHelper (obfuscated c0.x_2), attached to the RecyclerView
 * stand-in by ClipboardMain. p(holder, 2) starts a drag, a horizontal move past the touch slop q
 * starts a swipe (t_2). The selected row follows the finger (h, i) through the callback's
 * onChildDraw; in a drag, its centre passing over another row hands the move to the callback's
 * onMove. A released swipe past half the row's width, or flung faster than f (at most g), leaves
 * the list and reaches the callback's onSwiped; any other release goes back and is cleared (u_2).
 */
package c0;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.clipboard.RecycleItemTouchHelper;

import java.util.ArrayList;

public class x_2 {
    public final RecycleItemTouchHelper m;
    public final t_2 z = new t_2(this);
    public final ArrayList<u_2> p = new ArrayList<>();
    public RecyclerView r;
    public View w;
    public VelocityTracker t;
    public w_2 y;
    public L1.c_2 x;
    public float f;
    public float g;
    public float h;
    public float i;
    public int q;
    i0_2 selected;
    int state;
    float downX;
    float downY;
    private float startLeft;
    private float startTop;

    public x_2(RecycleItemTouchHelper callback) {
        m = callback;
    }

    /** The callback's directions for an action state (1 swipe, 2 drag), start and end made left and right. */
    int directions(int actionState) {
        return v_2.b(m.getMovementFlags(), r.getLayoutDirection()) >> (actionState * 8) & 0xFF;
    }

    /** Selects the holder for the action state; null lets the selected row go. */
    public void p(i0_2 holder, int actionState) {
        if (selected != null) {
            new u_2(this, selected, state, releaseDirection()).g.start();
        }
        selected = holder;
        state = holder == null ? 0 : actionState;
        if (holder != null) {
            startLeft = holder.a.getLeft();
            startTop = holder.a.getTop();
        }
        ViewParent parent = r.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(holder != null);
        }
        r.invalidate();
    }

    /** Where a released row goes: 4 out to the left, 8 out to the right, 0 back to its place. */
    private int releaseDirection() {
        int direction = h < 0 ? 4 : 8;
        if (state != 1 || h == 0 || (directions(1) & direction) == 0) {
            return 0;
        }
        if (t != null) {
            t.computeCurrentVelocity(1000, g);
            float velocity = t.getXVelocity();
            if (velocity * h > 0 && Math.abs(velocity) >= f) {
                return direction;
            }
        }
        return Math.abs(h) > selected.a.getWidth() * 0.5f ? direction : 0;
    }

    /** The row under a point of the list, or null. */
    i0_2 rowAt(float x, float y) {
        for (int k = 0; k < r.getChildCount(); k++) {
            View row = r.getChildAt(k);
            if (x >= row.getLeft() && x < row.getRight() && y >= row.getTop() && y < row.getBottom()) {
                return r.holderAt(k);
            }
        }
        return null;
    }

    /** The selected row follows the finger in its allowed directions; a dragged one moves its item on. */
    void update(MotionEvent event) {
        int allowed = directions(state);
        h = event.getX() - downX;
        i = event.getY() - downY;
        if ((allowed & 4) == 0) h = Math.max(0, h);
        if ((allowed & 8) == 0) h = Math.min(0, h);
        if ((allowed & 1) == 0) i = Math.max(0, i);
        if ((allowed & 2) == 0) i = Math.min(0, i);
        if (state == 2 && !r.isLayoutRequested()) {
            View row = selected.a;
            i0_2 target = rowAt(row.getLeft(), startTop + i + row.getHeight() / 2f);
            if (target != null && target != selected) {
                m.onMove(r, selected, target);
            }
        }
        r.invalidate();
    }

    /** Draws the rows going back and the selected row where the finger has it. */
    public void onDraw(Canvas canvas, RecyclerView parent) {
        for (u_2 animation : p) {
            m.onChildDraw(parent, animation.e, animation.x, animation.y, animation.state, false);
        }
        if (selected != null) {
            View row = selected.a;
            m.onChildDraw(parent, selected, startLeft + h - row.getLeft(), startTop + i - row.getTop(), state, true);
        }
    }
}
