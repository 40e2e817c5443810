package app.ui.adapters;

import android.view.View;

import app.order.ui.PersianDatePickerDialog;

/**
 * Opens the date picker for the row's endButton, using the owning adapter's context.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final VariantAdapter2 owner;
    public final VariantAdapter2.VariantHolder item;

    public ItemActionClickListener(VariantAdapter2 owner, VariantAdapter2.VariantHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PersianDatePickerDialog.showPersianDatePicker(this.owner.context, this.item.endButton);
    }
}
