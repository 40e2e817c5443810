/*
 * A stateless callback that does nothing when an animation ends, shared through the single
 * INSTANCE created when the class loads.
 */
package app.ui.adapters;

import app.order.ui.ViewUtils;

public final class EmptyActionListener implements ViewUtils.AnimationEndCallback {
    public static final EmptyActionListener INSTANCE;

    @Override
    public final void onAnimationEnd() {
    }

    public EmptyActionListener() {
    }

    static {
        INSTANCE = new EmptyActionListener();
    }
}
