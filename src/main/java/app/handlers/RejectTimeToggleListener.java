/*
 * Shows the ly_time_reject row while its switch is checked and removes it otherwise.
 */
package app.handlers;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RejectTimeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingActivity this$0 = activity;
        int i = SettingActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((LinearLayout)this$0.findViewById(R.id.ly_time_reject)).setVisibility(z ? 0 : 8);
    }

    public RejectTimeToggleListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }
}
