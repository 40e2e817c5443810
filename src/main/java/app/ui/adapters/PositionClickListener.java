/*
 * Click handler that passes a row position, fixed at construction rather than read from a holder,
 * to the CustomerAdapter's onCustomerClick callback when one is set.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PositionClickListener implements View.OnClickListener {
    public final CustomerAdapter owner;
    public final int position;

    public PositionClickListener(CustomerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Function1 listener = owner.onCustomerClick;
        if (listener != null) {
            listener.invoke(position);
        }
    }
}
