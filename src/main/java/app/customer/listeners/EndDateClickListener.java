/*
 * Click listener that opens the Persian date picker for a CustomerFragment's end-date button. It
 * passes the fragment's context and that button to PersianDatePickerDialog.
 */
package app.customer.listeners;

import android.content.Context;
import android.view.View;

import com.renlario.store.ui.customer.CustomerFragment;

import app.order.ui.PersianDatePickerDialog;

import kotlin.jvm.internal.Intrinsics;

public final class EndDateClickListener implements View.OnClickListener {
    public final CustomerFragment fragment;

    public EndDateClickListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        CustomerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click after detach fails here instead of opening a dialog.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        PersianDatePickerDialog.showPersianDatePicker(context, fragment.binding.endDateButton);
    }
}
