package app.ui.adapters;

import android.view.View;

import app.order.ui.PersianDatePickerDialog;

/**
 * Opens the date picker for the row's endButton, using the owning adapter's context.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final VariationEditAdapter owner;
    public final VariationEditAdapter.VariantHolder item;

    public ItemActionClickListener(VariationEditAdapter owner, VariationEditAdapter.VariantHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PersianDatePickerDialog.showPersianDatePicker(this.owner.context, this.item.endButton);
    }
}
