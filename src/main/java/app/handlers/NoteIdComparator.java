package app.handlers;

import kotlin.comparisons.ComparisonsKt;
import com.renlario.store.models.OrderNote;

import java.util.Comparator;

/**
 * Orders notes by their id, as compared by ComparisonsKt.compareValues.
 */
public final class NoteIdComparator<T> implements Comparator<OrderNote> {
    @Override
    public final int compare(OrderNote o1, OrderNote o2) {
        return ComparisonsKt.compareValues(o1.getId(), o2.getId());
    }
}
