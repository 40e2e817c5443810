/*
 * Shows the ship_layout section of AddOrderActivity while its toggle is checked and hides it
 * otherwise, passing visibility 0 for checked and 8 for unchecked.
 */
package app.handlers;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShipLayoutCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AddOrderActivity activity;

    public ShipLayoutCheckListener(AddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AddOrderActivity activity = this.activity;
        int defaultValue = AddOrderActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((LinearLayout) activity.findViewById(R.id.ship_layout))
                .setVisibility(isChecked ? 0 : 8);
    }
}
