/*
 * On click, sends the stored default text from StoreSettings.vira through SmsSender.sendWhatsApp,
 * using the key defTxt and the standard WhatsApp package.
 */
package app.order.ui;

import android.view.View;

public final class SendDefaultTextListener implements View.OnClickListener {
    public final SmsSender rej;

    public SendDefaultTextListener(SmsSender rej) {
        this.rej = rej;
    }

    @Override
    public final void onClick(View view) {
        rej.sendWhatsApp("defTxt", "com.whatsapp", StoreSettings.vira.getDefTxt());
    }
}
