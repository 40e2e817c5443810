/*
 * Turns the fee name and price fields of AddOrderActivity into a new FeeLine when the add button
 * is clicked. The line is appended to the activity's shared feeLines list, the cart adapter is
 * told to redraw, and both fields are emptied for the next entry. If either field is blank nothing
 * changes and no message is shown.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.FeeLineAdapter;
import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;
import com.renlario.store.models.FeeLine;

import kotlin.jvm.internal.Intrinsics;

public final class AddFeeClickListener implements View.OnClickListener {
    private final AddOrderActivity activity;
    private final FeeLineAdapter cartAdapter;

    public AddFeeClickListener(AddOrderActivity activity, FeeLineAdapter cartAdapter) {
        this.activity = activity;
        this.cartAdapter = cartAdapter;
    }

    @Override
    public final void onClick(View v) {
        AddOrderActivity activity = this.activity;
        RecyclerView.Adapter cartAdapter = this.cartAdapter;

        int defaultValue = AddOrderActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(cartAdapter, "$adpCart");

        boolean value = true;
        if (((EditText) activity.findViewById(R.id.price_fee)).getText().length() <= 0) {
            value = false;
        }

        // A fee line is added only when both price and name are filled in
        if (value) {
            boolean nameIsNotEmpty = ((EditText) activity.findViewById(R.id.name_fee)).getText().length() > 0;

            if (nameIsNotEmpty) {
                FeeLine feeLine = new FeeLine();
                feeLine.setName(((EditText) activity.findViewById(R.id.name_fee)).getText().toString());
                // The price is stored as the raw field text, including any separators, and is not
                // parsed to a number.
                feeLine.setAmount(((EditText) activity.findViewById(R.id.price_fee)).getText().toString());
                activity.feeLines.add(feeLine);
                // A full redraw is requested instead of an insert notification, so the adapter
                // rebinds every row.
                cartAdapter.notifyDataSetChanged();

                ((EditText) activity.findViewById(R.id.name_fee)).setText("");
                ((EditText) activity.findViewById(R.id.price_fee)).setText("");
            }
        }
    }

}
