/*
 * Removes the entry at a given index from two parallel lists, items and names, then tells both the
 * MetaKeyAdapter and the ArrayAdapter to redraw.
 */
package app.handlers;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.ui.adapters.MetaKeyAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MetaKeyRemoveAction extends Lambda implements Function1 {
    public final ArrayList<String> items;
    public final ArrayList<String> names;
    public final MetaKeyAdapter recycler;
    public final ArrayAdapter<String> adapter;

    public MetaKeyRemoveAction(
            ArrayList<String> items,
            ArrayList<String> names,
            MetaKeyAdapter recycler,
            ArrayAdapter<String> adapter) {
        super(1);
        this.items = items;
        this.names = names;
        this.recycler = recycler;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object input) {
        int it = ((Number) input).intValue();

        // Both lists shrink at the same index so they stay aligned; an index out of range throws
        // IndexOutOfBoundsException, and if that happens on names, items has already lost its
        // entry.
        items.remove(it);
        names.remove(it);
        this.recycler.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
