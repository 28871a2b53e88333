/*
 * Stand-in for AndroidX's RecyclerView on the framework's LinearLayout (a ScrollView around it
 * scrolls it): one child view a row, made by the adapter's onCreateViewHolder and bound by its
 * onBindViewHolder. The adapter's notifications (its mObservable) come here. Touches reach the item
 * touch listeners before the rows, and the one that takes a gesture gets the rest of it; the
 * decorations draw over the rows.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import recycler.ItemHolder;

public class RecyclerView extends LinearLayout {
    public final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    public OnItemTouchListener mInterceptingOnItemTouchListener;
    public ArrayList mOnChildAttachStateListeners;
    private final ArrayList<ItemTouchHelper> decorations = new ArrayList<>();
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    /** The items' count, their rows made and bound; mObservable is the list they show in. */
    public abstract static class Adapter {
        public RecyclerView mObservable;

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent);
    }

    /** A row's view, which the app's ItemHolder holds as itemView. */
    public static class ViewHolder extends ItemHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /** Sees each touch before the rows; once it has taken a gesture, follows the rest of it. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.mOrientation);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.mObservable = this;
        notifyChanged();
    }

    public ViewHolder holderAt(int position) {
        return holders.get(position);
    }

    public void addItemDecoration(ItemTouchHelper decoration) {
        decorations.add(decoration);
    }

    public void removeItemDecoration(ItemTouchHelper decoration) {
        decorations.remove(decoration);
    }

    public void notifyChanged() {
        notifyItemRangeChanged(0, Integer.MAX_VALUE);
    }

    /** Items position to position + count - 1 changed: their rows are made anew; rows follow the item count. */
    public void notifyItemRangeChanged(int position, int count) {
        int items = adapter.getItemCount();
        while (holders.size() > items) {
            notifyItemRemoved(holders.size() - 1);
        }
        for (int p = 0; p < items; p++) {
            if (p < holders.size()) {
                if (p < position || p - position >= count) {
                    continue;
                }
                notifyItemRemoved(p);
            }
            ViewHolder holder = adapter.onCreateViewHolder(this);
            holders.add(p, holder);
            addView(holder.itemView, p);
            adapter.onBindViewHolder(holder, p);
        }
    }

    public void notifyItemRemoved(int position) {
        holders.remove(position);
        removeViewAt(position);
    }

    /** The item at from moved to to: its row goes along and the rows between are bound anew. */
    public void notifyItemMoved(int from, int to) {
        ViewHolder holder = holders.remove(from);
        removeViewAt(from);
        holders.add(to, holder);
        addView(holder.itemView, to);
        for (int p = Math.min(from, to); p <= Math.max(from, to); p++) {
            adapter.onBindViewHolder(holders.get(p), p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemTouchHelper decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mInterceptingOnItemTouchListener = null;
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
        if (mInterceptingOnItemTouchListener != null) {
            mInterceptingOnItemTouchListener.onTouchEvent(this, event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = null;
            }
            return true;
        }
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, event) && action != MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = listener;
                return true;
            }
        }
        return false;
    }
}
