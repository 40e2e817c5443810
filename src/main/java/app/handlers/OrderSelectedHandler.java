/*
 * Runs when an order row is selected, taking the row position, a status text and a color string.
 * It records the position on CustomerActivity, points OrderSheetHelper's companion at the
 * activity, and opens the order sheet for the matching order in the stored response. It then
 * installs a StatusDialogOpener as OrderSheetHelper's date-text callback. The activity's mBehavior
 * must be set before any selection.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import app.order.ui.OrderSheetHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renlario.store.CustomerActivity;
import com.renlario.store.models.Order;

import java.util.ArrayList;

import retrofit2.Response;

public final class OrderSelectedHandler extends Lambda implements Function3 {
    public final CustomerActivity activity;
    public final Response<ArrayList<Order>> response;

    public OrderSelectedHandler(CustomerActivity activity, Response<ArrayList<Order>> response) {
        super(3);
        this.activity = activity;
        this.response = response;
    }

    @Override
    public Object invoke(Object position, Object text, Object colorValue) {
        int index = ((Number) position).intValue();
        String s = (String) text;
        String color = (String) colorValue;
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(color, "c");
        CustomerActivity current = this.activity;
        // Stores the position first so later sheet actions can tell which row is open.
        current.selectedIndex = index;
        OrderSheetHelper.Companion companion = OrderSheetHelper.companion;
        companion.setContext(current);
        companion.setActivity(this.activity);
        Object body = this.response.body();
        Intrinsics.checkNotNull(body);
        // The position indexes the response body, not the activity's list; for example, position 2
        // opens the third order of this response, and an index past its end throws.
        Object item = ((ArrayList) body).get(index);
        Intrinsics.checkNotNullExpressionValue(item, "response.body()!![i]");
        Order order = (Order) item;
        BottomSheetBehavior<View> behavior = this.activity.mBehavior;
        if (behavior == null) {
            // Throws Kotlin's uninitialized-property error if the activity has not set its bottom
            // sheet behavior.
            Intrinsics.throwUninitializedPropertyAccessException("mBehavior");
            throw null;
        }

        OrderSheetHelper.Companion.showOrderSheet$default(companion, order, s, color, behavior, false, 16);
        // Assigned after the sheet is shown, replacing any earlier callback for later date-text
        // updates.
        OrderSheetHelper.onDateTextUpdate = new StatusDialogOpener(this.activity);
        return Unit.INSTANCE;
    }
}
