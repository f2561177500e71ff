/*
 * Stand-in for the ViewAnimator library, which no registry here serves: the chain that
 * Utils.animateEffect calls, done with Android's own animators. The views scale over the duration,
 * and the stop callback runs when the animation ends.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class ViewAnimator {

    public interface OnStop {
        void onStop();
    }

    private final View[] views;
    private final AnimatorSet animatorSet = new AnimatorSet();
    private float scaleFrom = 1f;
    private float scaleTo = 1f;
    private OnStop onStop;

    private ViewAnimator(View... views) {
        this.views = views;
    }

    public static ViewAnimator animate(View... views) {
        return new ViewAnimator(views);
    }

    /**
     * Only the last call counts here, with just a start and an end value, whereas the library's
     * scale takes any number of values.
     */
    public ViewAnimator scale(float from, float to) {
        scaleFrom = from;
        scaleTo = to;
        return this;
    }

    public ViewAnimator accelerate() {
        animatorSet.setInterpolator(new AccelerateInterpolator());
        return this;
    }

    public ViewAnimator duration(long duration) {
        animatorSet.setDuration(duration);
        return this;
    }

    public ViewAnimator onStop(OnStop onStop) {
        this.onStop = onStop;
        return this;
    }

    public ViewAnimator start() {
        AnimatorSet.Builder builder = null;
        for (View view : views) {
            for (String property : new String[]{"scaleX", "scaleY"}) {
                Animator animator = ObjectAnimator.ofFloat(view, property, scaleFrom, scaleTo);
                builder = builder == null ? animatorSet.play(animator) : builder.with(animator);
            }
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onStop != null) {
                    onStop.onStop();
                }
            }
        });
        animatorSet.start();
        return this;
    }
}
