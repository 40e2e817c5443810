/*
 * Starts CallActivity for an order's billing phone when clicked. It reads the context from the
 * static OrderSheetHelper.context and passes the number under the phone extra, with new set to
 * false.
 */
package app.order.ui;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renlario.store.CallActivity;
import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.Order;

import kotlin.jvm.internal.Intrinsics;

public final class CallClickListener implements View.OnClickListener {
    public final Order $order;

    @Override
    public final void onClick(View view) {
        Order order = this.$order;
        Intrinsics.checkNotNullParameter(order, "$order");
        // If the static context has not been set, this throws UninitializedPropertyAccessException
        // and no activity starts.
        Context context = OrderSheetHelper.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Context context2 = OrderSheetHelper.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Intent intent = new Intent(context2, CallActivity.class);
        BillingAddress billingAddress = order.getBillingAddress();
        // A null billing address makes checkNotNull throw a NullPointerException.
        Intrinsics.checkNotNull(billingAddress);
        // The "+98" country prefix is replaced by the local "0"
        context.startActivity(intent.putExtra("phone", StringsKt.replace(billingAddress.getPhone(), "+98", "0", false)).putExtra("new", false));
    }

    public CallClickListener(Order order) {
        this.$order = order;
    }
}
