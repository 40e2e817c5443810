package app.ui.adapters;

import android.view.View;

import app.order.ui.PersianDatePickerDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the date picker on the row's startButton, using the holder captured when this listener was
 * created.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final VariantAdapter2 adapter;
    public final VariantAdapter2.VariantHolder holder;

    public HolderClickListener(VariantAdapter2 adapter, VariantAdapter2.VariantHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        VariantAdapter2 adapter = this.adapter;
        VariantAdapter2.VariantHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        PersianDatePickerDialog.showPersianDatePicker(adapter.context, holder.startButton);
    }
}
