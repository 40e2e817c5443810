package app.home.listeners;

import app.order.ui.ViewUtils;

public final class NoOpCallback implements ViewUtils.AnimationEndCallback {
    // Nothing to do when the animation ends.
    @Override
    public final void onAnimationEnd() {
    }

    /**
     * One shared instance is enough, since the callback holds no state.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
