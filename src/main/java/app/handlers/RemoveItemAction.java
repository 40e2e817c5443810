/*
 * Row-delete callback for a FilterOrderAdapter: given a position, it removes that index from both
 * labels and values and refreshes the adapter. The two lists must stay the same length and
 * aligned, or values.remove can throw or drop the wrong entry.
 */
package app.handlers;

import java.util.ArrayList;

import app.ui.adapters.FilterOrderAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveItemAction extends Lambda implements Function1 {
    public final ArrayList<String> labels;
    public final ArrayList<String> values;
    public final FilterOrderAdapter adapter;

    public RemoveItemAction(ArrayList<String> labels, ArrayList<String> values, FilterOrderAdapter adapter){
        super(1);
        this.labels = labels;
        this.values = values;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object position){
        // The position arrives boxed as a Number; intValue makes remove(int) delete by index
        // rather than by object.
        int it = ((Number)position).intValue();
        this.labels.remove(it);
        this.values.remove(it);
        this.adapter.notifyDataSetChanged();

        return Unit.INSTANCE;
    }
}
