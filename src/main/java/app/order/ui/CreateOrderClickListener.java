/*
 * Opens AddOrderActivity for the order when the temp string grants create_order, passing the order
 * id as the oid extra; otherwise it shows a fixed toast message. Both paths read the static
 * OrderSheetHelper.context and throw UninitializedPropertyAccessException if it is unset.
 */
package app.order.ui;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.models.Order;

import kotlin.jvm.internal.Intrinsics;

public final class CreateOrderClickListener implements View.OnClickListener {
    public final Order $order;
    public final String $temp;

    @Override
    public final void onClick(View view) {
        String temp = this.$temp;
        Order order = this.$order;
        Intrinsics.checkNotNullParameter(temp, "$temp");
        Intrinsics.checkNotNullParameter(order, "$order");
        // The check is a case-sensitive substring test. Any temp containing create_order passes,
        // such as edit,create_order, while Create_Order does not.
        if (StringsKt.contains(temp, "create_order", false)) {
            Context context = OrderSheetHelper.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            Intent intent = new Intent(context, AddOrderActivity.class);
            // The order id travels under the oid key, which the started activity must read by that
            // name.
            intent.putExtra("oid", order.getId());
            Context context2 = OrderSheetHelper.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            context2.startActivity(intent);
            return;
        }
        Context context = OrderSheetHelper.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, "شما دسترسی افزودن سفارش را ندارید.", 0).show();
    }

    public CreateOrderClickListener(String temp, Order order) {
        this.$temp = temp;
        this.$order = order;
    }
}
