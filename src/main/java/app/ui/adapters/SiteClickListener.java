/*
 * Relays a store row's tap to SiteAdapter.onItemClick with the row position fixed at construction;
 * the callback is read on each tap, and a null callback makes the tap a no-op.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Click listener handles selecting a site address.
public final class SiteClickListener implements View.OnClickListener {
    public final SiteAdapter adapter;
    public final int position;

    public SiteClickListener(SiteAdapter adapter, int position) {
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
