package app.order.ui;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.FeeLine;
import com.renlario.store.models.LineItem;
import com.renlario.store.models.Order;
import com.renlario.store.models.ShippingAddress;
import com.renlario.store.models.ShippingLine;

import e.e.b.d_2;
import e.e.b.e_2;
import e.e.b.f0;
import e.e.b.g_2;
import e.e.b.h0;
import e.e.b.j_2;
import e.e.b.k_2;
import e.e.b.n;
import e.e.b.o;
import e.e.b.q;
import e.e.b.w0.b2;
import e.e.b.w0.x1;
import e.e.b.w0.z2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class InvoicePdfGenerator {

    // Factor fields
    public String descriptionFactor = "";
    public String phoneFactor = "";
    public String addressFactor = "";
    public String emailFactor = "";
    public String postFactor = "";

    // Settings
    public String logoPath = "";
    public String stampPath = "";
    public String fontSizeFactor = "200";

    // Bitmaps
    public Bitmap stampBitmap = null;
    public Bitmap logoBitmap = null;

    // PDF objects
    public FileOutputStream outputStream;
    public j_2 document;
    public n regularFont;
    public n boldFont;

    // Formatter
    public final DecimalFormat priceFormat = new DecimalFormat("#,###");

    public final Context context;
    public final Order order;
    public final int shareTarget;
    public String currencyLabel = "";
    public String siteFactor = "";

    public InvoicePdfGenerator(Context context, Order order, int shareTarget) {
        this.context = context;
        this.order = order;
        this.shareTarget = shareTarget;
    }

    public final void addHeader(j_2 doc) {
        try {
            // With neither a stamp nor a description, nothing is added.
            if (stampBitmap == null && descriptionFactor.length() == 0) return;

            b2 stampTable = stampBitmap == null ? new b2(1) : new b2(2);
            stampTable.x = 100f;
            stampTable.K(3);

            if (stampBitmap != null) {
                // The widths give a 2:8 split of a total of 10, and column count 2 matches them.
                float c1 = 2f;
                float c2 = 8f;
                float[] headerwidths = { c1, c2 };
                // the widths must match the column count; their sum becomes the total width
                if (headerwidths.length != stampTable.t.length) {
                    throw new k_2(e.e.b.s0.a.b("wrong.number.of.columns"));
                }
                stampTable.s = 0f;
                for (int i = 0; i < headerwidths.length; i++) {
                    stampTable.s += headerwidths[i];
                }
                stampTable.M(headerwidths);
            }

            x1 labelCell = createLabelCell(descriptionFactor, 0, regularFont);
            labelCell.I(0, 1.5f);
            labelCell.I = 16f;
            labelCell.E.g = 0;
            stampTable.b(labelCell);

            if (stampBitmap != null) {
                x1 imageCell = createImageCell(stampBitmap);
                imageCell.I = 16f;
                stampTable.b(imageCell);
            }

            doc.b(stampTable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void addCustomerInfo(b2 mainTable) {
        try {
            b2 headerTable = new b2(1);
            String siteUrl = StoreSettings.Companion.getSite().getUrl();

            x1 siteName = createLabelCell(siteUrl, 0, boldFont);
            siteName.J = 16f;
            siteName.E.g = 1;
            headerTable.b(siteName);

            b2 infoTable = new b2(1);
            // This appends to the field itself, so a second call would add the postcode twice.
            // generate() reloads addressFactor from settings before each run.
            if (postFactor.length() > 0) {
                addressFactor += " \u06A9\u062F\u067E\u0633\u062A\u06CC " + postFactor;
            }
            infoTable.b(createBilingualCell("آدرس: ", addressFactor));
            infoTable.b(createBilingualCell("تلفن: ", phoneFactor));

            b2 contactTable = new b2(2);
            contactTable.x = 100f;
            float[] contactWidths = { 1f, 1f };
            contactTable.M(contactWidths);

            contactTable.b(createBilingualCell("سایت: ", siteFactor));
            if (emailFactor.length() > 0) {
                x1 emailCell = createBilingualCell("ایمیل: ", emailFactor);
                contactTable.b(emailCell);
            }

            x1 contactCell = new x1(contactTable);
            contactCell.s = 0;
            infoTable.b(contactCell);

            b2 logoTable = logoBitmap == null ? new b2(1) : new b2(2);
            logoTable.x = 100f;

            x1 infoCell = new x1(infoTable);
            infoCell.s = 0;
            infoCell.H = 16f;

            x1 logoCellPart = null;

            // With a logo, the info block and the image share an 8:2 split. Without one, the info
            // block alone fills the single column.
            if (logoBitmap != null) {
                float logoc1 = 8f;
                float logoc2 = 2f;
                float[] logoWidths = { logoc1, logoc2 };
                logoTable.M(logoWidths);

                logoTable.b(infoCell);
                logoCellPart = createImageCell(logoBitmap);
            } else {
                logoCellPart = infoCell;
            }
            logoTable.b(logoCellPart);

            x1 endParagraph = new x1(headerTable);
            endParagraph.s = 0;
            mainTable.b(endParagraph);

            logoTable.G = 24f;
            x1 logoParagraph = new x1(logoTable);
            logoParagraph.s = 0;
            mainTable.b(logoParagraph);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void addItemsSection(b2 mainTable) {
        try {
            b2 infoTable1 = new b2(2);
            infoTable1.x = 100f;

            // Font size "300" gives the label column 1.2 of 3 (40%); every other size gives it 1
            // of 3.
            if ("300".equals(fontSizeFactor)) {
                float arr1col1 = 1.2f;
                float arr1col2 = 1.8f;
                float[] infoWidths1 = { arr1col1, arr1col2 };
                infoTable1.M(infoWidths1);
            } else {
                float arr2col1 = 1.0f;
                float arr2col2 = 2.0f;
                float[] infoWidths1 = { arr2col1, arr2col2 };
                infoTable1.M(infoWidths1);
            }
            infoTable1.K(3);

            BillingAddress billing = order.getBillingAddress();
            String customerName = (billing == null ? null : billing.getFirstName()) + " " +
                    (billing == null ? null : billing.getLastName());
            // The billing name is joined as first + " " + last, so two empty parts give " " of
            // length 1. Any length under 3 falls back to the shipping name.
            if (customerName.length() < 3) {
                ShippingAddress shipping = order.getShippingAddress();
                customerName = (shipping == null ? null : shipping.getFirstName()) + " " +
                        (shipping == null ? null : shipping.getLastName());
            }
            infoTable1.b(createBilingualCell("مشتری: ", customerName));

            String registerDate = "نامشخص";
            try {
                String inputPattern = "yyyy-MM-dd";
                String inputDateStr = order.getDateCreated();
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());

                // SimpleDateFormat.parse(String) reads from the start and need not consume the
                // whole text, so a trailing time part after yyyy-MM-dd is ignored. A null or
                // unparseable date leaves the default label.
                Date date = inputFormat.parse(inputDateStr);
                Date x = new Date();

                long timeDifferenceInMilliseconds = x.getTime() - date.getTime();
                long days = timeDifferenceInMilliseconds / (1000 * 60 * 60 * 24);

                PersianDateImpl pdate = new PersianDateImpl();
                pdate.setDate(date);
                registerDate = pdate.getPersianDay() + "-" + pdate.getPersianMonth() + "-" + pdate.getPersianYear();

            } catch (Exception ignored) {}
            infoTable1.b(createBilingualCell("تاریخ سفارش: ", registerDate));

            infoTable1.b(createBilingualCell("شماره تلفن: ", order.getBillingAddress().getPhone()));
            infoTable1.b(createBilingualCell("شناسه سفارش: ", String.valueOf(order.getId())));

            x1 infoCell1 = new x1(infoTable1);
            infoCell1.s = 13;
            infoCell1.J(16f);
            mainTable.b(infoCell1);

            b2 productTable = new b2(7);
            productTable.x = 100f;
            // These widths sum to 10. The data rows below must use the same seven widths, or their
            // columns will not line up under these headers.
            float[] productWidths = { 1.8f, 0.7f, 1.2f, 1.8f, 3, 1, 0.5f };
            productTable.M(productWidths);
            productTable.K(3);

            productTable.b(createValueCell("#", boldFont));
            productTable.b(createValueCell("شناسه", boldFont));
            productTable.b(createValueCell("نام محصول", boldFont));
            productTable.b(createValueCell("قیمت", boldFont));
            productTable.b(createValueCell("تخفیف", boldFont));
            productTable.b(createValueCell("تعداد", boldFont));
            productTable.b(createValueCell("قیمت کل", boldFont));

            x1 headerCell = new x1(productTable);
            headerCell.s = 0;
            headerCell.r = new e_2(239, 239, 239, 255);

            b2 headerContainer = new b2(1);
            headerContainer.x = 100f;
            headerContainer.b(headerCell);

            x1 wrapper = new x1(headerContainer);
            wrapper.G = 16f;
            wrapper.H = 16f;
            wrapper.s = 12;
            mainTable.b(wrapper);

            int num = 1;
            List<LineItem> lines = order.getLineItems();
            int length = lines.size();

            for (int i = 0; i < length; i++) {
                LineItem item = lines.get(i);
                b2 table = new b2(7);
                table.x = 100f;

                float[] dataWidths = { 1.8f, 0.7f, 1.2f, 1.8f, 3, 1, 0.5f };
                table.M(dataWidths);
                table.K(3);

                table.b(createValueCell(String.valueOf(num), regularFont));

                // An empty SKU falls back to the numeric product id.
                if (item.getSku().length() > 0) {
                    table.b(createValueCell(item.getSku(), regularFont));
                } else {
                    table.b(createValueCell(String.valueOf(item.getProductId()), regularFont));
                }
                table.b(createValueCell(item.getName(), regularFont));

                // The unit price is derived as subtotal / quantity: "150000" over 3 prints 50,000.
                // Quantity 0 divides a double by zero and yields Infinity, not an exception.
                String priceStr = priceFormat.format(Double.parseDouble(item.getSubtotal()) / (double)item.getQuantity()) + " " + currencyLabel;
                table.b(createValueCell(priceStr, regularFont));

                // The discount is subtotal minus total: 150000 - 120000 prints 30,000.
                String discountStr = priceFormat.format(Double.parseDouble(item.getSubtotal()) - Double.parseDouble(item.getTotal()));
                // The currency is appended only when the formatted discount is longer than 2
                // characters. With "#,###", no discount prints as a bare "0", and 50 prints as a
                // bare "50".
                if (discountStr.length() > 2) discountStr += " " + currencyLabel;
                table.b(createValueCell(discountStr, regularFont));

                // The cast truncates any fractional quantity.
                String qtyStr = String.valueOf((int) item.getQuantity());
                table.b(createValueCell(qtyStr, regularFont));

                String totalStr = priceFormat.format(Double.parseDouble(item.getTotal())) + " " + currencyLabel;
                table.b(createValueCell(totalStr, regularFont));

                x1 rowWrapper = new x1(table);
                rowWrapper.s = 12;
                rowWrapper.H = 16f;
                rowWrapper.G = 16f;
                mainTable.b(rowWrapper);

                // The store row needs showStore to be exactly "true" and a name that is non-empty
                // once commas and spaces are removed. The original name is what gets printed.
                if ("true".equals(StoreSettings.Companion.getFactor().getShowStore())) {
                    String storeN = lines.get(i).getStoreName().replace(",", "").replace(" ", "");
                    if (storeN.length() > 0) {
                        b2 storeTable = new b2(1);
                        storeTable.b(createValueCell(lines.get(i).getStoreName(), regularFont));
                        x1 storeCell = new x1(storeTable);
                        storeCell.s = 12;
                        storeCell.H = 16f;
                        storeCell.G = 16f;
                        mainTable.b(storeCell);
                    }
                }
                num++;
            }

            b2 totalTable = new b2(2);
            totalTable.x = 100f;
            float[] totalWidths = { 1.8f, 8.2f };
            totalTable.M(totalWidths);
            totalTable.K(3);

            double sum = 0;
            // This sums line totals only; discount, shipping and fees are listed separately below.
            for (LineItem item : order.getLineItems()) {
                sum += Double.parseDouble(item.getTotal());
            }

            totalTable.b(createLabelCell("جمع مبلغ", 8, regularFont));
            totalTable.b(createValueCell(priceFormat.format(sum) + " " + currencyLabel, boldFont));

            totalTable.b(createLabelCell("جمع تخفیف", 8, regularFont));
            totalTable.b(createValueCell(priceFormat.format(Double.parseDouble(order.getTotalDiscount())) + " " + currencyLabel, boldFont));

            totalTable.b(createLabelCell("هزینه حمل و نقل", 8, regularFont));
            totalTable.b(createValueCell(priceFormat.format(Double.parseDouble(order.getTotalShipping())) + " " + currencyLabel, boldFont));

            for (FeeLine fee : order.getFeeLines()) {
                totalTable.b(createLabelCell(fee.getName(), 8, regularFont));
                totalTable.b(createValueCell(priceFormat.format(Double.parseDouble(fee.getTotal())) + " " + currencyLabel, boldFont));
            }

            b2 innerTable = new b2(2);
            innerTable.K(3);
            innerTable.M(new float[] { 1, 3 });
            // This parses the order total with Long.parseLong, so a total containing a decimal
            // point throws NumberFormatException. The catch below rethrows it, and generate() logs
            // it.
            innerTable.b(createBilingualCell("جمع کل:", PriceFormatter.format(Long.parseLong(order.getTotal())) + " " + currencyLabel));

            x1 totalTitleCell = new x1(new h0(Float.NaN, "جمع کل",  regularFont));
            totalTitleCell.E.g = 2;
            totalTitleCell.L(1);
            totalTitleCell.E.n(3);
            totalTitleCell.I = 4f;
            totalTitleCell.J = 4f;
            totalTitleCell.I(0, 1.5f);
            totalTitleCell.s = 0;
            innerTable.b(totalTitleCell);

            totalTable.c(innerTable);
            totalTable.b(createValueCell(priceFormat.format(Double.parseDouble(order.getTotal())) + " " + currencyLabel, boldFont));

            b2 backgroundTable = new b2(1);
            backgroundTable.x = 100f;
            x1 totalCell = new x1(totalTable);
            totalCell.s = 0;
            totalCell.r = new e_2(239, 239, 239, 255);
            backgroundTable.b(totalCell);

            x1 finalWrapper = new x1(backgroundTable);
            finalWrapper.G = 16f;
            finalWrapper.H = 16f;
            finalWrapper.s = 12;
            mainTable.b(finalWrapper);

            b2 finalInfoTable = new b2(1);
            finalInfoTable.x = 100f;
            finalInfoTable.K(3);

            // The three joining spaces count toward the length, so the billing address is used
            // only when the shipping parts together add fewer than one character.
            String deliveryAddress = StateNames.Companion.getStateName(order.getShippingAddress().getState()) + " " + order.getShippingAddress().getCity() + " " + order.getShippingAddress().getAddress1() + " " + order.getShippingAddress().getAddress2();
            if (deliveryAddress.length() < 4) {
                deliveryAddress = StateNames.Companion.getStateName(order.getBillingAddress().getState()) + " " + order.getBillingAddress().getCity() + " " + order.getBillingAddress().getAddress1() + " " + order.getBillingAddress().getAddress2();
            }
            finalInfoTable.b(createBilingualCell("محل تحویل: ", deliveryAddress));

            String finalPostcode = order.getShippingAddress().getPostcode();
            // The billing postcode is used when the shipping one is empty, and the row is omitted
            // when both are empty.
            if (finalPostcode.length() == 0) finalPostcode = order.getBillingAddress().getPostcode();
            if (finalPostcode.length() > 0) {
                finalInfoTable.b(createBilingualCell("کدپستی: ", finalPostcode));
            }

            List<ShippingLine> shippingLines = order.getShippingLines();
            if (shippingLines != null && !shippingLines.isEmpty()) {
                // Only the first shipping line's method is shown.
                finalInfoTable.b(createBilingualCell("روش حمل و نقل: ", shippingLines.get(0).getMethodTitle()));
            }

            finalInfoTable.b(createBilingualCell("روش پرداخت: ", order.getPaymentTitle()));

            if (order.getCustomerNote().length() > 0) {
                finalInfoTable.b(createBilingualCell("یادداشت مشتری: ", order.getCustomerNote()));
            }

            x1 finalInfoCell = new x1(finalInfoTable);
            finalInfoCell.s = 14;
            finalInfoCell.J(16f);
            mainTable.b(finalInfoCell);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void generate() {
        // IRR and IRT map to Persian labels, and any other currency code is printed as is.
        if ("IRR".equals(order.getCurrency())) {
            currencyLabel = "ریال";
        } else if ("IRT".equals(order.getCurrency())) {
            currencyLabel = "تومان";
        } else {
            currencyLabel = order.getCurrency();
        }

        // Settings are read here on every run rather than in the constructor, so the add* methods
        // depend on generate() having filled the fonts, labels and factors first.
        addressFactor = StoreSettings.Companion.getFactor().getAddressFactor();
        descriptionFactor = StoreSettings.Companion.getFactor().getDesFactor();
        phoneFactor = StoreSettings.Companion.getFactor().getPhoneFactor();
        emailFactor = StoreSettings.Companion.getFactor().getEmailFactor();
        postFactor = StoreSettings.Companion.getFactor().getPostFactor();

        logoPath = StoreSettings.Companion.getFactor().getLogoFactor();
        stampPath = StoreSettings.Companion.getFactor().getEmzFactor();
        String logoFormat = StoreSettings.Companion.getFactor().getLogoTypeFactor();
        fontSizeFactor = StoreSettings.Companion.getFactor().getFontFactor();
        siteFactor = StoreSettings.Companion.getFactor().getSiteFactor();

        // A missing file leaves the bitmap null, as does an undecodable file, since decodeFile
        // returns null. The header and logo layouts then drop to one column.
        File stampFile = new File(stampPath);
        if (stampFile.exists()) {
            stampBitmap = BitmapFactory.decodeFile(stampFile.getAbsolutePath());
        }

        File logoFile = new File(logoPath);
        if (logoFile.exists()) {
            logoBitmap = BitmapFactory.decodeFile(logoFile.getAbsolutePath());
        }

        float fs = 12f;
        // An unrecognised font factor keeps 12, the same as "200".
        switch (fontSizeFactor) {
            case "100": fs = 7f; break;
            case "200": fs = 12f; break;
            case "300": fs = 16f; break;
        }
        regularFont = o.a("assets/osy.ttf", "Identity-H", true, fs);
        // style 1 is bold
        boldFont = o.b("assets/osy.ttf", "Identity-H", true, fs, 1);

        android.content.SharedPreferences sh = context.getSharedPreferences("factorData", Context.MODE_PRIVATE);

        String path = "";
        // Only one invoice file is kept. The previous one is deleted, and the new path is stored
        // before writing, so even a failed write is cleaned up next time.
        if (sh.contains("path")) {
            path = sh.getString("path", "");
            assert path != null;
            if (path.length() > 0) {
                new File(path).delete();
            }
        }

        BillingAddress billing = order.getBillingAddress();
        String name = (billing == null ? null : billing.getFirstName()) + " " + (billing == null ? null : billing.getLastName()) + " " + order.getId();

        try {
            // Slashes and the platform separator are replaced so the name cannot point into a
            // subdirectory. A null billing address yields "null null <id>".
            String fileName = name.replace('/', '_').replace(File.separatorChar, '_');
            File file = new File(context.getExternalFilesDir(null), fileName + ".pdf");
            sh.edit().putString("path", file.getPath()).apply();

            outputStream = new FileOutputStream(file);

            document = new j_2(f0.b, 20, 20, 20, 20);
            z2.E(document, outputStream);

            b2 mainTable = new b2(1);
            mainTable.x = 100f;

            document.e();

            addCustomerInfo(mainTable);
            addItemsSection(mainTable);

            document.b(mainTable);
            addHeader(document);
            // The document and stream are closed before any sharing, so the receiving app reads a
            // complete file.
            document.close();
            outputStream.close();

            // Target 0 shares to the WhatsApp Business package, 1 to WhatsApp, and 2 opens a
            // chooser. Any other value only writes the file.
            if (shareTarget == 0) {
                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException if no provider with that authority covers the file.
                Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                StateNames.Companion.shareViaWhatsApp(context, fileUri, order.getBillingAddress().getPhone(), "com.whatsapp.w4b");
                return;
            }
            if (shareTarget == 1) {
                    Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                    StateNames.Companion.shareViaWhatsApp(context, fileUri, order.getBillingAddress().getPhone(), "com.whatsapp");
                return;
            }

            if (shareTarget == 2) {
                try {
                    Uri path2 = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, path2);
                    // The read grant lets the chosen viewer open the content URI.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(i, null));
                } catch (Exception e) {
                    Log.i("amon", e.toString());
                }
            }

        } catch (Exception e) {
            // Failures are only logged; no exception reaches the caller.
            Log.i("amon", e.toString());
        }
    }

    public final x1 createLabelCell(String text, int align, n font) {
        x1 cell = new x1(new h0(Float.NaN, text, font));
        cell.E.g = 2;
        cell.L(1);
        cell.E.n(3);
        cell.s = align;
        cell.I(0, 1.5f);
        return cell;
    }

    public final x1 createValueCell(String text, n font) {
        x1 cell = new x1(new h0(Float.NaN, text, font));
        cell.E.g = 1;
        cell.L(1);
        cell.E.n(3);
        cell.J = 8f;
        cell.I(0, 1.5f);
        return cell;
    }

    public final x1 createBilingualCell(String label, String value) {
        h0 phrase = new h0(16f);
        Object unusedChunk = g_2.m;
        phrase.add(new g_2(label, boldFont));
        phrase.add(new g_2(value, regularFont));

        x1 cell = new x1(phrase);
        cell.L(1);
        cell.E.n(3);
        cell.s = 0;
        cell.I(0, 1.5f);
        cell.I(0, 1.5f);
        return cell;
    }

    public final x1 createImageCell(Bitmap bitmap) throws d_2, IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        q img = q.G(stream.toByteArray());
        img.O(100, 100);
        x1 cell = new x1(img, false);
        cell.s = 0;
        return cell;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast to T is erased, the original exception is thrown unchanged, and callers
        // never have to declare it. The RuntimeException return type lets call sites write "throw
        // sneakyThrow(...)" so the compiler sees the branch end. Checked exceptions reach
        // generate()'s catch, while Errors pass through it.
        throw (T) thrown;
    }
}
