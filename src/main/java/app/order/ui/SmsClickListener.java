/*
 * Click handler that sends the default SMS text through its SmsSender. Only when OrderSheetHelper
 * grants SMS permission does it call sendSms with true, so the second active SIM is used when one
 * exists, and with the text from StoreSettings.vira.
 */
package app.order.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SmsClickListener implements View.OnClickListener {

    public final SmsSender sender;

    public SmsClickListener(SmsSender sender) {
        this.sender = sender;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SmsSender sender = this.sender;
        Intrinsics.checkNotNullParameter(sender, "$rej");
        OrderSheetHelper.Companion orderSheetHelper = OrderSheetHelper.companion;
        if (orderSheetHelper.checkSmsPermission()) {
            sender.sendSms(true, "defTxt", StoreSettings.vira.getDefTxt());
        }
    }
}
