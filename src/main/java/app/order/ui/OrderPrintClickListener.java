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
        OrderSheet.OrderSheetHelper helper = OrderSheet.companion;
        // Taps before OrderSheet.companion reports ready are dropped silently; no invoice is
        // generated.
        if (helper.isReady()) {
            new InvoicePdfGenerator(helper.getContext(), order, 2).generate();
        }
    }
}
