/*
 * Deletes the fee line at a fixed position from its FeeLineAdapter's list. It then refreshes the
 * whole list so every row is rebound with its new position.
 */
package app.ui.adapters;

import android.view.View;

public final class RemoveFeeClickListener implements View.OnClickListener {
    public RemoveFeeClickListener(FeeLineAdapter adapter, int v) {
        this.adapter = adapter;
        this.position = v;
    }

    public final FeeLineAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        FeeLineAdapter adapter = this.adapter;
        int vv = this.position;
        adapter.items.remove(vv);
        adapter.notifyDataSetChanged();
    }
}
