/*
 * On each click, passes the "defTxt" key, the com.whatsapp.w4b package name and
 * StoreSettings.vira's default text to SmsSender.sendWhatsApp.
 */
package app.order.ui;

import android.view.View;

public final class SendDefaultTextBusinessListener implements View.OnClickListener {
    public final SmsSender sender;

    @Override
    public final void onClick(View view) {
        sender.sendWhatsApp("defTxt", "com.whatsapp.w4b", StoreSettings.vira.getDefTxt());
    }

    public SendDefaultTextBusinessListener(SmsSender sender) {
        this.sender = sender;
    }
}
