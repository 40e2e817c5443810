/*
 * Lets the user pick the end of a custom report range by opening the Persian date picker on the
 * fragment's end-date button.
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
 * Opens the date picker on btnTa, the button that ApplyDateFilterListener reads as the end
 * date (date_max).
 */
public final class EndDateClickListener implements View.OnClickListener {
    public final ProductFragment fragment;
    public EndDateClickListener( ProductFragment productFragment) {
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
        MaterialButton materialButton = detailBinding.btnTa;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnTa");
        // Nothing is requested here; the choice takes effect only when ApplyDateFilterListener
        // runs.
        PersianDatePickerDialog.showPersianDatePicker(requireContext, materialButton);
    }
}
