package app.order.ui;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.renlario.store.models.FeeLine;
import com.renlario.store.models.LineItem;
import com.renlario.store.models.Order;

import e.e.b.w0.b2;
import e.e.b.w0.x1;
import e.e.b.w0.z2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * فاکتور سفارش‌ها را به صورت فایل PDF می‌سازد، مسیر فایل را در SharedPreferences نگه می‌دارد
 * و فایل ساخته‌شده را برای نمایش باز می‌کند.
 */
public final class OrderPdfExporter {
    public final Context context;
    public final List<Order> orders;
    public final String siteName;
    public final DecimalFormat priceFormat = new DecimalFormat("#,###");

    public Order currentOrder;
    public String title = "";
    public String phone = "";
    public String note = "";
    public String address = "";
    public String email = "";
    public String website = "";
    public String placeholder = "";
    public String currency = "";
    public String resolution = "200";
    @Nullable
    public Bitmap logo;
    public e.e.b.n font1;
    public e.e.b.n font2;
    public e.e.b.j_2 doc;
    public FileOutputStream out;

    public OrderPdfExporter(@NotNull Context context, @NotNull List<Order> orders, @NotNull String siteName) {
        this.context = context;
        this.orders = orders;
        this.siteName = siteName;
    }

    /**
     * Appends a one-column table to the document. The table is appended even when the title is
     * empty.
     */
    public final void addTitle(e.e.b.j_2 document) {
        try {
            b2 titleTable = new b2(1);
            titleTable.x = 100.0F;
            titleTable.K(3);
            if (title.length() > 0) {
                x1 titleCell = this.createHeading(title, 0, font1);
                titleCell.I(0.0F, 1.5F);
                titleCell.I = 16.0F;
                titleCell.E.g = 0;
                titleTable.b(titleCell);
            }
            document.b(titleTable);
        } catch (Throwable error) {
            // Checked exceptions from the PDF calls leave unchecked and are caught by generatePdf.
            throw sneakyThrow(error);
        }
    }

    /**
     * Builds one PDF holding every order in the list, replacing the previous export, then offers
     * it to a viewer. Failures are only logged, so the caller gets no signal.
     */
    public final void generatePdf() {
        SharedPreferences sp = context.getSharedPreferences("factorData", Context.MODE_PRIVATE);

        // The previous export is deleted first. An empty stored path skips the delete.
        if (sp.contains("path")) {
            String path = sp.getString("path", "");
            Objects.requireNonNull(path);
            if (path.length() > 0) {
                File fl = new File(path);
                fl.delete();
            }
        }

        try {

            File dir = context.getExternalFilesDir(null);
            // The file name is fixed, so every export writes to the same file. The app-specific
            // external directory needs no storage permission.
            File file = new File(dir, "فاکتور سفارشات.pdf");

            // The path is stored before any content is written, so the next export deletes this
            // file even if this run fails partway.
            sp.edit().putString("path", file.getPath()).apply();
            out = new FileOutputStream(file);
            e.e.b.j_2 document = new e.e.b.j_2(e.e.b.f0.b, 20.0F, 20.0F, 20.0F, 20.0F);
            doc = document;
            z2.E(document, out);

            doc.e();

            // currentOrder is set before the helpers run, because addCustomerInfo and addOrderBody
            // read it instead of taking a parameter.
            Iterator<Order> orderIterator = this.orders.iterator();

            while (orderIterator.hasNext()) {
                Order ite = orderIterator.next();
                this.currentOrder = ite;
                b2 head = new b2(1);
                head.x = 100.0F;
                this.addCustomerInfo(head);
                this.addOrderBody(head);
                doc.b(head);
                this.addTitle(doc);
                doc.f();
            }

            // The document is closed before its stream, and both are closed before the file is
            // handed to a viewer.
            doc.close();
            out.close();

            try {
                // FileProvider needs the authority to match a provider declared for the package.
                // The read flag lets the chosen app open the content URI.
                Intent shareIntent = new Intent(Intent.ACTION_VIEW,
                        FileProvider.getUriForFile(context,
                                context.getApplicationContext().getPackageName() + ".provider", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent, null));
            } catch (Exception shareError) {
                Log.i("amon", shareError.toString());
            }
        } catch (Exception error) {
            Log.i("amon", error.toString());
        }

    }

    /**
     * The align argument is the only placement setting that differs between callers.
     */
    public final x1 createHeading(String text, int align, e.e.b.n font) {
        x1 cell = new x1(new e.e.b.h0(Float.NaN, text, font));
        cell.E.g = 2;
        cell.L(1);
        cell.E.n(3);
        cell.s = align;
        cell.I(0.0F, 1.5F);
        return cell;
    }

    public final x1 createCell(String text, e.e.b.n font) {
        x1 cellar = new x1(new e.e.b.h0(Float.NaN, text, font));
        cellar.E.g = 1;
        cellar.L(1);
        cellar.E.n(3);
        cellar.J = 8.0F;
        cellar.I(0.0F, 1.5F);
        return cellar;
    }

    /**
     * The label (font2) and the value (font1) share one phrase, so they sit together in a single
     * cell.
     */
    @NotNull
    public final x1 createLabelValue(String label, String value) {
        e.e.b.h0 labelPhrase = new e.e.b.h0(16.0F);
        labelPhrase.add(new e.e.b.g_2(label, font2));
        labelPhrase.add(new e.e.b.g_2(value, font1));
        x1 cellar = new x1(labelPhrase);
        cellar.L(1);
        cellar.E.n(3);
        cellar.s = 0;
        cellar.I(0.0F, 1.5F);
        cellar.I(0.0F, 1.5F);
        return cellar;
    }

    /**
     * Adds the site-name row, then the contact block. The contact block is placed beside the logo
     * when a logo is set.
     */
    public final void addCustomerInfo(b2 table) {
        try {
            b2 s = new b2(1);
            x1 namecell = this.createHeading(siteName, 0, font2);
            namecell.J = 16.0F;
            namecell.E.g = 1;
            s.b(namecell);
            b2 metaData = new b2(1);
            metaData.b(this.createLabelValue("آدرس: ", address));
            metaData.b(this.createLabelValue("تلفن: ", phone));
            b2 nested = new b2(2);
            nested.x = 100.0F;
            nested.M(new float[]{1.0F, 1.0F});

            nested.b(this.createLabelValue("سایت: ", website));

            // The email cell is added only when an email is set. Otherwise the website cell is the
            // only one in this two-column row.
            if (email.length() > 0) {
                nested.b(this.createLabelValue("ایمیل: ", email));
            }

            x1 p2 = new x1(nested);
            p2.s = 0;
            metaData.b(p2);
            b2 infoTable;
            // The column count follows the logo: one column without it, and two columns at an 8:2
            // split with it.
            if (logo == null) {
                infoTable = new b2(1);
            } else {
                infoTable = new b2(2);
            }

            infoTable.x = 100.0F;
            x1 info = new x1(metaData);
            info.s = 0;
            info.H = 16.0F;

            if (logo == null) {
                infoTable.b(info);
            } else {
                infoTable.M(new float[]{8.0F, 2.0F});
                infoTable.b(info);
                Bitmap bitmap = logo;
                Objects.requireNonNull(bitmap);
                ByteArrayOutputStream logoStream = new ByteArrayOutputStream();
                // The logo is PNG-encoded again for every order, because this method runs once per
                // order. PNG ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, logoStream);
                e.e.b.q logoImage = e.e.b.q.G(logoStream.toByteArray());
                logoImage.O(100.0F, 100.0F);
                x1 logoParagraph = new x1(logoImage, false);
                logoParagraph.s = 0;
                infoTable.b(logoParagraph);
            }

            x1 p1 = new x1(s);
            p1.s = 0;
            table.b(p1);
            infoTable.G = 24.0F;
            x1 infoParagraph = new x1(infoTable);
            infoParagraph.s = 0;
            table.b(infoParagraph);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final void addOrderBody(b2 table) {
        try {
            b2 topTable = new b2(2);
            topTable.x = 100.0F;
            // Only the exact string "300" selects the wider first column. Any other value,
            // including the default "200", uses a 1:2 split.
            if ("300".equals(resolution)) {
                topTable.M(new float[]{1.2F, 1.8F});
            } else {
                topTable.M(new float[]{1.0F, 2.0F});
            }

            topTable.K(3);
            String field = new StringBuilder()
                    .append(this.currentOrder.getBillingAddress() != null ? this.currentOrder.getBillingAddress().getFirstName() : null)
                    .append(' ')
                    .append(this.currentOrder.getBillingAddress() != null ? this.currentOrder.getBillingAddress().getLastName() : null)
                    .toString();

            // With both names empty, the joined text is a single space, which has length 1, so the
            // shipping-address name is tried instead.
            if (field.length() < 3) {
                field = new StringBuilder()
                        .append(this.currentOrder.getShippingAddress() != null ? this.currentOrder.getShippingAddress().getFirstName() : null)
                        .append(' ')
                        .append(this.currentOrder.getShippingAddress() != null ? this.currentOrder.getShippingAddress().getLastName() : null)
                        .toString();
            }

            x1 cellar = this.createLabelValue("مشتری: ", field);
            topTable.b(cellar);

            String date = "نامشخص";
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // SimpleDateFormat.parse reads only from the start of the text, so a value that
                // has a time part after the date still parses. If parsing fails, "نامشخص" is kept.
                Date gregorianDate = simpleDateFormat.parse(this.currentOrder.getDateCreated());
                Objects.requireNonNull(gregorianDate);
                long today = new Date().getTime();
                long created = gregorianDate.getTime();
                PersianDateImpl pdate = new PersianDateImpl();
                pdate.setDate(gregorianDate);

                String pdformater1 = pdate.getPersianDay() + "-" + pdate.getPersianMonth() + "-" + pdate.getPersianYear();
                String pdformater2 = pdformater1;
                date = pdformater2;
            } catch (Exception ignored) {}

            x1 cellar2 = this.createLabelValue("تاریخ سفارش: ", date);
            topTable.b(cellar2);

            String phoneNumber = this.currentOrder.getBillingAddress() != null
                    ? this.currentOrder.getBillingAddress().getPhone()
                    : null;
            // The billing phone is required. A missing billing address or phone throws here, and
            // the whole export stops in generatePdf's catch.
            Objects.requireNonNull(phoneNumber);
            x1 cellar3 = this.createLabelValue("شماره تلفن: ", phoneNumber);
            topTable.b(cellar3);

            x1 cellar4 = this.createLabelValue("شناسه سفارش: ", String.valueOf(this.currentOrder.getId()));
            topTable.b(cellar4);
            x1 p1 = new x1(topTable);
            p1.s = 13;
            p1.J(16.0F);
            table.b(p1);
            // The header has seven columns, and the width array must keep seven entries to match.
            b2 orderTable = new b2(7);
            orderTable.x = 100.0F;
            orderTable.M(new float[]{1.8F, 0.7F, 1.2F, 1.8F, 3.0F, 1.0F, 0.5F});
            orderTable.K(3);
            x1 cmn1 = this.createCell("#", font2);
            orderTable.b(cmn1);
            cmn1 = this.createCell("شناسه", font2);
            orderTable.b(cmn1);
            cmn1 = this.createCell("نام محصول", font2);
            orderTable.b(cmn1);
            cmn1 = this.createCell("قیمت", font2);
            orderTable.b(cmn1);
            cmn1 = this.createCell("تخفیف", font2);
            orderTable.b(cmn1);
            cmn1 = this.createCell("تعداد", font2);
            orderTable.b(cmn1);
            cmn1 = this.createCell("قیمت کل", font2);
            orderTable.b(cmn1);
            x1 p2 = new x1(orderTable);
            p2.s = 0;
            p2.r = new e.e.b.e_2(239, 239, 239, 255);
            b2 headerTable = new b2(1);
            headerTable.x = 100.0F;
            headerTable.b(p2);
            x1 p3 = new x1(headerTable);
            p3.H = 16.0F;
            p3.G = 16.0F;
            p3.s = 12;
            table.b(p3);
            List<LineItem> items = this.currentOrder.getLineItems();
            int lastIndex = items.size() - 1;

            for (int i = 0; i <= lastIndex; i++) {
                LineItem ite = items.get(i);
                b2 orderTable1 = new b2(7);
                orderTable1.x = 100.0F;
                // Every item row is a separate seven-column table. It must use the same widths as
                // the header table at 300, or the columns stop lining up from row to row.
                float[] widths2 = new float[]{1.8F, 0.7F, 1.2F, 1.8F, 3.0F, 1.0F, 0.5F};
                orderTable1.M(widths2);
                orderTable1.K(3);
                String value1 = String.valueOf(i + 1);
                x1 cellar1 = this.createCell(value1, font1);
                orderTable1.b(cellar1);
                // If the SKU is empty, the product id is shown in this column instead.
                if (ite.getSku().length() > 0) {
                    value1 = ite.getSku();
                    cellar1 = this.createCell(value1, font1);
                    orderTable1.b(cellar1);
                } else {
                    value1 = String.valueOf(ite.getProductId());
                    cellar1 = this.createCell(value1, font1);
                    orderTable1.b(cellar1);
                }
                value1 = ite.getName();
                cellar1 = this.createCell(value1, font1);
                orderTable1.b(cellar1);
                // The unit price is derived, not read. For example, subtotal "300000" with
                // quantity 3 gives 100,000. A quantity of 0 does not throw, because double
                // division yields infinity or NaN.
                double value2 = Double.parseDouble(ite.getSubtotal()) / (double) ite.getQuantity();
                // The pattern rounds to whole units with half-even rounding and groups thousands,
                // so 1234567.5 becomes "1,234,568".
                value1 = priceFormat.format(value2) + ' ' + currency;
                cellar1 = this.createCell(value1, font1);
                orderTable1.b(cellar1);
                // The discount is subtotal minus total. With the "#,###" pattern, 0 prints as "0"
                // and 99 as "99", so the currency is appended only from 100 upward, as in "1,500"
                // plus the currency.
                value1 = priceFormat.format(Double.parseDouble(ite.getSubtotal()) - Double.parseDouble(ite.getTotal()));
                if (value1.length() > 2) {
                    value1 += ' ' + currency;
                }

                cellar1 = this.createCell(value1, font1);
                orderTable1.b(cellar1);
                // Any fractional part of the quantity is dropped.
                value1 = String.valueOf((int) ite.getQuantity());
                cellar1 = this.createCell(value1, font1);
                orderTable1.b(cellar1);
                value1 = priceFormat.format(Double.parseDouble(ite.getTotal())) + ' ' + currency;
                cellar1 = this.createCell(value1, font1);
                orderTable1.b(cellar1);
                x1 p5 = new x1(orderTable1);
                p5.s = 12;
                p5.H = 16.0F;
                p5.G = 16.0F;
                table.b(p5);
                // The store row is added only when the setting is exactly "true" and the store
                // name has a character other than commas and spaces. For example, ", ," adds no
                // row.
                if ("true".equals(SettingsFactory.factor.getShowStore()) && ite.getStoreName().replace(",", "").replace(" ", "").length() > 0) {
                    b2 storeTable = new b2(1);
                    value1 = ite.getStoreName();
                    x1 storesales = this.createCell(value1, font1);
                    storeTable.b(storesales);
                    x1 storesaleparagraph = new x1(storeTable);
                    storesaleparagraph.s = 12;
                    storesaleparagraph.H = 16.0F;
                    storesaleparagraph.G = 16.0F;
                    table.b(storesaleparagraph);
                }
            }

            orderTable = new b2(2);
            orderTable.x = 100.0F;
            orderTable.M(new float[]{1.8F, 8.2F});
            orderTable.K(3);
            // This total is summed from the line totals, not taken from an order field. Totals
            // "1000" and "2500" give 3,500.
            double itemsTotal = 0.0;
            Iterator<LineItem> itemIterator = this.currentOrder.getLineItems().iterator();

            while (itemIterator.hasNext()) {
                LineItem lineItem = itemIterator.next();
                itemsTotal += Double.parseDouble(lineItem.getTotal());
            }

            x1 fee = this.createHeading("جمع مبلغ", 8, font1);
            orderTable.b(fee);
            String value = priceFormat.format(itemsTotal) + ' ' + currency;
            x1 fee2 = this.createCell(value, font2);
            orderTable.b(fee2);
            fee = this.createHeading("جمع تخفیف", 8, font1);
            orderTable.b(fee);
            value = priceFormat.format(Double.parseDouble(this.currentOrder.getTotalDiscount())) + ' ' + currency;
            fee2 = this.createCell(value, font2);
            orderTable.b(fee2);
            fee = this.createHeading("هزینه حمل و نقل", 8, font1);
            orderTable.b(fee);
            value = priceFormat.format(Double.parseDouble(this.currentOrder.getTotalShipping())) + ' ' + currency;
            fee2 = this.createCell(value, font2);
            orderTable.b(fee2);
            Iterator<FeeLine> feeIterator = this.currentOrder.getFeeLines().iterator();

            while (feeIterator.hasNext()) {
                FeeLine feeLine = feeIterator.next();
                value = feeLine.getName();
                fee = this.createHeading(value, 8, font1);
                orderTable.b(fee);
                value = priceFormat.format(Double.parseDouble(feeLine.getTotal())) + ' ' + currency;
                fee2 = this.createCell(value, font2);
                orderTable.b(fee2);
            }

            b2 orderTable2 = new b2(2);
            orderTable2.K(3);
            float[] widths = new float[]{1.0F, 3.0F};
            orderTable2.M(widths);
            // This line reads the total with Long.parseLong, so here the total must be a
            // whole-number string. Text such as "1500.00" throws, and the export stops.
            x1 totalCell = this.createLabelValue("جمع کل:", NumberFormatter.format(Long.parseLong(this.currentOrder.getTotal())) + ' ' + currency);
            orderTable2.b(totalCell);
            x1 sum = new x1(new e.e.b.h0(Float.NaN, "جمع کل", font1));
            sum.E.g = 2;
            sum.L(1);
            sum.E.n(3);
            sum.I = 4.0F;
            sum.J = 4.0F;
            sum.I(0.0F, 1.5F);
            sum.s = 0;
            orderTable2.b(sum);
            orderTable.c(orderTable2);
            value = priceFormat.format(Double.parseDouble(this.currentOrder.getTotal())) + ' ' + currency;
            fee2 = this.createCell(value, font2);
            orderTable.b(fee2);
            b2 totalsTable = new b2(1);
            totalsTable.x = 100.0F;
            x1 listAddress1 = new x1(orderTable);
            listAddress1.s = 0;
            listAddress1.r = new e.e.b.e_2(239, 239, 239, 255);
            totalsTable.b(listAddress1);
            x1 p4 = new x1(totalsTable);
            p4.H = 16.0F;
            p4.G = 16.0F;
            p4.s = 12;
            table.b(p4);
            b2 addressTable = new b2(1);
            addressTable.x = 100.0F;
            addressTable.K(3);
            String shippingState = this.currentOrder.getShippingAddress() != null ? this.currentOrder.getShippingAddress().getState() : null;
            // The shipping state must be present even when the billing address is used as the
            // fallback below.
            Objects.requireNonNull(shippingState);
            String d = new StringBuilder()
                    .append(StateNames.Companion.getStateName(shippingState))
                    .append(' ')
                    .append(this.currentOrder.getShippingAddress() != null ? this.currentOrder.getShippingAddress().getCity() : null)
                    .append(' ')
                    .append(this.currentOrder.getShippingAddress() != null ? this.currentOrder.getShippingAddress().getAddress1() : null)
                    .append(' ')
                    .append(this.currentOrder.getShippingAddress() != null ? this.currentOrder.getShippingAddress().getAddress2() : null)
                    .toString();
            // With every part empty, the joined text is just the three separators, which has
            // length 3, so the billing address is used instead.
            if (d.length() < 4) {
                String billingState = this.currentOrder.getBillingAddress() != null ? this.currentOrder.getBillingAddress().getState() : null;
                Objects.requireNonNull(billingState);
                d = new StringBuilder()
                        .append(StateNames.Companion.getStateName(billingState))
                        .append(' ')
                        .append(this.currentOrder.getBillingAddress() != null ? this.currentOrder.getBillingAddress().getCity() : null)
                        .append(' ')
                        .append(this.currentOrder.getBillingAddress() != null ? this.currentOrder.getBillingAddress().getAddress1() : null)
                        .append(' ')
                        .append(this.currentOrder.getBillingAddress() != null ? this.currentOrder.getBillingAddress().getAddress2() : null)
                        .toString();
            }

            x1 cellar5 = this.createLabelValue("محل تحویل: ", d);
            addressTable.b(cellar5);
            d = this.currentOrder.getShippingAddress() != null
                    ? this.currentOrder.getShippingAddress().getPostcode()
                    : null;
            Objects.requireNonNull(d);
            // The billing postcode is the fallback. If both postcodes are empty, the postcode row
            // is left out.
            if (d.length() == 0) {
                d = this.currentOrder.getBillingAddress() != null
                        ? this.currentOrder.getBillingAddress().getPostcode()
                        : null;
                Objects.requireNonNull(d);
            }

            if (d.length() > 0) {
                x1 cellar6 = this.createLabelValue("کدپستی: ", d);
                addressTable.b(cellar6);
            }

            // The payment cell is built here but added only after the shipping-method row, so
            // shipping method is printed before payment method.
            cellar5 = this.createLabelValue("روش پرداخت: ", this.currentOrder.getPaymentTitle());
            if (this.currentOrder.getShippingLines() != null && !this.currentOrder.getShippingLines().isEmpty()) {
                // Only the title of the first shipping line is shown.
                String methodTitle = this.currentOrder.getShippingLines().get(0).getMethodTitle();
                Objects.requireNonNull(methodTitle);
                cellar = this.createLabelValue("روش حمل و نقل: ", methodTitle);
                addressTable.b(cellar);
            }

            addressTable.b(cellar5);
            String shippingNote = this.currentOrder.getCustomerNote();
            // The customer note must not be null. An empty note adds no row.
            if (shippingNote.length() > 0) {
                cellar = this.createLabelValue("یادداشت مشتری: ", shippingNote);
                addressTable.b(cellar);
            }

            x1 listAddress = new x1(addressTable);
            listAddress.s = 14;
            listAddress.J(16.0F);
            table.b(listAddress);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions from the PDF library without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
