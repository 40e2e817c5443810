package app.order.ui;

import com.renlario.store.models.Order;

import h.n.a.Function1;
import h.n.b.Intrinsics;
import h.n.b.Lambda;

/**
 * Turns each order into its id as text, for the order id list in the report summary.
 */
public final class OrderIdMapper extends Lambda implements Function1 {
    public static final OrderIdMapper INSTANCE = new OrderIdMapper();

    public OrderIdMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Order order = (Order) obj;
        Intrinsics.e(order, "it");
        return String.valueOf(order.getId());
    }
}
