/*
 * Each click passes the adapter's context and the captured row's startButton to
 * PersianDatePickerDialog.showPersianDatePicker. Both fields are fixed at construction, so the
 * listener stays tied to the one holder it was built with.
 */
package app.ui.adapters;

import android.view.View;

import app.order.ui.PersianDatePickerDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the date picker on the row's startButton, using the holder captured when this listener was
 * created.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final VariationEditAdapter adapter;
    public final VariationEditAdapter.VariantHolder holder;

    public HolderClickListener(VariationEditAdapter adapter, VariationEditAdapter.VariantHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        VariationEditAdapter adapter = this.adapter;
        VariationEditAdapter.VariantHolder holder = this.holder;
        // These checks throw before the dialog opens if either field is null.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        PersianDatePickerDialog.showPersianDatePicker(adapter.context, holder.startButton);
    }
}
