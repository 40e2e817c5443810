/*
 * Click listener that builds the customer query from the fragment's filter views and hands it to
 * loadCustomers. Spinner positions map to fixed parameter values, and date bounds are added only
 * when both date buttons show text.
 */
package app.customer.listeners;

import android.view.View;

import com.renlario.store.ui.customer.CustomerFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SearchClickListener implements View.OnClickListener {
    public final CustomerFragment fragment;

    public SearchClickListener(CustomerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        CustomerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        HashMap<String, String> params = new HashMap<>();
        // 1 - فیلتر
        String orderValue = fragment.binding.orderSpinner.getSelectedItemPosition() == 0 ? "tot" : "qty";
        // Position 0 sends order=tot; any other position sends qty.
        params.put("order", orderValue);

        // 2 - ترتیب
        String orderTypeValue = fragment.binding.orderTypeSpinner.getSelectedItemPosition() == 0 ? "DESC" : "ASC";
        // Position 0 gives DESC, so the first entry sorts descending; any other position gives
        // ASC.
        params.put("order_type", orderTypeValue);

        // If either button is empty, neither date is sent. The values sent are the buttons' tags,
        // not their text, so both tags must be set by then or toString throws.
        if (fragment.binding.startDateButton.getText().length() > 0 && fragment.binding.endDateButton.getText().length() > 0) {
            // تاریخ
            params.put("start_date", fragment.binding.startDateButton.getTag().toString());
            params.put("end_date", fragment.binding.endDateButton.getTag().toString());
        }
        fragment.loadCustomers(params);

    }
}
