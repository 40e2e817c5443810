/*
 * Forwards a click on a status row to the adapter's value-changed callback, passing the row index
 * and the holder's color view.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class StatusColorClickListener implements View.OnClickListener {
    public final StatusDataAdapter adapter;
    public final int position;
    public final StatusDataAdapter.StatusDataHolder holder;

    public StatusColorClickListener(StatusDataAdapter adapter, int position, StatusDataAdapter.StatusDataHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        StatusDataAdapter adapter2 = this.adapter;
        // This index is the one captured when the listener was constructed, not read at click
        // time, so it stays fixed even if rows move later.
        int position2 = this.position;
        StatusDataAdapter.StatusDataHolder holder2 = this.holder;
        Function2 callback = adapter2.onValueChanged;
        if (callback != null) {
            callback.invoke(position2, holder2.colorView);
        }
    }
}
