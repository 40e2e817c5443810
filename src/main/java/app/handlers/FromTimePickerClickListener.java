/*
 * Forwards a click to SettingActivity.showTimePicker, handing over the clicked view itself as the
 * argument.
 */
package app.handlers;

import android.view.View;

import com.renlario.store.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FromTimePickerClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        SettingActivity this$0 = activity;
        int i = SettingActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null view throws here, before any picker is shown.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        this$0.showTimePicker(view);
    }

    public FromTimePickerClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }
}
