/*
 * Turns the checked font radio button in FactorSetting into a code string stored in its fontCode
 * field.
 */
package app.handlers;

import android.widget.RadioGroup;

import com.renlario.store.FactorSetting;
import com.renlario.store.R;

import kotlin.jvm.internal.Intrinsics;

public final class FontSizeCheckListener implements RadioGroup.OnCheckedChangeListener {


    public final FactorSetting activity;

    public FontSizeCheckListener(FactorSetting factorSetting) {
        this.activity = factorSetting;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FactorSetting factorSetting = this.activity;
        int flag = FactorSetting.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(factorSetting, "this$0");
        String str;
        // font1, font2 and font3 give "100", "200" and "300"; any other checked id returns early
        // and leaves fontCode as it was.
        if (checkedId == R.id.font1) {
            str = "100";
        } else if (checkedId != R.id.font2) {
            if (checkedId != R.id.font3) {
                return;
            }
            str = "300";
        } else {
            str = "200";
        }
        factorSetting.fontCode = str;
    }
}
