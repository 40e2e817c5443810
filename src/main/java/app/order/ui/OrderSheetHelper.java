/*
 * Builds and shows a bottom-sheet dialog with one order's details. showOrderSheet inflates the
 * sheet layout and fills in the modified date, price grid, line items and action buttons. It calls
 * bindOrderInfo to fill the label/value info list and the map and copy buttons from the order and
 * from settings read through StoreSettings.vira. Context, activity and the current dialog live in
 * static fields reached through the Companion accessors. setContext, and setActivity for the
 * permission checks, must be called before showOrderSheet or the checks run. Any exception while
 * building the sheet is logged and shown as a toast, and the dialog is not shown.
 */
package app.order.ui;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.FeeLine;
import com.renlario.store.models.LineItem;
import com.renlario.store.models.Metadata;
import com.renlario.store.models.Order;
import com.renlario.store.models.RefundedItem;
import com.renlario.store.models.ShippingAddress;
import com.renlario.store.models.ShippingLine;

import app.ui.adapters.OrderInfoAdapter;
import app.ui.adapters.OrderItemAdapter;
import app.ui.adapters.PriceAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderSheetHelper {
    /**
     * Static shared state: every caller of the Companion works with one context, one activity and
     * the most recently built dialog.
     */
    public static Context context;
    public static Activity activity;
    public static BottomSheetDialog mBottomSheetDialog;
    public static Function2<? super Long, ? super TextView, Unit> onDateTextUpdate;
    /**
     * Both names refer to the same single Companion instance, so calls through either one share
     * the static fields above.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    // Splits on a literal delimiter and keeps trailing empty parts.
    private static List<String> split(String text, String delimiter) {
        // Pattern.quote makes characters such as "|" or "." literal, and the -1 limit keeps
        // empties. For example, split("a,,b,", ",") gives [a, "", b, ""], and split("", ",") gives
        // one empty string. The returned list is fixed-size.
        return Arrays.asList(text.split(Pattern.quote(delimiter), -1));
    }

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

        @SuppressLint("SetTextI18n")
        public final void bindOrderInfo(Context context, Order order, View view) throws JSONException {
            // inf4Order holds metadata keys and name4Order holds display names at the same
            // positions. Spaces are stripped from the keys and the show tokens, but the names are
            // split on ", " so that spaces inside a name survive.
            List<String> inf4Order = split(StoreSettings.vira.getKEYMeta().replace(" ", ""), ",");
            List<String> name4Order = split(StoreSettings.vira.getVLSMeta(), ", ");
            List<String> order4Order = split(StoreSettings.vira.getSHOWMeta().replace(" ", ""), ",");
            ArrayList<String> invVal = new ArrayList<>();
            ArrayList<String> invList = new ArrayList<>();
            TextView nameSheet = view.findViewById(R.id.name_sheet);
            nameSheet.setText(order.getBillingAddress().getFirstName() + " " + order.getBillingAddress().getLastName());
            // Each section is skipped when its token appears in SHOWMeta, so that setting acts as
            // a hide list. For example, "show_email, show_pay" drops the email and payment rows.
            if (!order4Order.contains("show_email")) {
                BillingAddress billing = order.getBillingAddress();
                if (billing.getEmail().length() > 0) {
                    invList.add("\u0627\u06cc\u0645\u06cc\u0644");
                    invVal.add(order.getBillingAddress().getEmail());
                }
            }
            if (!order4Order.contains("show_address")) {
                ShippingAddress shipping = order.getShippingAddress();
                String postcode;
                // The shipping address is used when its first line is non-empty; otherwise the
                // billing address fills the same two rows.
                if (shipping.getAddress1().length() > 0) {
                    // An empty billing name renders as " " (length 1), so any name shorter than 3
                    // characters is replaced with the shipping name.
                    if (((TextView) view.findViewById(R.id.name_sheet)).getText().length() < 3) {
                        ((TextView) view.findViewById(R.id.name_sheet))
                                .setText(shipping.getFirstName() + " " + shipping.getLastName());
                    }
                    invList.add("\u0622\u062f\u0631\u0633");
                    invVal.add(StateNames.Companion.getStateName(shipping.getState()) + " " + shipping.getCity() + " | "
                            + shipping.getAddress1() + " " + shipping.getAddress2());
                    invList.add("\u06a9\u062f\u067e\u0633\u062a\u06cc");
                    postcode = shipping.getPostcode();
                } else {
                    BillingAddress bill = order.getBillingAddress();
                    invList.add("\u0622\u062f\u0631\u0633");
                    invVal.add(StateNames.Companion.getStateName(bill.getState()) + " " + bill.getCity() + " | "
                            + bill.getAddress1() + " " + bill.getAddress2());
                    invList.add("\u06a9\u062f\u067e\u0633\u062a\u06cc");
                    postcode = bill.getPostcode();
                }
                // The postcode value is appended after the branch so that it follows the postcode
                // label added in either branch.
                invVal.add(postcode);
            }
            if (!order4Order.contains("show_ship")) {
                List<ShippingLine> shippingLines = order.getShippingLines();
                // Only the first shipping line's method title is shown. A null title makes
                // requireNonNull throw, which aborts the whole sheet.
                if (shippingLines != null && !shippingLines.isEmpty()) {
                    invList.add("\u0631\u0648\u0634 \u0627\u0631\u0633\u0627\u0644");
                    String methodTitle = order.getShippingLines().get(0).getMethodTitle();
                    Objects.requireNonNull(methodTitle);
                    invVal.add(methodTitle);
                }
            }
            // The payment code row is shown only together with a non-empty payment title.
            if (!order4Order.contains("show_pay") && order.getPaymentTitle().length() > 0) {
                invList.add("\u0631\u0648\u0634 \u067e\u0631\u062f\u0627\u062e\u062a");
                invVal.add(order.getPaymentTitle());
                if (order.getPaymentCode().length() > 0) {
                    invList.add("\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a");
                    invVal.add(order.getPaymentCode());
                }
            }
            if (order.getCustomerNote().length() > 0) {
                invList.add("\u06cc\u0627\u062f\u062f\u0627\u0634\u062a \u0645\u0634\u062a\u0631\u06cc");
                invVal.add(order.getCustomerNote());
            }
            // lCode names the metadata key that holds a location. It is used only when longer than
            // 2 characters, and only the first matching entry is kept, with spaces removed.
            String lCode = StoreSettings.vira.getLOCMeta().replace(" ", "");
            String addrr = "";
            for (Metadata item : order.getMetaData()) {
                if (addrr.length() == 0 && lCode.length() > 2 && lCode.equals(item.getKey())) {
                    addrr = item.getValue().toString().replace(" ", "");
                }
                // indexOf returns the first match, so a key listed twice in KEYMeta always takes
                // the first name. If name4Order is shorter than inf4Order, get(pos) throws.
                int pos = inf4Order.indexOf(item.getKey());
                if (pos >= 0) {
                    invList.add(name4Order.get(pos));
                    // Plain metadata is shown as-is. The two delivery-volume keys get their value
                    // reformatted below.
                    if (!"updated_delivery_volume".equals(item.getKey())
                            && !"_updated_delivery_volume".equals(item.getKey())) {
                        invVal.add(item.getValue().toString());
                    } else {
                        try {
                            // The value is expected in a form like "[1700000000, 10-12]". Brackets
                            // and spaces are removed, giving ["1700000000", "10-12"]. The first
                            // part is read as seconds, multiplied by 1000 for Date, and shown as a
                            // Persian year-month-day followed by " 10-12".
                            List<String> bgn = split(item.getValue().toString().replace("[", "").replace("]", "")
                                    .replace(" ", ""), ",");
                            if (bgn.size() == 2) {
                                StringBuilder patern = new StringBuilder();
                                long dt = Long.parseLong(bgn.get(0)) * 1000;
                                PersianDateImpl cal = new PersianDateImpl();
                                Long time = dt;
                                cal.setDate(new Date(time));
                                invVal.add(patern.append(cal.getPersianYear() + "-" + cal.getPersianMonth() + "-" + cal.getPersianDay()).append(' ')
                                        .append(bgn.get(1)).toString());
                            } else {
                                // Any part count other than two, or a parse failure caught below,
                                // falls back to the raw value so the pair stays aligned.
                                invVal.add(item.getValue().toString());
                            }
                        } catch (Exception e) {
                            invVal.add(item.getValue().toString());
                        }
                    }
                }
                if ("charsooghpay_form".equals(item.getKey())) {
                    // This key's value must be a JSON array of objects, or the JSONException ends
                    // the sheet. Each object that has visual_name contributes one pair, and an
                    // object with visual_name but no value makes getString throw.
                    JSONArray jData = new JSONArray(item.getValue().toString());
                    int count = jData.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject j = new JSONObject(jData.get(i).toString());
                        if (j.has("visual_name")) {
                            invVal.add(j.getString("value"));
                            invList.add(j.getString("visual_name"));
                        }
                    }
                }
            }
            // Location text longer than 5 characters is split on CHARMeta, or on a comma when that
            // setting is empty. The map button appears only with at least two parts, for example
            // "12.5,34.5".
            if (addrr.length() > 5) {
                String locationO = StoreSettings.vira.getCHARMeta();
                String separator = locationO.length() == 0 ? "," : locationO;
                List<String> latlngS = split(addrr.replace(" ", ""), separator);
                if (latlngS.size() > 1) {
                    ((MaterialButton) view.findViewById(R.id.map_order_sheet)).setVisibility(View.VISIBLE);
                    ((MaterialButton) view.findViewById(R.id.map_order_sheet))
                            .setOnClickListener(new ShowLocationListener(latlngS, context));
                }
            }
            // The adapter receives the label and value lists in the order they were filled above.
            OrderInfoAdapter orderRec = new OrderInfoAdapter(context, invList, invVal);
            ((RecyclerView) view.findViewById(R.id.rec_info_order_sheet))
                    .setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            ((RecyclerView) view.findViewById(R.id.rec_info_order_sheet)).setAdapter(orderRec);
            // The copy button gets the COPYMeta setting and the order itself.
            String pri = StoreSettings.vira.getCOPYMeta();
            ((MaterialButton) view.findViewById(R.id.copy_order_sheet))
                    .setOnClickListener(new CopyClickListener(pri, context, order));
        }

        /**
         * st and col are the status text and colour string, and mBehavior is collapsed first if
         * expanded. chek must be true, along with the role permission, for the status-change
         * controls to stay visible.
         */
        public final void showOrderSheet(Order order, String st, String col, BottomSheetBehavior<View> mBehavior,
                                         boolean chek) {
            try {
                if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Inflated without a parent; the dialog created later becomes the view's host
                // through setContentView.
                View viewBot = LayoutInflater.from(getContext()).inflate(R.layout.sheet_order_info, null);
                PersianDateImpl cal = new PersianDateImpl();
                String dateModified = order.getDateModified();
                // parse reads only the leading yyyy-MM-dd and ignores the rest of the string. A
                // failure throws ParseException, caught by the outer catch, so no sheet is shown.
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateModified);
                Objects.requireNonNull(date);
                cal.setDate(date);
                // The time shown is the second space-separated part of the modified date. Without
                // a space, get(1) throws and the fixed fallback text is shown instead.
                try {
                    ((TextView) viewBot.findViewById(R.id.mod_date_sheet))
                            .setText("\n\u0622\u062e\u0631\u06cc\u0646 \u062a\u063a\u06cc\u06cc\u0631: " + cal.getPersianYear() + "-"
                                    + cal.getPersianMonth() + "-" + cal.getPersianDay() + " "
                                    + split(order.getDateModified(), " ").get(1));
                } catch (Exception e) {
                    ((TextView) viewBot.findViewById(R.id.mod_date_sheet))
                            .setText("\n\u0622\u062e\u0631\u06cc\u0646 \u062a\u063a\u06cc\u06cc\u0631: \u0646\u0627\u0645\u0634\u062e\u0635");
                }
                // Uses the static context, so setContext must have run before this call.
                bindOrderInfo(getContext(), order, viewBot);
                // The customer role is shown only when the setting is exactly "allow".
                if ("allow".equals(StoreSettings.Companion.getVira().getRoleRole())) {
                    TextView roleSheet = viewBot.findViewById(R.id.role_sheet);
                    roleSheet.setText(order.getCustomerRole());
                    roleSheet.setVisibility(View.VISIBLE);
                }
                TextView idiSheet = viewBot.findViewById(R.id.idi_sheet);
                idiSheet.setText(String.valueOf(order.getId()));
                idiSheet.setOnLongClickListener(new CopyIdLongClickListener(idiSheet));
                // With an empty billing phone the whole phone row is hidden, though its listeners
                // are still attached below.
                if (order.getBillingAddress().getPhone().length() > 0) {
                    ((TextView) viewBot.findViewById(R.id.phone_sheet)).setText(order.getBillingAddress().getPhone());
                } else {
                    ((LinearLayout) viewBot.findViewById(R.id.ly_phone_sheet)).setVisibility(View.GONE);
                }
                ((TextView) viewBot.findViewById(R.id.status_sheet)).setText(st);
                // An invalid or null colour string makes parseColor throw. It is ignored, and the
                // text keeps its layout colour.
                try {
                    ((TextView) viewBot.findViewById(R.id.status_sheet)).setTextColor(Color.parseColor(col));
                } catch (Exception e) {
                }
                // Sums line totals and quantities. A non-numeric total throws
                // NumberFormatException and aborts the sheet.
                double newPProduct = 0.0;
                double newNTot = 0.0;
                for (LineItem item : order.getLineItems()) {
                    newPProduct += Double.parseDouble(item.getTotal());
                    newNTot += item.getQuantity();
                }
                // Substring check, so any role string containing "hide_price" matches. In that
                // case counts are kept and every money value is zero.
                boolean setting = StoreSettings.Companion.getVira().getRole().contains("hide_price");
                // Six labels paired by index with the six values below: item count, product sum,
                // shipping, discount, tax and order total.
                ArrayList<String> pr = new ArrayList<>(Arrays.asList(
                        "\u062a\u0639\u062f\u0627\u062f \u0645\u062d\u0635\u0648\u0644\u0627\u062a",
                        "\u0645\u062d\u0635\u0648\u0644\u0627\u062a",
                        "\u062d\u0645\u0644 \u0648 \u0646\u0642\u0644",
                        "\u062a\u062e\u0641\u06cc\u0641",
                        "\u0645\u0627\u0644\u06cc\u0627\u062a",
                        "\u062c\u0645\u0639 \u06a9\u0644"));
                ArrayList<Double> pr1;
                if (setting) {
                    pr1 = new ArrayList<>(Arrays.asList(newNTot, 0.0, 0.0, 0.0, 0.0, 0.0));
                } else {
                    pr1 = new ArrayList<>(Arrays.asList(
                            newNTot,
                            newPProduct,
                            Double.parseDouble(order.getTotalShipping()),
                            Double.parseDouble(order.getTotalDiscount()),
                            Double.parseDouble(order.getTotalTax()),
                            Double.parseDouble(order.getTotal())));
                }
                // Extra rows are added only when prices are visible, each time adding the label
                // and value together to keep the lists aligned.
                if (!setting) {
                    try {
                        String dokanAmount = order.getDokanAmount();
                        if (dokanAmount != null && dokanAmount.length() != 0) {
                            // The value is added before its label, so a parse failure adds neither
                            // and the catch leaves both lists unchanged.
                            pr1.add(Double.parseDouble(order.getDokanAmount()));
                            pr.add("\u062f\u0631\u0622\u0645\u062f (\u0641\u0631\u0648\u0634\u0646\u062f\u0647)");
                        }
                    } catch (Exception e) {
                    }
                    for (FeeLine item : order.getFeeLines()) {
                        // Each fee is inserted at index 3, after shipping and before discount, so
                        // later fees push earlier ones down. Fees A then B give [count, products,
                        // shipping, B, A, discount, ...].
                        pr.add(3, item.getName());
                        if (item.getTotal().length() > 0) {
                            pr1.add(3, Double.parseDouble(item.getTotal()));
                        } else {
                            pr1.add(3, 0.0);
                        }
                    }
                    if (!order.getRefundeds().isEmpty()) {
                        double tot = 0.0;
                        for (RefundedItem item : order.getRefundeds()) {
                            // tot is the negated sum of refund subtotals, so subtotals "10" and
                            // "5" give -15.
                            tot -= Double.parseDouble(item.getSubtotal());
                        }
                        pr.add("\u062c\u0645\u0639 \u0627\u0633\u062a\u0631\u062f\u0627\u062f");
                        pr1.add(tot);
                        pr.add("\u062c\u0645\u0639 \u062e\u0627\u0644\u0635");
                        // Both branches reduce the total by the size of tot. A total of 100 with
                        // tot -15 gives 85, and with tot 15 also gives 85.
                        if (tot > 0.0) {
                            pr1.add(Double.parseDouble(order.getTotal()) - tot);
                        } else {
                            pr1.add(Double.parseDouble(order.getTotal()) + tot);
                        }
                    }
                }
                ((RecyclerView) viewBot.findViewById(R.id.rec_prices_sheet))
                        .setLayoutManager(new GridLayoutManager(getContext(), 2));
                ((RecyclerView) viewBot.findViewById(R.id.rec_prices_sheet))
                        .setAdapter(new PriceAdapter(getContext(), pr, pr1, newNTot));

                ((RecyclerView) viewBot.findViewById(R.id.rec_order_sheet))
                        .setLayoutManager(new LinearLayoutManager(getContext()));
                ((RecyclerView) viewBot.findViewById(R.id.rec_order_sheet)).setAdapter(new OrderItemAdapter(
                        getContext(), order.getLineItems(),
                        "allow".equals(StoreSettings.Companion.getVira().getIdProduct()),
                        "true".equals(StoreSettings.Companion.getVira().getShow_store()),
                        new ArrayList<>(order.getRefundeds())));
                // The icon change applies only when the setting is exactly "allow"; the click
                // listener is the same either way.
                if ("allow".equals(StoreSettings.Companion.getVira().getW4b())) {
                    ((ImageView) viewBot.findViewById(R.id.btn_whats_sheet)).setImageResource(R.drawable.ic_whatsapp_bu);
                }
                // Replaces the stored dialog reference, so later calls through
                // getMBottomSheetDialog reach this newest sheet.
                setMBottomSheetDialog(new BottomSheetDialog(getContext()));
                getMBottomSheetDialog().setContentView(viewBot);
                // getWindow may return null, so each window change is guarded.
                Window window = getMBottomSheetDialog().getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                getMBottomSheetDialog().setDismissWithAnimation(true);
                Window dialogWindow = getMBottomSheetDialog().getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // The dismiss listener is a shared single instance, not one per sheet.
                getMBottomSheetDialog().setOnDismissListener(BottomSheetDismissListener.INSTANCE);
                ((ImageButton) viewBot.findViewById(R.id.close_sheet_order))
                        .setOnClickListener(DismissDialogListener.INSTANCE);
                // All role checks below are substring tests on this one string.
                String settingR = StoreSettings.Companion.getVira().getRole();
                // The status controls are hidden when the role lacks change_order_status or the
                // caller passes chek false.
                if (!settingR.contains("change_order_status") || !chek) {
                    viewBot.findViewById(R.id.vsh).setVisibility(View.GONE);
                    ((ImageView) viewBot.findViewById(R.id.btn_change_status)).setVisibility(View.GONE);
                }
                ((MaterialButton) viewBot.findViewById(R.id.btn_send_post))
                        .setOnClickListener(new OrderSendCodeClickListener(order));

                ((ImageView) viewBot.findViewById(R.id.btn_change_status))
                        .setOnClickListener(new StatusSheetClickListener(order, viewBot));

                // Hiding the button is enough to block creation; a listener attached to a gone
                // view receives no clicks.
                if (!settingR.contains("create_order")) {
                    ((MaterialButton) viewBot.findViewById(R.id.add_order_sheet)).setVisibility(View.GONE);
                }
                ((MaterialButton) viewBot.findViewById(R.id.add_order_sheet))
                        .setOnClickListener(new CreateOrderClickListener(settingR, order));
                // The edit button is hidden unless the role contains edit_order.
                if (!settingR.contains("edit_order")) {
                    ((MaterialButton) viewBot.findViewById(R.id.edit_order_sheet)).setVisibility(View.GONE);
                }
                ((MaterialButton) viewBot.findViewById(R.id.note_order_sheet))
                        .setOnClickListener(new OpenOrderNoteListener(order, viewBot));
                ((MaterialButton) viewBot.findViewById(R.id.edit_order_sheet))
                        .setOnClickListener(new EditOrderClickListener(order));
                ((MaterialButton) viewBot.findViewById(R.id.contact_order_sheet))
                        .setOnClickListener(new ContactSaveClickListener(viewBot));
                ((TextView) viewBot.findViewById(R.id.phone_sheet)).setOnClickListener(new CallBillingPhoneListener(order));
                ((ImageView) viewBot.findViewById(R.id.btn_phone_sheet)).setOnClickListener(new CallClickListener(order));
                ((ImageView) viewBot.findViewById(R.id.btn_whats_sheet)).setOnClickListener(new WhatsAppClickListener(order));
                ((ImageView) viewBot.findViewById(R.id.btn_factor)).setOnClickListener(new OrderSendListener(order));
                ((ImageView) viewBot.findViewById(R.id.btn_factor1)).setOnClickListener(new OrderSendAltListener(order));
                ((ImageView) viewBot.findViewById(R.id.btn_factor2)).setOnClickListener(new OrderPrintClickListener(order));
                // One SmsSender, built with the billing phone, is shared by all four message
                // buttons.
                SmsSender sm = new SmsSender(getContext(), order, order.getBillingAddress().getPhone());
                ((ImageView) viewBot.findViewById(R.id.btn_df_sms)).setOnClickListener(new SendDefaultTextBusinessListener(sm));
                ((ImageView) viewBot.findViewById(R.id.btn_df_sms1)).setOnClickListener(new SendDefaultTextListener(sm));
                ((ImageView) viewBot.findViewById(R.id.btn_df_sms2)).setOnClickListener(new RejectClickListener(sm));
                ((ImageView) viewBot.findViewById(R.id.btn_df_sms3)).setOnClickListener(new SmsClickListener(sm));
                ((TextView) viewBot.findViewById(R.id.phone_sheet))
                        .setOnLongClickListener(new PhoneLongClickListener(viewBot));
                // The dialog is shown only after every view is bound, so any earlier exception
                // leaves it unshown.
                getMBottomSheetDialog().show();
            } catch (Exception e) {
                // Catches every failure in building the sheet, logs it, and tells the user with a
                // fixed toast.
                Log.i("amon", e.toString());
                showToast("\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0646\u0645\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0633\u0641\u0627\u0631\u0634 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f.");
            }
        }

        /**
         * Default-argument bridge: when mask bit 0x10 (the fifth argument) is set, chek is forced
         * true. For example, mask 0x10 with chek false still passes true.
         */
        public static void showOrderSheet$default(Companion companion, Order order, String st, String col,
                                                  BottomSheetBehavior behavior, boolean chek, int mask) {
            companion.showOrderSheet(order, st, col, behavior, (mask & 0x10) != 0 ? true : chek);
        }

        /**
         * Returns true only when the storage permission is already granted, after showing a toast.
         * Otherwise it requests the permission with request code 1 and returns false, and the
         * answer arrives later through the activity, so callers must try again. It needs both the
         * static context and activity.
         */
        public final boolean checkStoragePermission() {
            int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean granted = true;
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                granted = false;
            } else {
                Toast.makeText(getContext(),
                        "\u062f\u0631 \u062d\u0627\u0644 \u0627\u06cc\u062c\u0627\u062f \u0641\u0627\u06a9\u062a\u0648\u0631",
                        Toast.LENGTH_SHORT).show();
            }
            return granted;
        }

        /**
         * Same flow as the storage check but without a toast. It also uses request code 1, so a
         * result handler cannot tell the two requests apart by code.
         */
        public final boolean checkSmsPermission() {
            int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.SEND_SMS);
            boolean granted = true;
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.SEND_SMS}, 1);
                granted = false;
            }
            return granted;
        }

        /**
         * These accessors read and write the outer class's static fields, so every caller shares
         * one activity, context and dialog.
         */
        public final Activity getActivity() {
            return OrderSheetHelper.activity;
        }

        public final Context getContext() {
            return OrderSheetHelper.context;
        }

        public final BottomSheetDialog getMBottomSheetDialog() {
            return OrderSheetHelper.mBottomSheetDialog;
        }

        public final void setActivity(Activity activity) {
            OrderSheetHelper.activity = activity;
        }

        public final void setContext(Context context) {
            OrderSheetHelper.context = context;
        }

        public final void setMBottomSheetDialog(BottomSheetDialog bottomSheetDialog) {
            OrderSheetHelper.mBottomSheetDialog = bottomSheetDialog;
        }

        /**
         * Uses the shared static context with a short duration.
         */
        public final void showToast(String message) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
