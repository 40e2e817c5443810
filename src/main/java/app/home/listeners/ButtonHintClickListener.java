/*
 * Opens the Persian date picker for the first date button, btn_az, of the filter sheet.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.ui.home.HomeFragment;

import app.order.ui.PersianDatePickerDialog;

public final class ButtonHintClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ButtonHintClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.REQUEST_CODE;
        // The button is looked up at click time in the fragment's current sheetView, so it is the
        // one on the most recently inflated sheet. ApplyFilterClickListener later reads that
        // button's text and tag as the start of the range.
        Context context = homeFragment.requireContext();
        MaterialButton button = (MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_az);
        PersianDatePickerDialog.showPersianDatePicker(context, button);
    }
}
