/*
 * Stand-in for AndroidX ItemTouchHelper's recover animation (obfuscated c0.u_2): g takes the released
 * row e from where it was back to its place, then clears it, or out of the list, then hands it to
 * the callback's onSwiped.
 */
package c0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class u_2 extends AnimatorListenerAdapter {
    public final ValueAnimator g = ValueAnimator.ofFloat(0f, 1f);
    public final i0_2 e;
    final int state;
    float x;
    float y;
    private final x_2 helper;
    private final int direction;

    u_2(x_2 helper, i0_2 holder, int state, int direction) {
        this.helper = helper;
        this.e = holder;
        this.state = state;
        this.direction = direction;
        float fromX = x = holder.a.getTranslationX();
        float fromY = y = holder.a.getTranslationY();
        float toX = direction == 0 ? 0f : (direction == 4 ? -1 : 1) * helper.r.getWidth();
        g.setDuration(250);
        g.addUpdateListener(animator -> {
            float fraction = animator.getAnimatedFraction();
            x = fromX + (toX - fromX) * fraction;
            y = fromY * (1 - fraction);
            helper.r.invalidate();
        });
        g.addListener(this);
        helper.p.add(this);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.p.remove(this);
        if (direction == 0) {
            helper.m.onChildDraw(helper.r, e, 0f, 0f, state, false);
            v_2.a(e);
        } else {
            helper.m.onSwiped(helper.r, e);
        }
    }
}
