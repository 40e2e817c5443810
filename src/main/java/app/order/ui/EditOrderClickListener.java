/*
 * Opens the order editor for an order on tap, but only when the order's status allows editing; any
 * other status shows a short toast instead. Both paths read the static context held by
 * OrderSheetHelper.
 */
package app.order.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.models.Order;

import kotlin.jvm.internal.Intrinsics;

public final class EditOrderClickListener implements View.OnClickListener {
    public final Order order;

    public EditOrderClickListener(Order order) {
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        Order order = this.order;
        Intrinsics.checkNotNullParameter(order, "$order");
        // Editing is allowed only for the statuses "on-hold" and "pending". Any other value,
        // including null, takes the toast branch.
        if (!Intrinsics.areEqual(order.getStatus(), "on-hold") && !Intrinsics.areEqual(order.getStatus(), "pending")) {
            // OrderSheetHelper.context must be set before a tap; each read below throws if it is still
            // null.
            Context context = OrderSheetHelper.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Duration 0 is Toast.LENGTH_SHORT, and the method returns without starting anything.
            Toast.makeText(context, "برای ویراش سفارش وضعیت سفارش باید در انتظار بررسی یا در انتظار پرداخت باشد.", 0).show();
            return;
        }
        Context context = OrderSheetHelper.context;
        if (context != null) {
            // AddOrderActivity receives the order id under "oid" and the flag "isUpdate" set to
            // true.
            Intent intent = new Intent(context, AddOrderActivity.class);
            intent.putExtra("oid", order.getId());
            intent.putExtra("isUpdate", true);
            // The static field is read again here, and a null value at this point also throws.
            Context startContext = OrderSheetHelper.context;
            if (startContext != null) {
                startContext.startActivity(intent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }
}
