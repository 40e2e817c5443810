package app.order.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Short view animations: fading a view in or out, opening or closing a panel, and sliding a list
 * down. Each one leaves the view VISIBLE or GONE when it ends.
 */
public final class ViewUtils {
    private static final long DURATION = 200L;

    private ViewUtils() {
    }

    /**
     * Told when an animation has ended.
     */
    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    /**
     * Hands the end of a view Animation on to an AnimationEndCallback.
     */
    public static final class AnimationEndListener implements Animation.AnimationListener {
        public final AnimationEndCallback callback;

        public AnimationEndListener(AnimationEndCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (callback != null) {
                callback.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Makes the view visible and fades it in; callback runs once it is fully shown.
     */
    public static void expand(View view, AnimationEndCallback callback) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).setListener(new ShowViewOnEndListener(view, callback));
    }

    public static void expand(View view) {
        expand(view, null);
    }

    /**
     * Fades the view out; it is GONE once the animation ends, after callback has run.
     */
    public static void collapse(View view, AnimationEndCallback callback) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).setListener(new HideViewOnEndListener(callback, view));
    }

    public static void collapse(View view) {
        collapse(view, null);
    }

    /**
     * Opens a closed view and closes an open one.
     */
    public static void toggleVisibility(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            collapse(view);
        } else {
            expand(view);
        }
    }

    /**
     * Makes the view visible and returns an animation that slides it down from above its place;
     * the caller starts it.
     */
    public static Animation slideDown(View view) {
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, -Math.max(view.getHeight(), 1), 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
