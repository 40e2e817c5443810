/*
 * Shows or hides the call-saving settings panel as its switch changes. The panel opens only when
 * call permissions are granted, and the grp_call_save radio group is revealed only when
 * hasMultipleSim is set.
 */
package app.handlers;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import app.order.ui.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CallSaveToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingActivity this$0 = activity;
        int i = SettingActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requestCallPermissions is called only when the switch turns on. If it returns false, the
        // panel collapses just as it does when the switch turns off.
        if (z && this$0.requestCallPermissions()) {
            ViewUtils.expand((LinearLayout)this$0.findViewById(R.id.ly_call_save));
            boolean isOk = this$0.hasMultipleSim;
            LinearLayout v = (RadioGroup)this$0.findViewById(R.id.grp_call_save);
            if (isOk) {
                ViewUtils.expand(v);
            } else {
                ViewUtils.collapse(v);
            }
        } else {
            LinearLayout v2 = (LinearLayout)this$0.findViewById(R.id.ly_call_save);
            ViewUtils.collapse(v2);
        }
    }

    public CallSaveToggleListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }
}
