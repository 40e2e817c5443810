/*
 * Shows a view once an animation ends. Unlike HideViewOnEndListener, it sets the view VISIBLE
 * before the optional callback runs, so the callback already sees it visible. A null callback is
 * skipped.
 */
package app.order.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowViewOnEndListener extends AnimatorListenerAdapter {
    public final ViewUtils.AnimationEndCallback endCallback;
    public final View targetView;

    public ShowViewOnEndListener(View view, ViewUtils.AnimationEndCallback animationEndCallback) {
        this.targetView = view;
        this.endCallback = animationEndCallback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.targetView.setVisibility(View.VISIBLE);
        ViewUtils.AnimationEndCallback animationEndCallback = this.endCallback;
        if (animationEndCallback != null) {
            animationEndCallback.onAnimationEnd();
        }
        super.onAnimationEnd(animator);
    }
}
