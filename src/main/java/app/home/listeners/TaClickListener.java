/*
 * Opens the Persian date picker for the btnTa button. A click calls
 * PersianDatePickerDialog.showPersianDatePicker with the fragment's context and that button.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.ui.home.HomeFragment;

import app.binding.ListBinding;
import app.order.ui.PersianDatePickerDialog;

import kotlin.jvm.internal.Intrinsics;

public final class TaClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public TaClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment fragment = this.fragment;
        int requestCode = HomeFragment.requestCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireContext throws IllegalStateException when the fragment is not attached.
        // checkNotNull throws when the binding is null, so a click that arrives after either is
        // gone fails here, before the picker opens.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ListBinding listBinding = fragment.binding;
        Intrinsics.checkNotNull(listBinding);
        MaterialButton materialButton = listBinding.btnTa;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnTa");
        PersianDatePickerDialog.showPersianDatePicker(requireContext, materialButton);
    }
}
