/*
 * Collapses the currently expanded order row and expands the tapped one: it rotates the stored
 * arrow back to 0 degrees over 200 ms, toggles the stored layout through ViewUtils, then calls
 * OrderAdapter.toggleExpand with the clicked view as the arrow and this holder's info layout. Both
 * owner.expandedArrow and owner.expandedLayout must be set before a click, or
 * UninitializedPropertyAccessException is thrown.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

import app.order.ui.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {

    public final OrderAdapter owner;
    public final OrderAdapter.OrderHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderAdapter owner = this.owner;
        OrderAdapter.OrderHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        View view2 = owner.expandedArrow;
        if (view2 != null) {
            view2.animate().setDuration(200L).rotation(0.0f);
            LinearLayout linearLayout = owner.expandedLayout;
            if (linearLayout != null) {
                ViewUtils.toggleVisibility(linearLayout);
                // Throws if the clicked view is null, since toggleExpand takes it as the arrow.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                owner.toggleExpand(view, holder.infoLayout);
                return;
            }
            // throw null is unreachable, because the call before it always throws.
            Intrinsics.throwUninitializedPropertyAccessException("ly");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vie");
        throw null;
    }

    public ToggleClickListener(OrderAdapter owner, OrderAdapter.OrderHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
