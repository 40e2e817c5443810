/*
 * Collapses the currently expanded order row and then expands this holder's row: it rotates the
 * stored arrow back to 0 degrees over 200 ms, toggles the stored layout's visibility through
 * ViewUtils, then calls OrderAdapter.toggleExpand with this holder's arrow button and info layout.
 * It needs owner.expandedArrow and owner.expandedLayout set before any click; otherwise it throws
 * UninitializedPropertyAccessException. ToggleClickListener does the same but passes the clicked
 * view instead of the arrow button.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

import app.order.ui.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CollapseClickListener implements View.OnClickListener {

    public final OrderAdapter owner;
    public final OrderAdapter.OrderHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderAdapter owner = this.owner;
        OrderAdapter.OrderHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // A null arrow skips all work and ends in the exception below, so toggleExpand is only
        // reached when both stored views are set.
        View view2 = owner.expandedArrow;
        if (view2 != null) {
            view2.animate().setDuration(200L).rotation(0.0f);
            LinearLayout linearLayout = owner.expandedLayout;
            if (linearLayout != null) {
                ViewUtils.toggleVisibility(linearLayout);
                owner.toggleExpand(holder.arrowButton, holder.infoLayout);
                return;
            }
            // throw null is unreachable, because the call before it always throws.
            Intrinsics.throwUninitializedPropertyAccessException("ly");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vie");
        throw null;
    }

    public CollapseClickListener(OrderAdapter owner, OrderAdapter.OrderHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
