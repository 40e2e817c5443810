/*
 * Keeps at most one variant row's selection panel expanded. On a tap it collapses the panel
 * recorded in the adapter's currentView, then records this row's selectLayout there and expands
 * it.
 */
package app.ui.adapters;

import android.view.View;

import app.order.ui.ViewUtils;

public final class SelectionClickListener implements View.OnClickListener {
    public final VariationEditAdapter adapter;
    public final VariationEditAdapter.VariantHolder holder;

    public SelectionClickListener(VariationEditAdapter adapter, VariationEditAdapter.VariantHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        VariationEditAdapter adapter = this.adapter;
        VariationEditAdapter.VariantHolder holder = this.holder;

        if (adapter.currentView != null) {
            ViewUtils.collapse(adapter.currentView);
        }

        // Tapping the row that is already open collapses its panel and then expands it again.
        View selected = adapter.currentView = holder.selectLayout;
        ViewUtils.expand(selected);
    }
}
