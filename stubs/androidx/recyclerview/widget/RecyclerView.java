/*
 * Stand-in for AndroidX's RecyclerView on the framework's LinearLayout (a ScrollView around it
 * scrolls it): one child view a row, made by the adapter's d and bound by its c. The adapter's
 * notifications come here: b all changed, d a range changed, e one removed, c one moved. Touches
 * reach the item touch listeners (r) before the rows, and the one that takes a gesture (s) gets the
 * rest of it; the decorations (i, c0) draw over the rows.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import c0.I_2;
import c0.i0_2;
import c0.t_2;
import c0.x_2;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    public final ArrayList<t_2> r = new ArrayList<>();
    public t_2 s;
    public ArrayList D;
    private final ArrayList<x_2> decorations = new ArrayList<>();
    private final ArrayList<i0_2> holders = new ArrayList<>();
    private I_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.a);
    }

    public void setAdapter(I_2 adapter) {
        this.adapter = adapter;
        adapter.a = this;
        b();
    }

    public i0_2 holderAt(int position) {
        return holders.get(position);
    }

    public void i(x_2 decoration) {
        decorations.add(decoration);
    }

    public void c0(x_2 decoration) {
        decorations.remove(decoration);
    }

    public void b() {
        d(0, Integer.MAX_VALUE);
    }

    /** Items position to position + count - 1 changed: their rows are made anew; rows follow the item count. */
    public void d(int position, int count) {
        int items = adapter.a();
        while (holders.size() > items) {
            e(holders.size() - 1);
        }
        for (int p = 0; p < items; p++) {
            if (p < holders.size()) {
                if (p < position || p - position >= count) {
                    continue;
                }
                e(p);
            }
            i0_2 holder = adapter.d(this);
            holders.add(p, holder);
            addView(holder.a, p);
            adapter.c(holder, p);
        }
    }

    public void e(int position) {
        holders.remove(position);
        removeViewAt(position);
    }

    /** The item at from moved to to: its row goes along and the rows between are bound anew. */
    public void c(int from, int to) {
        i0_2 holder = holders.remove(from);
        removeViewAt(from);
        holders.add(to, holder);
        addView(holder.a, to);
        for (int p = Math.min(from, to); p <= Math.max(from, to); p++) {
            adapter.c(holders.get(p), p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (x_2 decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            s = null;
        }
        return dispatchToItemTouchListeners(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dispatchToItemTouchListeners(event);
        }
        return true;
    }

    private boolean dispatchToItemTouchListeners(MotionEvent event) {
        int action = event.getActionMasked();
        if (s != null) {
            s.b(this, event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                s = null;
            }
            return true;
        }
        for (t_2 listener : r) {
            if (listener.a(this, event) && action != MotionEvent.ACTION_CANCEL) {
                s = listener;
                return true;
            }
        }
        return false;
    }
}
