/*
 * Commits the choices made in the order-filter sheet to the home fragment and reloads the orders.
 * The four Ref holders are the same objects that FilterSheetClickListener hands to the sheet's
 * item-click callbacks, which write the user's picks into them while the sheet is open. On submit
 * this listener reads those holders and the date buttons, and copies the results into the
 * fragment's fields. It then pushes page size, status and the two method filters into the
 * HomeViewModel, closes the sheet and starts a fresh fetch. A listener built with other Ref
 * objects would never see the picks.
 */
package app.home.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.ui.home.HomeFragment;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ApplyFilterClickListener implements View.OnClickListener {
    /**
     * Picked status position, which starts at -1 when the sheet opens.
     */
    public final IntRef select;
    public final HomeFragment fragment;
    /**
     * Picked page size, which starts at 10 when the sheet opens.
     */
    public final IntRef numPage;
    /**
     * Picked shipping title, which starts as an empty string; paySelect below works the same for
     * payment.
     */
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
        // selectedStatusIndex. -1 means the sheet left it untouched.
        if (!(selected == homeFragment.selectedStatusIndex || selected == -1 || selected <= -1)) {
            homeFragment.selectedStatusIndex = selected;
        }
        // Keep the chosen date range as "from#to" labels and tags.
        if (((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_az)).getText().length() > 0) {
            if (((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_ta)).getText().length() > 0) {
                Object text = ((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_az)).getText();
                homeFragment.placeholder = text + "#" + ((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_ta)).getText();
                text = ((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_az)).getTag();
                homeFragment.dateFilter = text + "#" + ((MaterialButton) homeFragment.sheetView.findViewById(R.id.btn_ta)).getTag();
            }
        }
        // The comparison only skips a write of the same value, so after this pageSize always
        // equals the sheet's page size.
        if (!(homeFragment.pageSize == numPage.element)) {
            homeFragment.pageSize = numPage.element;
        }
        if (!Intrinsics.areEqual(homeFragment.shipFilter, shipSelect.element)) {
            homeFragment.shipFilter = (String) shipSelect.element;
        }
        if (!Intrinsics.areEqual(homeFragment.payFilter, paySelect.element)) {
            homeFragment.payFilter = (String) paySelect.element;
        }
        // The view model is updated only after every field is settled, so it gets the final values
        // and not the ones from before this click.
        HomeViewModel viewModel = homeFragment.getHomeViewModel();
        int value = homeFragment.pageSize;
        viewModel.pageSizeData.setValue(value);
        viewModel = homeFragment.getHomeViewModel();
        value = homeFragment.selectedStatusIndex;
        viewModel.selectedIndexData.setValue(value);
        viewModel = homeFragment.getHomeViewModel();
        String shipMethod = homeFragment.shipFilter;
        viewModel.dateMinData.setValue(shipMethod);
        viewModel = homeFragment.getHomeViewModel();
        String payMethod = homeFragment.payFilter;
        viewModel.dateMaxData.setValue(payMethod);
        Dialog dialog = homeFragment.sheetDialog;
        dialog.dismiss();
        // The sheet is dismissed before the refresh, and fetchOrders runs with the fields
        // already updated.
        homeFragment.setLoading(true);
        homeFragment.fetchOrders();
    }
}
