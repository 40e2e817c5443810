/*
 * Builds a customer message from a template by replacing placeholder tokens with values taken from
 * an order and its billing address. The tokens are replaced one after another on the running
 * result, and each replacement changes every occurrence of its token. The product tokens are
 * filled only when the original template contains them. Status names are looked up in the shared
 * StoreSettings.vira status list.
 */
package app.order.ui;

import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.LineItem;
import com.renlario.store.models.Order;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderTextFormatter {
   // Fills the placeholders of a message template with the order's data.
   public static final String formatTemplate(Order order, String txt) {
      // The pattern groups thousands, so a total of 150000 becomes 150,000, using the grouping
      // separator of the default locale.
      DecimalFormat deciA = new DecimalFormat("#,###");
      BillingAddress billing = order.getBillingAddress();
      Intrinsics.checkNotNull(billing);
      String currency = order.getCurrency();
      String currencyPort;
      // The IRR and IRT codes get a fixed local unit label. Any other code is used as it stands.
      if (Intrinsics.areEqual(currency, "IRR")) {
         currencyPort = "ریال";
      } else if (Intrinsics.areEqual(currency, "IRT")) {
         currencyPort = "تومان";
      } else {
         currencyPort = order.getCurrency();
      }

      String customer = billing.getFirstName() + " " + billing.getLastName();
      String tv = StringsKt.replace(txt, "_name", customer, false);
      String tr = StringsKt.replace(tv, "_phone", billing.getPhone(), false);
      String tk = StringsKt.replace(tr, "_id", String.valueOf(order.getId()), false);
      String status = order.getStatus();
      CuStatus matched = null;
      // The first status whose English name equals the order's status supplies the display name.
      // If none matches, the raw status text is used.
      for (CuStatus it : StoreSettings.vira.getStatus()) {
         if (Intrinsics.areEqual(it.getNameEn(), status)) {
            matched = it;
            break;
         }
      }

      String ts = StringsKt.replace(tk, "_status", matched != null ? matched.getName() : status, false);
      // The total is held as a string, is parsed as a double and is then grouped. For example,
      // "2500000" with IRT gives 2,500,000 followed by the unit label.
      String price = deciA.format(Double.parseDouble(order.getTotal())) + ' ' + currencyPort;
      tr = StringsKt.replace(ts, "_price", price, false);
      String state = StateNames.Companion.getStateName(billing.getState()) + ' ' + billing.getCity() + " | " + billing.getAddress1() + ' ' + billing.getAddress2() + "\n کدپستی: " + billing.getPostcode();
      String tex = StringsKt.replace(tr, "_address", state, false);
      String products = "";
      // The test runs on the original template, not on the partly filled text.
      if (StringsKt.contains(txt, "_products", false)) {
         for (LineItem item : order.getLineItems()) {
            // A newline is added before each item except the first, which gives one line per item.
            if (products.length() > 0) {
               products = products + '\n';
            }

            products = products + NumberFormatting.format((long) item.getQuantity()) + " عدد " + item.getName() + " به مبلغ " + deciA.format(Double.parseDouble(item.getTotal())) + ' ' + currencyPort;
         }

         tex = StringsKt.replace(tex, "_products", products, false);
      }

      // This is the short list: a quantity and a name for each item, with no price.
      if (StringsKt.contains(txt, "_prList", false)) {
         String resString = "";
         for (LineItem item : order.getLineItems()) {
            if (resString.length() > 0) {
               resString = resString + '\n';
            }

            resString = resString + NumberFormatting.format((long) item.getQuantity()) + " عدد " + item.getName();
         }

         tex = StringsKt.replace(tex, "_prList", resString, false);
      }

      return tex;
   }
}
