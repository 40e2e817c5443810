package app.handlers;

import app.ui.adapters.TimeRejectAdapter;

import java.util.ArrayList;

/**
 * Removes one entry by position from both parallel lists, keeping names and values aligned, then
 * refreshes the adapter.
 */
public final class RemoveItemHandler extends h.n.b.g_2 implements h.n.a.l_2 {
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
        // index must be valid in both lists. If only names has it, names shrinks and values then
        // throws.
        this.names.remove(index);
        this.values.remove(index);
        this.adapter.a_4.b();
        return h.i_2.a;
    }
}
