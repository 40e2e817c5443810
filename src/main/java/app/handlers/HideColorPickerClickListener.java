/*
 * Hides the colorSelector panel on click, which is the reverse of ColorSelectLambda, the code that
 * shows it.
 */
package app.handlers;

import android.view.View;
import android.widget.RelativeLayout;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideColorPickerClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        SettingActivity this$0 = activity;
        int i = SettingActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((RelativeLayout)this$0.findViewById(R.id.colorSelector)).setVisibility(8);
    }

    public HideColorPickerClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }
}
