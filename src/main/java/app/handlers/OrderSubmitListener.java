package app.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;
import com.renlario.store.models.AddOrder;
import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.PaymentDetails;
import com.renlario.store.models.Product;
import com.renlario.store.models.ProductAddOrder;
import com.renlario.store.models.ShippingAddress;
import com.renlario.store.models.ShippingLine;

import app.order.ui.StoreSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Validates the order form and sends it to the store API. Any failed check shows a message and
 * returns before the request is built or sent.
 */
public final class OrderSubmitListener implements View.OnClickListener {
   public final AddOrderActivity activity;

   @Override
   public final void onClick(View view) {
      AddOrderActivity activity = this.activity;
      int defaultValue = AddOrderActivity.DEFAULT_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // An empty cart is refused before any field is checked.
      if (!activity.cartItems.isEmpty()) {
         EditText field = (EditText)activity.findViewById(R.id.name);
         Intrinsics.checkNotNullExpressionValue(field, "name");
         if (!activity.validateRequired(field, "نام")) {
            return;
         }

         field = (EditText)activity.findViewById(R.id.lastname);
         Intrinsics.checkNotNullExpressionValue(field, "lastname");
         if (!activity.validateRequired(field, "نام خانوادگی")) {
            return;
         }

         field = (EditText)activity.findViewById(R.id.phone);
         Intrinsics.checkNotNullExpressionValue(field, "phone");
         if (!activity.validateRequired(field, "تلفن")) {
            return;
         }

         // Only the character count is checked: "0912345678" (10) is refused, and any 11 or more
         // characters pass.
         if (((EditText)activity.findViewById(R.id.phone)).getText().toString().length() < 11) {
            activity.showToast("طول تلفن کوتاه است");
            return;
         }

         CharSequence emailText = ((EditText)activity.findViewById(R.id.email)).getText();
         Intrinsics.checkNotNullExpressionValue(emailText, "email.text");
         // Email is optional. Only a non-empty value must match the pattern.
         if (emailText.length() > 0) {
            String email = ((EditText)activity.findViewById(R.id.email)).getText().toString();
            Intrinsics.checkNotNullParameter(email, "email");
            if (!Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", 2).matcher(email).matches()) {
               activity.showToast("ایمیل را به درستی وارد کنید");
               return;
            }
         }

         BillingAddress usr = new BillingAddress();
         ShippingAddress ship = new ShippingAddress();
         usr.setFirstName(((EditText)activity.findViewById(R.id.name)).getText().toString());
         usr.setLastName(((EditText)activity.findViewById(R.id.lastname)).getText().toString());
         usr.setCompany(((EditText)activity.findViewById(R.id.company)).getText().toString());
         usr.setAddress1(((EditText)activity.findViewById(R.id.address1)).getText().toString());
         usr.setAddress2(((EditText)activity.findViewById(R.id.address2)).getText().toString());
         // Spinner entry 0 counts as no choice and is sent as an empty string. The same applies to
         // every state and city spinner below.
         usr.setState(((Spinner)activity.findViewById(R.id.state)).getSelectedItemPosition() == 0 ? "" : ((Spinner)activity.findViewById(R.id.state)).getSelectedItem().toString());
         usr.setCity(((Spinner)activity.findViewById(R.id.city)).getSelectedItemPosition() == 0 ? "" : ((Spinner)activity.findViewById(R.id.city)).getSelectedItem().toString());
         usr.setCountry("ایران");
         usr.setPostcode(((EditText)activity.findViewById(R.id.postcode)).getText().toString());
         usr.setPhone(((EditText)activity.findViewById(R.id.phone)).getText().toString());
         usr.setEmail(((EditText)activity.findViewById(R.id.email)).getText().toString());
         // With the switch on, the receiver's first and last names become required and the second
         // set of fields fills the shipping address. With it off, shipping copies billing.
         if (((Switch)activity.findViewById(R.id.ship_switch)).isChecked()) {
            // separate receiver address
            field = (EditText)activity.findViewById(R.id.name2);
            Intrinsics.checkNotNullExpressionValue(field, "name2");
            if (!activity.validateRequired(field, "نام گیرنده")) {
               return;
            }

            field = (EditText)activity.findViewById(R.id.lastname2);
            Intrinsics.checkNotNullExpressionValue(field, "lastname2");
            if (!activity.validateRequired(field, "نام خانوادگی گیرنده")) {
               return;
            }

            ship.setFirstName(((EditText)activity.findViewById(R.id.name2)).getText().toString());
            ship.setLastName(((EditText)activity.findViewById(R.id.lastname2)).getText().toString());
            ship.setCompany(((EditText)activity.findViewById(R.id.company2)).getText().toString());
            ship.setAddress1(((EditText)activity.findViewById(R.id.address12)).getText().toString());
            ship.setAddress2(((EditText)activity.findViewById(R.id.address22)).getText().toString());
            ship.setState(((Spinner)activity.findViewById(R.id.state2)).getSelectedItemPosition() == 0 ? "" : ((Spinner)activity.findViewById(R.id.state2)).getSelectedItem().toString());
            ship.setCity(((Spinner)activity.findViewById(R.id.city2)).getSelectedItemPosition() == 0 ? "" : ((Spinner)activity.findViewById(R.id.city2)).getSelectedItem().toString());
            ship.setCountry("ایران");
            ship.setPostcode(((EditText)activity.findViewById(R.id.postcode2)).getText().toString());
         } else {
            ship.setFirstName(((EditText)activity.findViewById(R.id.name)).getText().toString());
            ship.setLastName(((EditText)activity.findViewById(R.id.lastname)).getText().toString());
            ship.setCompany(((EditText)activity.findViewById(R.id.company)).getText().toString());
            ship.setAddress1(((EditText)activity.findViewById(R.id.address1)).getText().toString());
            ship.setAddress2(((EditText)activity.findViewById(R.id.address2)).getText().toString());
            ship.setState(((Spinner)activity.findViewById(R.id.state)).getSelectedItemPosition() == 0 ? "" : ((Spinner)activity.findViewById(R.id.state)).getSelectedItem().toString());
            ship.setCity(((Spinner)activity.findViewById(R.id.city)).getSelectedItemPosition() == 0 ? "" : ((Spinner)activity.findViewById(R.id.city)).getSelectedItem().toString());
            ship.setCountry("ایران");
            ship.setPostcode(((EditText)activity.findViewById(R.id.postcode)).getText().toString());
         }

         // Only the id and quantity of each cart item are sent.
         ArrayList<ProductAddOrder> products = new ArrayList<>();
         for (Product product : activity.cartItems) {
            ProductAddOrder item = new ProductAddOrder();
            item.setId(product.getId());
            item.setQty(product.getQty());
            products.add(item);
         }

         // Loading starts only after every check has passed.
         activity.setLoading(true);
         AddOrder params = new AddOrder();
         params.setProducts(products);
         // Fee lines stay unset when there are none.
         if (!activity.feeLines.isEmpty()) {
            params.setFeeLines(activity.feeLines);
         }

         params.setBillingAddress(usr);
         params.setShippingAddress(ship);
         params.setCustomerId(activity.customerId);
         params.setCustomerNote(((EditText)activity.findViewById(R.id.note)).getText().toString());
         // The order id is sent only in update mode.
         if (activity.updating) {
            params.setOrderId(activity.orderId);
         }

         if (!activity.shippingLines.isEmpty()) {
            ArrayList<ShippingLine> shippingLines = activity.shippingLines;
            // The spinner position indexes shippingLines directly, so the spinner entries must
            // keep the same order as the list.
            ShippingLine shippingLine = shippingLines.get(((Spinner)activity.findViewById(R.id.ship_type)).getSelectedItemPosition());
            Intrinsics.checkNotNullExpressionValue(shippingLine, "shippingLine[ship_type.selectedItemPosition]");
            params.setShipId(shippingLine.getId().toString());
            params.setShipTitle(shippingLine.getMethodTitle().toString());
            params.setShipTotal(((EditText)activity.findViewById(R.id.ship_price)).getText().toString());
         }

         if (!activity.paymentMethods.isEmpty()) {
            ArrayList<PaymentDetails> paymentMethods = activity.paymentMethods;
            // The same rule holds for pay_type and paymentMethods.
            PaymentDetails payment = paymentMethods.get(((Spinner)activity.findViewById(R.id.pay_type)).getSelectedItemPosition());
            Intrinsics.checkNotNullExpressionValue(payment, "paymentDetails[pay_type.selectedItemPosition]");
            params.setPayId(payment.getMethodId());
            params.setPaymentCode(((EditText)activity.findViewById(R.id.pay_id)).getText().toString());
         }

         CharSequence offCode = ((EditText)activity.findViewById(R.id.off_code)).getText();
         Intrinsics.checkNotNullExpressionValue(offCode, "off_code.text");
         // Spaces are removed, then the text is split on commas. " a, b " gives ["a","b"], and a
         // trailing comma keeps an empty last code: "a," gives ["a",""].
         if (offCode.length() > 0) {
            // coupon codes without spaces, separated by commas
            params.setCouponCode(StringsKt.split(StringsKt.replace(((EditText)activity.findViewById(R.id.off_code)).getText().toString(), " ", "", false), new String[]{","}, false, 0));
         }

         // The request is sent with StoreSettings.lastKey, and OrderSaveCallback handles the reply
         // for this activity.
         StoreSettings.Companion.getStoreApi().addOrder1(StoreSettings.lastKey, params).enqueue(new OrderSaveCallback(activity));
      } else {
         activity.showToast("محصولی برای ثبت سفارش انتخاب نشده است");
      }

   }

   public OrderSubmitListener(AddOrderActivity activity) {
      this.activity = activity;
   }
}
