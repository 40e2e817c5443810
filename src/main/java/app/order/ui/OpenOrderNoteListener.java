/*
 * Opens the order-note screen for one order when clicked, passing the order id and the customer
 * name shown on the order's bottom sheet. It starts the activity from the shared
 * OrderSheetHelper.context, so that context must be set before any click arrives.
 */
package app.order.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlario.store.OrderNoteActivity;
import com.renlario.store.R;
import com.renlario.store.models.Order;

public final class OpenOrderNoteListener implements View.OnClickListener {
    public final Order order;
    public final View viewBot;

    public OpenOrderNoteListener(Order order, View viewBot) {
        this.order = order;
        this.viewBot = viewBot;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(OrderSheetHelper.context, OrderNoteActivity.class);
        intent.putExtra("order_id", order.getId());
        // The name is read from the sheet's name_sheet view at click time, so the screen gets
        // whatever text the sheet shows then.
        intent.putExtra("name", ((TextView) viewBot.findViewById(R.id.name_sheet)).getText().toString());
        OrderSheetHelper.context.startActivity(intent);
    }
}
