package app.home.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.ui.home.HomeFragment;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Copies the sheet's choices into the fragment, pushes them to the view model, closes the sheet
 * and reloads the orders.
 */
public final class ApplyFilterClickListener implements View.OnClickListener {
    public final IntRef select;
    public final HomeFragment fragment;
    public final IntRef numPage;
    public final ObjectRef shipSelect;
    public final ObjectRef paySelect;

    public ApplyFilterClickListener(IntRef select, HomeFragment homeFragment, IntRef numPage, ObjectRef shipSelect, ObjectRef paySelect) {
        this.select = select;
        this.fragment = homeFragment;
        this.numPage = numPage;
        this.shipSelect = shipSelect;
        this.paySelect = paySelect;
    }

    @Override
    public final void onClick(View view) {
        IntRef select = this.select;
        HomeFragment homeFragment = this.fragment;
        IntRef numPage = this.numPage;
        ObjectRef shipSelect = this.shipSelect;
        ObjectRef paySelect = this.paySelect;
        int i = HomeFragment.REQUEST_CODE;
        int selected = select.element;
        // Only a picked status of 0 or above that differs from the current one replaces
        // selectedIndex. -1 means the sheet left it untouched.
        if (!(selected == homeFragment.selectedIndex || selected == -1 || selected <= -1)) {
            homeFragment.selectedIndex = selected;
        }
        // Keep the chosen date range as "from#to" labels and tags.
        if (((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_az)).getText().length() > 0) {
            if (((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_ta)).getText().length() > 0) {
                Object text = ((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_az)).getText();
                homeFragment.azTaLabels = text + "#" + ((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_ta)).getText();
                text = ((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_az)).getTag();
                homeFragment.azTaTags = text + "#" + ((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_ta)).getTag();
            }
        }
        if (!(homeFragment.pageSize == numPage.element)) {
            homeFragment.pageSize = numPage.element;
        }
        if (!Intrinsics.areEqual(homeFragment.shipMethod, shipSelect.element)) {
            homeFragment.shipMethod = (String) shipSelect.element;
        }
        if (!Intrinsics.areEqual(homeFragment.payMethod, paySelect.element)) {
            homeFragment.payMethod = (String) paySelect.element;
        }
        // The view model receives the values after the fragment fields are updated, so both hold
        // the same filter.
        HomeViewModel viewModel = homeFragment.getViewModel();
        int value = homeFragment.pageSize;
        viewModel.pageSizeData.i(value);
        viewModel = homeFragment.getViewModel();
        value = homeFragment.selectedIndex;
        viewModel.selectedIndexData.i(value);
        viewModel = homeFragment.getViewModel();
        String shipMethod = homeFragment.shipMethod;
        viewModel.dateMinData.i(shipMethod);
        viewModel = homeFragment.getViewModel();
        String payMethod = homeFragment.payMethod;
        viewModel.dateMaxData.i(payMethod);
        Dialog dialog = homeFragment.bottomSheetDialog;
        dialog.dismiss();
        // The sheet is dismissed before the refresh, and refreshOrders runs with the fields
        // already updated.
        homeFragment.setRefreshing(true);
        homeFragment.refreshOrders();
    }
}
