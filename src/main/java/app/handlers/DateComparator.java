/*
 * Orders HS records by getDate with the arguments swapped, giving descending order;
 * HistoryStatusCallback sorts its history list with it.
 */
package app.handlers;

import kotlin.comparisons.ComparisonsKt;
import com.renlario.store.models.HS;

import java.util.Comparator;

// newest date first
public final class DateComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            HS a = (HS)first;
            return ComparisonsKt.compareValues(((HS)second).getDate(), a.getDate());
        }
    }
