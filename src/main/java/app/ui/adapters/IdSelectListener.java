/*
 * Click handler for a row in the status dialog list: it forwards the row's current position to the
 * adapter's status callback.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IdSelectListener implements View.OnClickListener {
    public final StatusDialogAdapter adapter;

    public final StatusDialogAdapter.StatusButtonHolder holder;

    public IdSelectListener(StatusDialogAdapter adapter, StatusDialogAdapter.StatusButtonHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Passes holder.getAdapterPosition() to onStatusClick, read at click time. Does nothing when no callback is set.
     */
    @Override
    public final void onClick(View view) {
        StatusDialogAdapter adapter2 = this.adapter;
        StatusDialogAdapter.StatusButtonHolder holder2 = this.holder;
        // The callback is read from the adapter on each click, so one assigned after the holder
        // was built is still used.
        Function1<? super Integer, Unit> callback = adapter2.onStatusClick;
        if (callback != null) {
            callback.invoke(holder2.getAdapterPosition());
        }
    }
}
