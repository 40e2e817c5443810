package app.order.ui;

import android.view.View;

import com.renlario.store.models.Order;

import kotlin.jvm.internal.Intrinsics;

public final class OrderPrintClickListener implements View.OnClickListener {
    public final Order order;

    public OrderPrintClickListener(Order order) {
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        Order order = this.order;
        Intrinsics.checkNotNullParameter(order, "$order");
        OrderSheetHelper.Companion helper = OrderSheetHelper.companion;
        // Without the storage permission the tap only asks for it and is dropped; no invoice is
        // generated.
        if (helper.checkStoragePermission()) {
            new InvoicePdfGenerator(helper.getContext(), order, 2).generate();
        }
    }
}
