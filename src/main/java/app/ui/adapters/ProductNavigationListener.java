/*
 * Click handler for a ProductInfoAdapter row that opens a Persian date picker using the adapter's
 * context and the row's startDateButton.
 */
package app.ui.adapters;

import android.view.View;

import app.order.ui.PersianDatePickerDialog;

public final class ProductNavigationListener implements View.OnClickListener {
    public final ProductInfoAdapter owner;
    public final ProductInfoAdapter.ProductInfoHolder holder;

    public ProductNavigationListener(ProductInfoAdapter owner, ProductInfoAdapter.ProductInfoHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PersianDatePickerDialog.showPersianDatePicker(owner.context, holder.startDateButton);
    }
}
