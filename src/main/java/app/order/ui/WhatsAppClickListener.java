/*
 * Opens a WhatsApp chat with the order's billing phone number. The target app depends on
 * StoreSettings.vira: the value "allow" selects the business app. The number is rewritten into the
 * +98 form, and the chat opens only when the result contains +98.
 */
package app.order.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.Order;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppClickListener implements View.OnClickListener {
    public final Order order;

    public WhatsAppClickListener(Order order) {
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        String pcg;
        if (Intrinsics.areEqual(StoreSettings.vira.getW4b(), "allow")) {
            pcg = "com.whatsapp.w4b";
        } else {
            pcg = "com.whatsapp";
        }
        Context context = OrderSheetHelper.context;
        BillingAddress billingAddress = order.getBillingAddress();
        Intrinsics.checkNotNull(billingAddress);
        String phone = billingAddress.getPhone();
        // Bring local numbers into the international +98 form.
        if (!phone.isEmpty() && phone.charAt(0) == '0') {
            phone = "+98" + phone.substring(1);
        }
        // A bare "9121234567" also becomes "+989121234567".
        if (!phone.isEmpty() && phone.charAt(0) == '9') {
            phone = "+98" + phone;
        }
        // An empty number, or one in another country's format such as "+1…", ends with no action.
        if (phone.contains("+98")) {
            String link = "https://api.whatsapp.com/send?phone=" + phone;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(link));
            // Setting the package limits the intent to the chosen WhatsApp app. The chooser wraps
            // it with an empty title.
            intent.setPackage(pcg);
            context.startActivity(Intent.createChooser(intent, ""));
        }
    }
}
