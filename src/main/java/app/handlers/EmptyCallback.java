package app.handlers;

import app.order.ui.ViewUtils;

/**
 * Callback that does nothing when called.
 */
public final class EmptyCallback implements ViewUtils.AnimationEndCallback {
    /**
     * The class keeps no state, so one shared instance serves every caller.
     */
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final void onAnimationEnd() {
    }
}
