/*
 * Click handler that, once OrderSheetHelper reports storage permission, builds an
 * InvoicePdfGenerator for the captured order with 1 as its third argument (OrderSendListener
 * passes 0) and calls generate; without permission the click does nothing.
 */
package app.order.ui;

import android.view.View;

import com.renlario.store.models.Order;

import kotlin.jvm.internal.Intrinsics;

public final class OrderSendAltListener implements View.OnClickListener {

    public final Order order;

    public OrderSendAltListener(Order order) {
        this.order = order;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Order order = this.order;
        Intrinsics.checkNotNullParameter(order, "$order");
        OrderSheetHelper.Companion orderSheetHelper = OrderSheetHelper.companion;
        if (orderSheetHelper.checkStoragePermission()) {
            new InvoicePdfGenerator(orderSheetHelper.getContext(), order, 1).generate();
        }
    }
}
