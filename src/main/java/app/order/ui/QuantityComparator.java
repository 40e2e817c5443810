/*
 * Orders line items by quantity from largest to smallest, because second is compared to first;
 * quantities 2 and 5 sort as 5 then 2.
 */
package app.order.ui;

import com.renlario.store.models.LineItem;

import java.util.Comparator;

public final class QuantityComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((LineItem) second).getQuantity(), ((LineItem) first).getQuantity());
    }
}
