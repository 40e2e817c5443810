/*
 * Called with a position; removes the entry at that index from both names and values, then asks
 * the adapter to redraw. The two lists must stay the same length, so that one index refers to the
 * same row in each.
 */
package app.handlers;

import app.ui.adapters.TimeRejectAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveItemHandler extends Lambda implements Function1 {
    public final ArrayList<String> names;
    public final ArrayList<String> values;
    public final TimeRejectAdapter adapter;

    public RemoveItemHandler(ArrayList<String> names, ArrayList<String> values, TimeRejectAdapter adapter) {
        super(1);
        this.names = names;
        this.values = values;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object position) {
        int index = ((Number) position).intValue();
        this.names.remove(index);
        this.values.remove(index);
        // The redraw comes after both removals, so the adapter never sees the lists out of step.
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
