/*
 * Shared singleton ViewUtils.AnimationEndCallback whose onAnimationEnd does nothing when an
 * animation finishes.
 */
package app.ui.adapters;

import app.order.ui.ViewUtils;

public final class NoOpCallback implements ViewUtils.AnimationEndCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onAnimationEnd() {}
}
