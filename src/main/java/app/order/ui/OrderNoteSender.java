/*
 * Sends an OrderNote for one order to the store API: sendNote shows a short toast first, then
 * enqueues an asynchronous addOrderNote call with StoreSettings.lastKey and the order id, handled
 * by OrderNoteCallback.
 */
package app.order.ui;

import android.content.Context;
import android.widget.Toast;

import com.renlario.store.models.OrderNote;

import kotlin.jvm.internal.Intrinsics;

public final class OrderNoteSender {

    public final Context context;

    public final long orderId;

    public OrderNoteSender(Context context, long orderId) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.orderId = orderId;
    }

    public final void sendNote(OrderNote note) {
        Toast.makeText(this.context, "ارسال شد", 0).show();
        // getStoreApi throws if StoreSettings.storeApi was never assigned, so that must happen
        // before the first note is sent.
        StoreSettings.companion.getStoreApi().addOrderNote(StoreSettings.lastKey, this.orderId, note).enqueue(new OrderNoteCallback());
    }
}
