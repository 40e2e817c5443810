package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.CallActivity;
import com.renlario.store.models.Order;

import java.util.ArrayList;

/**
 * Opens order creation flow for the current phone number.
 *
 * - Requires `canCreateOrder` and warns if the user lacks permission.
 * - Passes the first order id and the phone with a leading 0 in the intent extras.
 */
public final class CallOrderClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public CallOrderClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Without the permission, only a toast is shown and no activity starts.
        if (activity.canCreateOrder) {
            Intent intent = new Intent(activity, AddOrderActivity.class);
            ArrayList<Order> orders = CallActivity.orders;
            // The order id is added only when the static order list has entries, and then only the
            // first order's id.
            if (!orders.isEmpty()) {
                intent.putExtra("oid", orders.get(0).getId());
            }
            // A "0" is prefixed to the stored number; for example, a phone value of 123 is sent as
            // 0123.
            intent.putExtra("phone", "0" + activity.phone);
            // Tells AddOrderActivity that it was opened from the call page.
            intent.putExtra("isCallPage", true);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity,
                    "\u0634\u0645\u0627 \u062f\u0633\u062a\u0631\u0633\u06cc \u0627\u0641\u0632\u0648\u062f\u0646 \u0633\u0641\u0627\u0631\u0634 \u0631\u0627 \u0646\u062f\u0627\u0631\u06cc\u062f.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
