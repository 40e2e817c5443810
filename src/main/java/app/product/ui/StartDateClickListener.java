/*
 * Lets the user pick the start of a custom report range by opening the Persian date picker on the
 * fragment's start-date button.
 */
package app.product.ui;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.ui.product.ProductFragment;

import app.binding.DetailBinding;
import app.order.ui.PersianDatePickerDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the date picker on btnAz, the button that ApplyDateFilterListener reads as the
 * start date (date_min).
 */
public final class StartDateClickListener implements View.OnClickListener {
   public final ProductFragment fragment;
    public StartDateClickListener( ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override
    public final void onClick(View view) {
        ProductFragment productFragment = this.fragment;
        int mode = ProductFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(productFragment, "this$0");
        Context requireContext = productFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // binding must be non-null, so this click only works while the fragment has its view; the
        // picker receives the fragment's context and the button itself.
        DetailBinding detailBinding = productFragment.binding;
        Intrinsics.checkNotNull(detailBinding);
        MaterialButton materialButton = detailBinding.btnAz;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnAz");
        // Nothing is requested here; the choice takes effect only when ApplyDateFilterListener
        // runs.
        PersianDatePickerDialog.showPersianDatePicker(requireContext, materialButton);
    }
}
