/*
 * Opens the phone dialer prefilled with the order's billing phone when a view is clicked. The
 * number goes into a tel: URI, and the intent is launched through the shared OrderSheetHelper
 * context.
 */
package app.order.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.Order;

public final class CallBillingPhoneListener implements View.OnClickListener {
    public final Order order;

    public CallBillingPhoneListener(Order order) {
        this.order = order;
    }

    @Override
    public final void onClick(View v) {

        // ACTION_DIAL only fills in the dialer, so the user still has to place the call
        // themselves.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        assert order.getBillingAddress() != null;
        intent.setData(Uri.parse("tel:" + order.getBillingAddress().getPhone()));
        // The activity starts from the static OrderSheetHelper.context, not from the clicked view's
        // context.
        OrderSheetHelper.context.startActivity(intent);

    }
}
