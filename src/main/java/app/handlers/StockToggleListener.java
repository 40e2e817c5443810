package app.handlers;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.renlario.store.ProductActivity;
import com.renlario.store.R;

/**
 * Shows the stock section while the stock switch is on and hides it otherwise.
 */
public final class StockToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ProductActivity activity;
    public StockToggleListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((LinearLayout) activity.findViewById(R.id.ly_stock_shp2)).setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
