/*
 * Sends text built from an order and a template to one phone number, either as an SMS through
 * SmsManager or by opening a WhatsApp send link. Both paths refuse to send when the template is
 * empty or there is no order, showing a fixed toast instead. Both pass the template through
 * OrderTextFormatter.formatTemplate before sending. sendSms uses selectSubscriptionId to choose
 * which active SIM's SmsManager sends the message.
 */
package app.order.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.widget.Toast;

import com.renlario.store.models.Order;

import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SmsSender {

    public final Context context;

    public final Order order;

    public final String phone;

    public SmsSender(Context c, Order o, String p) {
        Intrinsics.checkNotNullParameter(c, "context");
        Intrinsics.checkNotNullParameter(p, "phone");
        this.context = c;
        this.order = o;
        this.phone = p;
    }

    // Picks the second active SIM when requested and available, otherwise the first one.
    @SuppressLint({"MissingPermission"})
    public final int selectSubscriptionId(boolean isPrimary) {
        SubscriptionManager manager = SubscriptionManager.from(this.context);
        List<SubscriptionInfo> subs = manager.getActiveSubscriptionInfoList();
        // An empty subscription list makes get(0) throw; in sendSms that exception is caught by
        // the inner catch and only logged.
        SubscriptionInfo sub = subs.size() > 1 && isPrimary ? subs.get(1) : subs.get(0);
        SubscriptionInfo info = (SubscriptionInfo) sub;
        return info.getSubscriptionId();
    }

    @SuppressLint({"UnlocalizedSms"})
    public final void sendSms(boolean isPrimary, String w, String msg) {
        Intrinsics.checkNotNullParameter(w, "w");
        Intrinsics.checkNotNullParameter(msg, "msg");
        try {
            // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the method returns
            // with no toast or message.
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.SEND_SMS") == 0) {
                if (msg.length() > 0 && this.order != null) {
                    try {
                        int id = selectSubscriptionId(isPrimary);
                        SmsManager mySmsManager = SmsManager.getSmsManagerForSubscriptionId(id);
                        // divideMessage splits a long text into SMS-sized parts. The null sent and
                        // delivery intents mean no result callbacks, so the toast below only means
                        // the parts were handed to SmsManager.
                        mySmsManager.sendMultipartTextMessage(this.phone, null, mySmsManager.divideMessage(OrderTextFormatter.formatTemplate(this.order, msg)), null, null);
                        Toast.makeText(this.context, "با موفقیت ارسال شد.", 0).show();
                    } catch (Exception e) {
                        // Failures here, including SIM lookup errors, are logged under tag amon
                        // rather than shown, so the outer catch never sees them.
                        Log.i("amon", e.toString());
                    }
                } else {
                    Toast.makeText(this.context, "متن پیشفرض وارد نشده است به تنظیمات مراجعه کنید", 0).show();
                }
            }
        } catch (Exception e2) {
            Toast.makeText(this.context, String.valueOf(e2.getMessage()), 0).show();
        }
    }

    @SuppressLint({"UnlocalizedSms"})
    public final void sendWhatsApp(String w, String pc, String msg) {
        Intrinsics.checkNotNullParameter(w, "w");
        Intrinsics.checkNotNullParameter(pc, "pc");
        Intrinsics.checkNotNullParameter(msg, "msg");
        try {
            if (msg.length() <= 0 || this.order == null) {
                Toast.makeText(this.context, "متن پیشفرض وارد نشده است به تنظیمات مراجعه کنید", 0).show();
            } else {
                String uri = this.phone;
                // Convert local numbers (leading 0 or 9) to the +98 international form
                if (uri.charAt(0) == '0') {
                    // For example, 09121234567 loses its 0 and becomes +989121234567; the next
                    // check then sees '+' and leaves it alone. 9121234567 gets +98 prepended
                    // directly. An empty phone makes charAt throw, which ends in the catch toast.
                    uri = Intrinsics.stringPlus("+98", StringsKt.removeRange(uri, 0, 1).toString());
                }
                if (uri.charAt(0) == '9') {
                    uri = Intrinsics.stringPlus("+98", uri);
                }
                // Numbers in any other form, such as another country code, fall through without
                // opening anything or showing a message.
                if (StringsKt.startsWith(uri, "+98", false)) {
                    // Uri.encode escapes the formatted text so spaces and non-ASCII letters
                    // survive as a query parameter.
                    String url = "https://api.whatsapp.com/send?phone=" + uri + "&text=" + Uri.encode(OrderTextFormatter.formatTemplate(this.order, msg));
                    Intent sendIntent = new Intent("android.intent.action.VIEW");
                    sendIntent.setData(Uri.parse(url));
                    sendIntent.setPackage(pc);
                    this.context.startActivity(Intent.createChooser(sendIntent, ""));
                }
            }
        } catch (Exception e) {
            Toast.makeText(this.context, String.valueOf(e.getMessage()), 0).show();
        }
    }
}
