/*
 * Checked-change handler that shows the ProductInfoAdapter row's stockLayout when the switch is on
 * and sets it GONE, freeing its space, when off.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.CompoundButton;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ProductInfoAdapter.ProductInfoHolder holder;

    public VisibilityToggleListener(ProductInfoAdapter.ProductInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.stockLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
