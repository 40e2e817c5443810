/*
 * A shared callback that does nothing when a view's expand animation ends.
 */
package app.product.ui;

import app.order.ui.ViewUtils;

public final class NoOpChartListener implements ViewUtils.AnimationEndCallback {

    public static final NoOpChartListener instance = new NoOpChartListener();

    @Override
    public final void onAnimationEnd() {
    }
}
