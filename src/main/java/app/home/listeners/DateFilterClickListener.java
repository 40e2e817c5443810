/*
 * Applies the start and end dates chosen on the fragment's btnAz and btnTa buttons. It stops with
 * a short toast unless both buttons show text, and then builds a date_min and date_max map from
 * the buttons' tags. When canViewSalesReport is true, it sends a sales report request with that
 * map and the shared token, and SalesTotalCallback handles the reply. Otherwise it only calls
 * fetchOrders. Both paths then publish the two buttons to the view model's azButtonData and
 * taButtonData.
 */
package app.home.listeners;

import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.ui.home.HomeFragment;
import app.util.TextFormatter;

import app.binding.ListBinding;
import app.network.OrderApi;
import app.order.ui.ViewUtils;

import java.util.Objects;

/**
 * OnClickListener for button to filter date.
 */
public final class DateFilterClickListener implements android.view.View.OnClickListener {
    public final HomeFragment homeFragment;

    public DateFilterClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        HomeFragment homeFragment = this.homeFragment;
        int i = HomeFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        ListBinding binding = homeFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        // This check looks at the visible text, but the request values below come from the tags. A
        // button that shows text with a null tag passes this check and then throws at
        // getTag().toString().
        if (binding.btnAz.getText().toString().length() <= 0) {
            // Toast duration 0 is Toast.LENGTH_SHORT. An empty start date stops here, before the
            // end date is checked.
            Toast.makeText(homeFragment.requireContext(), "تاریخ شروع را انتخاب کنید", 0).show();
            return;
        }
        ListBinding binding2 = homeFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
        if (binding2.btnTa.getText().toString().length() <= 0) {
            Toast.makeText(homeFragment.requireContext(), "تاریخ پایان را انتخاب کنید", 0).show();
            return;
        }
        // The map holds the two tag strings under date_min and date_max. Only the sales report
        // branch below sends it.
        java.util.HashMap<java.lang.String, java.lang.String> hashMap = new java.util.HashMap<>();
        ListBinding binding3 = homeFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
        String obj = binding3.btnAz.getTag().toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "date_min");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "<set-?>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("date_min", "filter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "value");
        hashMap.put("date_min", obj.toString());
        ListBinding binding4 = homeFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
        String obj2 = binding4.btnTa.getTag().toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj2, "date_max");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj2, "<set-?>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter("date_max", "filter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj2, "value");
        hashMap.put("date_max", obj2.toString());
        // When canViewSalesReport is false, only fetchOrders runs. The row expansion, the
        // setLoading call and the report request are all skipped.
        if (!homeFragment.canViewSalesReport) {
            homeFragment.fetchOrders();
        } else {
            homeFragment.setLoading(true);
            ListBinding binding5 = homeFragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding5);
            ViewUtils.expand(binding5.row1);
            OrderApi orderApi = homeFragment.storeApi;
            if (orderApi == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("storeApi");
                throw null;
            }
            Object requireValue = TextFormatter.requireValue(homeFragment.getSharedModel().token, "sharedModel.token.value!!");
            // enqueue queues the request asynchronously, so this method goes on to update the view
            // model before any response arrives.
            orderApi.getSalesReport((java.lang.String) requireValue, hashMap).enqueue(new SalesTotalCallback(homeFragment, false));
        }
        HomeViewModel viewModel = homeFragment.getHomeViewModel();
        ListBinding binding6 = homeFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding6);
        MaterialButton button = binding6.btnAz;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.btnAz");
        ListBinding binding7 = homeFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding7);
        MaterialButton button2 = binding7.btnTa;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button2, "binding.btnTa");
        // The buttons are published after both branches, so observers of azButton and taButton
        // receive them even when no report request was sent.
        Objects.requireNonNull(viewModel);
        viewModel.azButtonData.setValue(button);
        viewModel.taButtonData.setValue(button2);
    }
}
