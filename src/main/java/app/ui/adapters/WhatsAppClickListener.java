/*
 * Opens a WhatsApp chat for the phone number of the call at a fixed position in a
 * FragmentCallAdapter. The number is normalised to the "+98" form and turned into a WhatsApp send
 * URL. That URL is sent as a VIEW intent, limited to the adapter's scope package, behind a
 * chooser.
 */
package app.ui.adapters;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class WhatsAppClickListener implements View.OnClickListener {
    public WhatsAppClickListener(FragmentCallAdapter function, int v) {
        this.adapter = function;
        this.position = v;
    }

    public final FragmentCallAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        final FragmentCallAdapter adapter = this.adapter;
        final int vv = this.position;
        final Context context = adapter.context;
        String number = adapter.calls.get(vv).getPhone();
        final String pcg = adapter.scope;

        // اگر با 0 شروع شده باشد 0 را حذف کن و پیش شماره کشور را بگذار
        if (!number.isEmpty() && number.charAt(0) == '0') {
            number = Intrinsics.stringPlus("+98", StringsKt.removeRange(number, 0, 1).toString());
        }

        // اگر با 9 شروع شده باشد پیش شماره کشور را بگذار
        if (!number.isEmpty() && number.charAt(0) == '9') {
            // After the first rewrite the number starts with "+", so this check cannot add a
            // second prefix.
            number = Intrinsics.stringPlus("+98", number);
        }

        // A number that still has no "+98", such as one starting with another "+" code, opens
        // nothing.
        if (StringsKt.contains(number, "+98", false)) {
            String url = Intrinsics.stringPlus("https://api.whatsapp.com/send?phone=", number);
            Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(url));
            i.setPackage(pcg);
            context.startActivity(Intent.createChooser(i, ""));
        }
    }
}
