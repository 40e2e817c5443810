package app.ui.adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.renlario.store.R;

/**
 * Exactly one block is visible at a time. When checked, stockLayout is shown and ly_is_in_stock_shp
 * is hidden; when unchecked, the reverse.
 */
public final class StockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public StockSwitchListener(VariationEditAdapter.VariantHolder variantHolder) {
        this.holder = variantHolder;
    }

    public final VariationEditAdapter.VariantHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        final VariationEditAdapter.VariantHolder holder = this.holder;
        if (bl) {
            holder.stockLayout.setVisibility(View.VISIBLE);
            ((LinearLayout) holder.itemView.findViewById(R.id.ly_is_in_stock_shp)).setVisibility(View.GONE);
        } else {
            holder.stockLayout.setVisibility(View.GONE);
            ((LinearLayout) holder.itemView.findViewById(R.id.ly_is_in_stock_shp)).setVisibility(View.VISIBLE);
        }
    }
}
