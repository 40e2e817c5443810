/*
 * Hides a view once an animation ends. The optional callback runs first, while the view keeps its
 * old visibility; only then is the view set to GONE. A null callback is skipped.
 */
package app.order.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewOnEndListener extends AnimatorListenerAdapter {
    public final ViewUtils.AnimationEndCallback endCallback;
    public final View targetView;

    public HideViewOnEndListener(ViewUtils.AnimationEndCallback animationEndCallback, View view) {
        this.endCallback = animationEndCallback;
        this.targetView = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.endCallback != null) {
            this.endCallback.onAnimationEnd();
        }
        this.targetView.setVisibility(View.GONE);
        super.onAnimationEnd(animator);
    }
}
