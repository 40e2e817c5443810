/*
 * A stateless single-instance Kotlin one-argument function that maps an Order to its id as a
 * string. It is passed to joinToString when the product report lists order ids.
 */
package app.order.ui;

import com.renlario.store.models.Order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderIdMapper extends Lambda implements Function1 {
    public static final OrderIdMapper INSTANCE = new OrderIdMapper();

    public OrderIdMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Order order = (Order) obj;
        Intrinsics.checkNotNullParameter(order, "it");
        return String.valueOf(order.getId());
    }
}
