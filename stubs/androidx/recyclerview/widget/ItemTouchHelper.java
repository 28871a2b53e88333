/*
 * Stand-in for AndroidX's ItemTouchHelper, attached to the RecyclerView stand-in by ClipboardMain.
 * select(holder, 2) starts a drag, a horizontal move past the touch slop starts a swipe
 * (mOnItemTouchListener). The selected row follows the finger (mDx, mDy) through the callback's
 * onChildDraw; in a drag, its centre passing over another row hands the move to the callback's
 * onMove. A released swipe past half the row's width, or flung faster than mSwipeEscapeVelocity (at
 * most mMaxSwipeVelocity), leaves the list and reaches the callback's onSwiped; any other release
 * goes back and is cleared (RecoverAnimation).
 */
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.GestureDetectorCompat;

import app.clipboard.RecycleItemTouchHelper;

import java.util.ArrayList;

import views.Elevation;

public class ItemTouchHelper {
    public final RecycleItemTouchHelper mCallback;
    public final ArrayList<RecoverAnimation> mRecoverAnimations = new ArrayList<>();
    public RecyclerView mRecyclerView;
    public View mOverdrawChild;
    public VelocityTracker mVelocityTracker;
    public ItemTouchHelperGestureListener mItemTouchHelperGestureListener;
    public GestureDetectorCompat mGestureDetector;
    public float mSwipeEscapeVelocity;
    public float mMaxSwipeVelocity;
    public float mDx;
    public float mDy;
    public int mSlop;
    RecyclerView.ViewHolder mSelected;
    int mActionState;
    float mInitialTouchX;
    float mInitialTouchY;
    private float mSelectedStartX;
    private float mSelectedStartY;

    /**
     * Sees each touch before the rows, selects a row for a swipe and takes the gesture once a row is
     * selected; then follows the gesture it took and lets the row go at its end.
     */
    public final RecyclerView.OnItemTouchListener mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mInitialTouchX = event.getX();
                mInitialTouchY = event.getY();
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                }
                mVelocityTracker = VelocityTracker.obtain();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (mSelected != null) {
                    select(null, 0);
                }
            } else if (mSelected == null) {
                float dx = event.getX() - mInitialTouchX;
                float dy = event.getY() - mInitialTouchY;
                RecyclerView.ViewHolder row = rowAt(mInitialTouchX, mInitialTouchY);
                if (row != null && Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(dy)
                        && (directions(1) & (dx < 0 ? 4 : 8)) != 0) {
                    mDx = 0f;
                    mDy = 0f;
                    select(row, 1);
                }
            }
            if (mVelocityTracker != null) {
                mVelocityTracker.addMovement(event);
            }
            return mSelected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if (mVelocityTracker != null) {
                mVelocityTracker.addMovement(event);
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE && mSelected != null) {
                update(event);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                select(null, 0);
            }
        }
    };

    public ItemTouchHelper(RecycleItemTouchHelper callback) {
        mCallback = callback;
    }

    /** The callback's directions for an action state (1 swipe, 2 drag), start and end made left and right. */
    int directions(int actionState) {
        return Callback.convertToAbsoluteDirection(mCallback.getMovementFlags(), mRecyclerView.getLayoutDirection())
                >> (actionState * 8) & 0xFF;
    }

    /** Selects the holder for the action state; null lets the selected row go. */
    public void select(RecyclerView.ViewHolder holder, int actionState) {
        if (mSelected != null) {
            new RecoverAnimation(this, mSelected, mActionState, releaseDirection()).mValueAnimator.start();
        }
        mSelected = holder;
        mActionState = holder == null ? 0 : actionState;
        if (holder != null) {
            mSelectedStartX = holder.itemView.getLeft();
            mSelectedStartY = holder.itemView.getTop();
        }
        ViewParent parent = mRecyclerView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(holder != null);
        }
        mRecyclerView.invalidate();
    }

    /** Where a released row goes: 4 out to the left, 8 out to the right, 0 back to its place. */
    private int releaseDirection() {
        int direction = mDx < 0 ? 4 : 8;
        if (mActionState != 1 || mDx == 0 || (directions(1) & direction) == 0) {
            return 0;
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000, mMaxSwipeVelocity);
            float velocity = mVelocityTracker.getXVelocity();
            if (velocity * mDx > 0 && Math.abs(velocity) >= mSwipeEscapeVelocity) {
                return direction;
            }
        }
        return Math.abs(mDx) > mSelected.itemView.getWidth() * 0.5f ? direction : 0;
    }

    /** The row under a point of the list, or null. */
    RecyclerView.ViewHolder rowAt(float x, float y) {
        for (int k = 0; k < mRecyclerView.getChildCount(); k++) {
            View row = mRecyclerView.getChildAt(k);
            if (x >= row.getLeft() && x < row.getRight() && y >= row.getTop() && y < row.getBottom()) {
                return mRecyclerView.holderAt(k);
            }
        }
        return null;
    }

    /** The selected row follows the finger in its allowed directions; a dragged one moves its item on. */
    void update(MotionEvent event) {
        int allowed = directions(mActionState);
        mDx = event.getX() - mInitialTouchX;
        mDy = event.getY() - mInitialTouchY;
        if ((allowed & 4) == 0) mDx = Math.max(0, mDx);
        if ((allowed & 8) == 0) mDx = Math.min(0, mDx);
        if ((allowed & 1) == 0) mDy = Math.max(0, mDy);
        if ((allowed & 2) == 0) mDy = Math.min(0, mDy);
        if (mActionState == 2 && !mRecyclerView.isLayoutRequested()) {
            View row = mSelected.itemView;
            RecyclerView.ViewHolder target = rowAt(row.getLeft(), mSelectedStartY + mDy + row.getHeight() / 2f);
            if (target != null && target != mSelected) {
                mCallback.onMove(mRecyclerView, mSelected, target);
            }
        }
        mRecyclerView.invalidate();
    }

    /** Draws the rows going back and the selected row where the finger has it. */
    public void onDraw(Canvas canvas, RecyclerView parent) {
        for (RecoverAnimation animation : mRecoverAnimations) {
            mCallback.onChildDraw(parent, animation.mViewHolder, animation.mX, animation.mY, animation.mActionState, false);
        }
        if (mSelected != null) {
            View row = mSelected.itemView;
            mCallback.onChildDraw(parent, mSelected, mSelectedStartX + mDx - row.getLeft(),
                    mSelectedStartY + mDy - row.getTop(), mActionState, true);
        }
    }

    /** ItemTouchHelper.Callback's statics: clearView clears a row that moved, convertToAbsoluteDirection makes start and end flags left and right. */
    public static class Callback {
        public static void clearView(RecyclerView.ViewHolder holder) {
            View view = holder.itemView;
            Object elevation = view.getTag(2131233032);
            if (elevation instanceof Float) {
                Elevation.set(view, (Float) elevation);
            }
            view.setTag(2131233032, null);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }

        /** In each byte of flags, start (16) and end (32) become left (4) and right (8), mirrored right to left. */
        public static int convertToAbsoluteDirection(int flags, int layoutDirection) {
            boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
            int absolute = flags & ~0x303030;
            for (int shift = 0; shift < 24; shift += 8) {
                if ((flags >> shift & 16) != 0) absolute |= (rtl ? 8 : 4) << shift;
                if ((flags >> shift & 32) != 0) absolute |= (rtl ? 4 : 8) << shift;
            }
            return absolute;
        }
    }

    /** The gesture listener; mShouldReactToLongPress: whether it still reacts. */
    public static class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean mShouldReactToLongPress = true;

        public ItemTouchHelperGestureListener(ItemTouchHelper helper) {
        }
    }

    /**
     * mValueAnimator takes the released row mViewHolder from where it was back to its place, then
     * clears it, or out of the list, then hands it to the callback's onSwiped.
     */
    public static class RecoverAnimation extends AnimatorListenerAdapter {
        public final ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        public final RecyclerView.ViewHolder mViewHolder;
        final int mActionState;
        float mX;
        float mY;
        private final ItemTouchHelper helper;
        private final int direction;

        RecoverAnimation(ItemTouchHelper helper, RecyclerView.ViewHolder holder, int actionState, int direction) {
            this.helper = helper;
            this.mViewHolder = holder;
            this.mActionState = actionState;
            this.direction = direction;
            float fromX = mX = holder.itemView.getTranslationX();
            float fromY = mY = holder.itemView.getTranslationY();
            float toX = direction == 0 ? 0f : (direction == 4 ? -1 : 1) * helper.mRecyclerView.getWidth();
            mValueAnimator.setDuration(250);
            mValueAnimator.addUpdateListener(animator -> {
                float fraction = animator.getAnimatedFraction();
                mX = fromX + (toX - fromX) * fraction;
                mY = fromY * (1 - fraction);
                helper.mRecyclerView.invalidate();
            });
            mValueAnimator.addListener(this);
            helper.mRecoverAnimations.add(this);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            helper.mRecoverAnimations.remove(this);
            if (direction == 0) {
                helper.mCallback.onChildDraw(helper.mRecyclerView, mViewHolder, 0f, 0f, mActionState, false);
                Callback.clearView(mViewHolder);
            } else {
                helper.mCallback.onSwiped(helper.mRecyclerView, mViewHolder);
            }
        }
    }
}
