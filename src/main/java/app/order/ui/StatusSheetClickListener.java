/*
 * Click handler on an order's bottom sheet. It gives the order id and the sheet's status view to
 * the shared OrderSheetHelper.onDateTextUpdate callback, and that callback decides what to show or
 * update in that view.
 */
package app.order.ui;

import android.view.View;
import android.widget.TextView;

import com.renlario.store.R;
import com.renlario.store.models.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusSheetClickListener implements View.OnClickListener {
    public final Order order;
    public final View viewBot;

    public StatusSheetClickListener(Order order, View viewBot) {
        this.order = order;
        this.viewBot = viewBot;
    }

    @Override
    public final void onClick(View view) {
        Function2<? super Long, ? super TextView, Unit> callback = OrderSheetHelper.onDateTextUpdate;
        // Nothing happens while OrderSheetHelper.onDateTextUpdate is unset. Otherwise it gets the order
        // id and the sheet's status view.
        if (callback != null) {
            Long id = order.getId();
            // The view is looked up inside this order's sheet, so the callback updates that sheet
            // and not another one.
            TextView statusView = (TextView) viewBot.findViewById(R.id.status_sheet);
            callback.invoke(id, statusView);
        }
    }
}
