/*
 * Sends the default text from StoreSettings.vira through the SmsSender when clicked, passing false
 * and the defTxt key, but only if OrderSheetHelper.companion.checkSmsPermission() returns true;
 * otherwise nothing happens.
 */
package app.order.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RejectClickListener implements View.OnClickListener {
    public final SmsSender $rej;

    @Override
    public final void onClick(View view) {
        SmsSender smsSender = this.$rej;
        Intrinsics.checkNotNullParameter(smsSender, "$rej");
        if (OrderSheetHelper.companion.checkSmsPermission()) {
            smsSender.sendSms(false, "defTxt", StoreSettings.vira.getDefTxt());
        }
    }

    public RejectClickListener(SmsSender smsSender) {
        this.$rej = smsSender;
    }
}
