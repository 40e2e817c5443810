/*
 * Relays a fee row's remove tap to MetaKeyAdapter.onItemClick with the row index fixed at
 * construction; the callback is read on each tap, and a null callback makes the tap a no-op.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Fee remove button click listener
public final class MetaKeyRemoveClickListener implements View.OnClickListener {
    public final MetaKeyAdapter adapter;
    public final int position;

    public MetaKeyRemoveClickListener(MetaKeyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Function1<? super Integer, Unit> onItemClick = this.adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(this.position);
        }
    }
}
