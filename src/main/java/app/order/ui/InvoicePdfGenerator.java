/*
 * Builds a PDF invoice for one order with iText, then hands the file to a share or view action.
 * generate loads the invoice settings into fields, decodes the optional logo and stamp images,
 * picks the fonts and opens an A4 document. It then fills one full-width table through
 * addCustomerInfo (site, address, contacts, logo) and addItemsSection (order facts, item rows,
 * totals, delivery details), and appends the stamp section from addHeader below that table. The
 * text-cell helpers at the end use the fonts that generate sets, so generate must run before them.
 * The last written file path is kept in shared preferences, so each run deletes the previous
 * invoice.
 */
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

import com.itextpdf.text.Element;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One instance serves a single order. generate sets the fonts, the currency label and the settings
 * strings that every section method reads.
 */
public final class InvoicePdfGenerator {

    // Factor fields
    public String descriptionFactor = "";
    /**
     * Overwritten by generate from the store settings, like the other string fields here. The
     * empty defaults only show if a section method runs without generate.
     */
    public String phoneFactor = "";
    /**
     * addCustomerInfo appends the postcode text to this field itself. The field stays correct only
     * because generate reloads it before each build.
     */
    public String addressFactor = "";
    public String emailFactor = "";
    /**
     * When non-empty, addCustomerInfo appends it to addressFactor behind a fixed label.
     */
    public String postFactor = "";

    // Settings
    public String logoPath = "";
    /**
     * The stamp is decoded only when a file exists at this path.
     */
    public String stampPath = "";
    /**
     * Expected values are "100", "200" and "300", which generate maps to 7, 12 and 16 point fonts;
     * any other value keeps 12. "300" also widens the label column in addItemsSection.
     */
    public String fontSizeFactor = "200";

    // Bitmaps
    public Bitmap stampBitmap = null;
    /**
     * Stays null when the logo file is missing, which collapses the logo table to one column.
     */
    public Bitmap logoBitmap = null;

    // PDF objects
    public FileOutputStream outputStream;
    /**
     * Opened and closed inside generate. After a failure, the finally block there closes it again
     * only if it is still open.
     */
    public Document document;
    /**
     * Both fonts are created in generate, and every text-cell helper depends on them being set.
     */
    public Font regularFont;
    public Font boldFont;

    // Formatter
    public final DecimalFormat priceFormat = new DecimalFormat("#,###");

    /**
     * Used for shared preferences, the external files directory, the FileProvider URI and starting
     * the activity.
     */
    public final Context context;
    public final Order order;
    /**
     * Chooses what happens after the file is written. 0 and 1 call shareViaWhatsApp with two
     * different package names, 2 opens a chooser to view the PDF, and any other value only writes
     * the file.
     */
    public final int shareTarget;
    /**
     * Set in generate: IRR and IRT map to fixed labels, and any other currency code is shown as
     * is.
     */
    public String currencyLabel = "";
    public String siteFactor = "";

    public InvoicePdfGenerator(Context context, Order order, int shareTarget) {
        this.context = context;
        this.order = order;
        this.shareTarget = shareTarget;
    }

    /**
     * Appends the description and the optional stamp image as a borderless table directly to the
     * document, not to the main table, so the call order in generate decides where it lands.
     * Nothing is added when there is neither a stamp nor a description. With a stamp the table has
     * two columns weighted 2:8 (20% and 80% of the width); without one, a single column holds only
     * the description.
     */
    public final void addHeader(Document doc) {
        try {
            if (stampBitmap == null && descriptionFactor.length() == 0) return;

            PdfPTable stampTable = stampBitmap == null ? new PdfPTable(1) : new PdfPTable(2);
            stampTable.setWidthPercentage(100f);
            stampTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            if (stampBitmap != null) {
                float c1 = 2f;
                float c2 = 8f;
                float[] headerwidths = { c1, c2 };
                // setWidths throws when the widths do not match the column count
                stampTable.setWidths(headerwidths);
            }

            PdfPCell labelCell = createLabelCell(descriptionFactor, 0, regularFont);
            // createLabelCell aligns text right, so the left alignment and extra top padding here
            // apply only to this header text.
            labelCell.setLeading(0, 1.5f);
            labelCell.setPaddingTop(16f);
            labelCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            stampTable.addCell(labelCell);

            if (stampBitmap != null) {
                PdfPCell imageCell = createImageCell(stampBitmap);
                imageCell.setPaddingTop(16f);
                stampTable.addCell(imageCell);
            }

            doc.add(stampTable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds two rows to the main table: first the centered site URL in bold, then a block with the
     * address, phone, site and email. When a logo exists, that block shares its row with the logo
     * in an 8:2 split (80% and 20%); otherwise the block fills the row alone. Checked iText
     * exceptions leave through sneakyThrow.
     */
    public final void addCustomerInfo(PdfPTable mainTable) {
        try {
            PdfPTable headerTable = new PdfPTable(1);
            String siteUrl = StoreSettings.Companion.getSite().getUrl();

            PdfPCell siteName = createLabelCell(siteUrl, 0, boldFont);
            siteName.setPaddingBottom(16f);
            siteName.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerTable.addCell(siteName);

            PdfPTable infoTable = new PdfPTable(1);
            if (postFactor.length() > 0) {
                // Mutates the field, so running this method twice on one instance appends the
                // postcode twice; generate reloads addressFactor before each build.
                addressFactor += " \u06A9\u062F\u067E\u0633\u062A\u06CC " + postFactor;
            }
            infoTable.addCell(createBilingualCell("آدرس: ", addressFactor));
            infoTable.addCell(createBilingualCell("تلفن: ", phoneFactor));

            PdfPTable contactTable = new PdfPTable(2);
            contactTable.setWidthPercentage(100f);
            float[] contactWidths = { 1f, 1f };
            contactTable.setWidths(contactWidths);

            contactTable.addCell(createBilingualCell("سایت: ", siteFactor));
            // The empty cell in the else branch keeps the two-column contact row complete, because
            // iText does not render a row that is left unfilled.
            if (emailFactor.length() > 0) {
                PdfPCell emailCell = createBilingualCell("ایمیل: ", emailFactor);
                contactTable.addCell(emailCell);
            } else {
                contactTable.addCell(createBilingualCell("", ""));
            }

            PdfPCell contactCell = new PdfPCell(contactTable);
            contactCell.setBorder(0);
            infoTable.addCell(contactCell);

            PdfPTable logoTable = logoBitmap == null ? new PdfPTable(1) : new PdfPTable(2);
            logoTable.setWidthPercentage(100f);

            PdfPCell infoCell = new PdfPCell(infoTable);
            infoCell.setBorder(0);
            infoCell.setPaddingRight(16f);

            PdfPCell logoCellPart = null;

            if (logoBitmap != null) {
                float logoc1 = 8f;
                float logoc2 = 2f;
                float[] logoWidths = { logoc1, logoc2 };
                logoTable.setWidths(logoWidths);

                // The info cell is added first, so it lands in the wide 8 column and the logo in
                // the narrow 2 column.
                logoTable.addCell(infoCell);
                logoCellPart = createImageCell(logoBitmap);
            } else {
                // Without a logo, the single-column table just holds the info cell, which the
                // shared line below adds.
                logoCellPart = infoCell;
            }
            logoTable.addCell(logoCellPart);

            // The site header must be added before the logo row, because the main table has one
            // column and its rows appear in insertion order.
            PdfPCell endParagraph = new PdfPCell(headerTable);
            endParagraph.setBorder(0);
            mainTable.addCell(endParagraph);

            logoTable.setSpacingBefore(24f);
            PdfPCell logoParagraph = new PdfPCell(logoTable);
            logoParagraph.setBorder(0);
            mainTable.addCell(logoParagraph);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds five kinds of rows to the main table in order: an order-facts box, a shaded column
     * header, one row per line item with an optional store-name row, a shaded totals block, and a
     * delivery and payment box. The borders on the wrapper cells make these rows read as one
     * framed panel. Any failure, such as a NumberFormatException from a price string, is rethrown
     * unchecked.
     */
    public final void addItemsSection(PdfPTable mainTable) {
        try {
            PdfPTable infoTable1 = new PdfPTable(2);
            infoTable1.setWidthPercentage(100f);

            // With "300" the label column gets 1.2 of 3 parts (40%); any other size gives it 1 of
            // 3 (about 33%), and the values take the rest.
            if ("300".equals(fontSizeFactor)) {
                float arr1col1 = 1.2f;
                float arr1col2 = 1.8f;
                float[] infoWidths1 = { arr1col1, arr1col2 };
                infoTable1.setWidths(infoWidths1);
            } else {
                float arr2col1 = 1.0f;
                float arr2col2 = 2.0f;
                float[] infoWidths1 = { arr2col1, arr2col2 };
                infoTable1.setWidths(infoWidths1);
            }
            infoTable1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            BillingAddress billing = order.getBillingAddress();
            String customerName = (billing == null ? null : billing.getFirstName()) + " " +
                    (billing == null ? null : billing.getLastName());
            // Falls back to the shipping name when the billing name is too short. For example,
            // empty first and last names join to " " (length 1), which triggers the fallback,
            // while "A B" (length 3) is kept.
            if (customerName.length() < 3) {
                ShippingAddress shipping = order.getShippingAddress();
                customerName = (shipping == null ? null : shipping.getFirstName()) + " " +
                        (shipping == null ? null : shipping.getLastName());
            }
            infoTable1.addCell(createBilingualCell("مشتری: ", customerName));

            String registerDate = "نامشخص";
            try {
                String inputPattern = "yyyy-MM-dd";
                String inputDateStr = order.getDateCreated();
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());

                // parse reads the leading yyyy-MM-dd part and ignores any trailing time text. A
                // malformed date throws, the exception is swallowed, and the default label stays
                // in place.
                Date date = inputFormat.parse(inputDateStr);
                Date x = new Date();

                long timeDifferenceInMilliseconds = x.getTime() - date.getTime();
                long days = timeDifferenceInMilliseconds / (1000 * 60 * 60 * 24);

                PersianDateImpl pdate = new PersianDateImpl();
                pdate.setDate(date);
                // Converts the parsed day to the Persian calendar and writes it as day-month-year
                // joined by hyphens.
                registerDate = pdate.getPersianDay() + "-" + pdate.getPersianMonth() + "-" + pdate.getPersianYear();

            } catch (Exception ignored) {}
            infoTable1.addCell(createBilingualCell("تاریخ سفارش: ", registerDate));

            infoTable1.addCell(createBilingualCell("شماره تلفن: ", order.getBillingAddress().getPhone()));
            infoTable1.addCell(createBilingualCell("شناسه سفارش: ", String.valueOf(order.getId())));

            PdfPCell infoCell1 = new PdfPCell(infoTable1);
            // iText border bits are TOP=1, BOTTOM=2, LEFT=4 and RIGHT=8, so 13 draws top, left and
            // right. This box opens the frame, the later wrappers with 12 (left and right)
            // continue it, and the final box with 14 closes it.
            infoCell1.setBorder(13);
            infoCell1.setPadding(16f);
            mainTable.addCell(infoCell1);

            PdfPTable productTable = new PdfPTable(7);
            productTable.setWidthPercentage(100f);
            // Seven column weights summing to 10. Each item row repeats the same array so its
            // cells line up under these headers, and under right-to-left direction the first
            // header is the rightmost column.
            float[] productWidths = { 1.8f, 0.7f, 1.2f, 1.8f, 3, 1, 0.5f };
            productTable.setWidths(productWidths);
            productTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            productTable.addCell(createValueCell("#", boldFont));
            productTable.addCell(createValueCell("شناسه", boldFont));
            productTable.addCell(createValueCell("نام محصول", boldFont));
            productTable.addCell(createValueCell("قیمت", boldFont));
            productTable.addCell(createValueCell("تخفیف", boldFont));
            productTable.addCell(createValueCell("تعداد", boldFont));
            productTable.addCell(createValueCell("قیمت کل", boldFont));

            // The header table sits in a shaded cell inside a one-column container, so the grey
            // spans the full width while the outer wrapper supplies the side padding and frame
            // borders.
            PdfPCell headerCell = new PdfPCell(productTable);
            headerCell.setBorder(0);
            headerCell.setBackgroundColor(new BaseColor(239, 239, 239, 255));

            PdfPTable headerContainer = new PdfPTable(1);
            headerContainer.setWidthPercentage(100f);
            headerContainer.addCell(headerCell);

            PdfPCell wrapper = new PdfPCell(headerContainer);
            wrapper.setPaddingLeft(16f);
            wrapper.setPaddingRight(16f);
            wrapper.setBorder(12);
            mainTable.addCell(wrapper);

            int num = 1;
            List<LineItem> lines = order.getLineItems();
            int length = lines.size();

            for (int i = 0; i < length; i++) {
                LineItem item = lines.get(i);
                PdfPTable table = new PdfPTable(7);
                table.setWidthPercentage(100f);

                float[] dataWidths = { 1.8f, 0.7f, 1.2f, 1.8f, 3, 1, 0.5f };
                table.setWidths(dataWidths);
                table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

                table.addCell(createValueCell(String.valueOf(num), regularFont));

                // When the SKU is empty, the product id is printed instead.
                if (item.getSku().length() > 0) {
                    table.addCell(createValueCell(item.getSku(), regularFont));
                } else {
                    table.addCell(createValueCell(String.valueOf(item.getProductId()), regularFont));
                }
                table.addCell(createValueCell(item.getName(), regularFont));

                // Unit price is the line subtotal divided by quantity. For example, subtotal
                // "120000" and quantity 3 give 40000, which the "#,###" pattern prints as
                // "40,000".
                String priceStr = priceFormat.format(Double.parseDouble(item.getSubtotal()) / (double)item.getQuantity()) + " " + currencyLabel;
                table.addCell(createValueCell(priceStr, regularFont));

                // Discount is subtotal minus total; subtotal 120000 and total 100000 print
                // "20,000". The currency label is appended only when the formatted text is longer
                // than two characters, so "0" or "50" appear without it while "500" gets it.
                String discountStr = priceFormat.format(Double.parseDouble(item.getSubtotal()) - Double.parseDouble(item.getTotal()));
                if (discountStr.length() > 2) discountStr += " " + currencyLabel;
                table.addCell(createValueCell(discountStr, regularFont));

                // Cast to int, so only the whole part of the quantity is shown.
                String qtyStr = String.valueOf((int) item.getQuantity());
                table.addCell(createValueCell(qtyStr, regularFont));

                String totalStr = priceFormat.format(Double.parseDouble(item.getTotal())) + " " + currencyLabel;
                table.addCell(createValueCell(totalStr, regularFont));

                PdfPCell rowWrapper = new PdfPCell(table);
                rowWrapper.setBorder(12);
                rowWrapper.setPaddingRight(16f);
                rowWrapper.setPaddingLeft(16f);
                mainTable.addCell(rowWrapper);

                // The store row appears only when the showStore setting is exactly the string
                // "true". Commas and spaces are stripped just to test for an empty name; the
                // printed text is the unmodified store name.
                if ("true".equals(StoreSettings.Companion.getFactor().getShowStore())) {
                    String storeN = lines.get(i).getStoreName().replace(",", "").replace(" ", "");
                    if (storeN.length() > 0) {
                        PdfPTable storeTable = new PdfPTable(1);
                        storeTable.addCell(createValueCell(lines.get(i).getStoreName(), regularFont));
                        PdfPCell storeCell = new PdfPCell(storeTable);
                        storeCell.setBorder(12);
                        storeCell.setPaddingRight(16f);
                        storeCell.setPaddingLeft(16f);
                        mainTable.addCell(storeCell);
                    }
                }
                num++;
            }

            PdfPTable totalTable = new PdfPTable(2);
            totalTable.setWidthPercentage(100f);
            float[] totalWidths = { 1.8f, 8.2f };
            totalTable.setWidths(totalWidths);
            totalTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // This amount is recomputed from the line totals, while the discount, shipping and fee
            // rows come straight from order fields.
            double sum = 0;
            for (LineItem item : order.getLineItems()) {
                sum += Double.parseDouble(item.getTotal());
            }

            totalTable.addCell(createLabelCell("جمع مبلغ", 8, regularFont));
            totalTable.addCell(createValueCell(priceFormat.format(sum) + " " + currencyLabel, boldFont));

            totalTable.addCell(createLabelCell("جمع تخفیف", 8, regularFont));
            totalTable.addCell(createValueCell(priceFormat.format(Double.parseDouble(order.getTotalDiscount())) + " " + currencyLabel, boldFont));

            totalTable.addCell(createLabelCell("هزینه حمل و نقل", 8, regularFont));
            totalTable.addCell(createValueCell(priceFormat.format(Double.parseDouble(order.getTotalShipping())) + " " + currencyLabel, boldFont));

            // Adds one label and amount row per fee line, using the fee's own name as the label.
            for (FeeLine fee : order.getFeeLines()) {
                totalTable.addCell(createLabelCell(fee.getName(), 8, regularFont));
                totalTable.addCell(createValueCell(priceFormat.format(Double.parseDouble(fee.getTotal())) + " " + currencyLabel, boldFont));
            }

            // In the grand-total row, the first cell holds this nested 1:3 table with the
            // bilingual total and a separate title cell. The second cell repeats the total
            // formatted with "#,###".
            PdfPTable innerTable = new PdfPTable(2);
            innerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            innerTable.setWidths(new float[] { 1, 3 });
            // This parses the order total as a double and drops any fractional part before
            // formatting.
            innerTable.addCell(createBilingualCell("جمع کل:", NumberFormatting.format((long) Double.parseDouble(order.getTotal())) + " " + currencyLabel));

            PdfPCell totalTitleCell = new PdfPCell(new Phrase(Float.NaN, "جمع کل",  regularFont));
            totalTitleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            totalTitleCell.setVerticalAlignment(1);
            totalTitleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            totalTitleCell.setPaddingTop(4f);
            totalTitleCell.setPaddingBottom(4f);
            totalTitleCell.setLeading(0, 1.5f);
            totalTitleCell.setBorder(0);
            innerTable.addCell(totalTitleCell);

            // Adding a table wraps it in a default cell of totalTable, which here fills the narrow
            // 1.8 column.
            totalTable.addCell(innerTable);
            totalTable.addCell(createValueCell(priceFormat.format(Double.parseDouble(order.getTotal())) + " " + currencyLabel, boldFont));

            // Same wrapping as the column header: a shaded full-width cell inside a one-column
            // table, framed by the side borders of the outer wrapper.
            PdfPTable backgroundTable = new PdfPTable(1);
            backgroundTable.setWidthPercentage(100f);
            PdfPCell totalCell = new PdfPCell(totalTable);
            totalCell.setBorder(0);
            totalCell.setBackgroundColor(new BaseColor(239, 239, 239, 255));
            backgroundTable.addCell(totalCell);

            PdfPCell finalWrapper = new PdfPCell(backgroundTable);
            finalWrapper.setPaddingLeft(16f);
            finalWrapper.setPaddingRight(16f);
            finalWrapper.setBorder(12);
            mainTable.addCell(finalWrapper);

            PdfPTable finalInfoTable = new PdfPTable(1);
            finalInfoTable.setWidthPercentage(100f);
            finalInfoTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            // Joins the state name, city and both address lines with single spaces. If the result
            // is under four characters, such as the three separators with no text, the billing
            // address is used instead.
            String deliveryAddress = StateNames.Companion.getStateName(order.getShippingAddress().getState()) + " " + order.getShippingAddress().getCity() + " " + order.getShippingAddress().getAddress1() + " " + order.getShippingAddress().getAddress2();
            if (deliveryAddress.length() < 4) {
                deliveryAddress = StateNames.Companion.getStateName(order.getBillingAddress().getState()) + " " + order.getBillingAddress().getCity() + " " + order.getBillingAddress().getAddress1() + " " + order.getBillingAddress().getAddress2();
            }
            finalInfoTable.addCell(createBilingualCell("محل تحویل: ", deliveryAddress));

            // The postcode prefers the shipping address and falls back to billing; the row is left
            // out when both are empty.
            String finalPostcode = order.getShippingAddress().getPostcode();
            if (finalPostcode.length() == 0) finalPostcode = order.getBillingAddress().getPostcode();
            if (finalPostcode.length() > 0) {
                finalInfoTable.addCell(createBilingualCell("کدپستی: ", finalPostcode));
            }

            List<ShippingLine> shippingLines = order.getShippingLines();
            // Only the first shipping line's method title is printed, even when the order has
            // several.
            if (shippingLines != null && !shippingLines.isEmpty()) {
                finalInfoTable.addCell(createBilingualCell("روش حمل و نقل: ", shippingLines.get(0).getMethodTitle()));
            }

            finalInfoTable.addCell(createBilingualCell("روش پرداخت: ", order.getPaymentTitle()));

            if (order.getCustomerNote().length() > 0) {
                finalInfoTable.addCell(createBilingualCell("یادداشت مشتری: ", order.getCustomerNote()));
            }

            PdfPCell finalInfoCell = new PdfPCell(finalInfoTable);
            // 14 draws bottom, left and right, closing the frame that the top box opened.
            finalInfoCell.setBorder(14);
            finalInfoCell.setPadding(16f);
            mainTable.addCell(finalInfoCell);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves the currency label, copies the invoice settings into fields, decodes the logo and
     * stamp when their files exist, and creates both fonts. It then deletes the previous invoice,
     * writes the new PDF and acts on shareTarget. Errors while writing or sharing are only logged
     * under the tag "amon".
     */
    public final void generate() {
        if ("IRR".equals(order.getCurrency())) {
            currencyLabel = "ریال";
        } else if ("IRT".equals(order.getCurrency())) {
            currencyLabel = "تومان";
        } else {
            currencyLabel = order.getCurrency();
        }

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

        File stampFile = new File(stampPath);
        if (stampFile.exists()) {
            stampBitmap = BitmapFactory.decodeFile(stampFile.getAbsolutePath());
        }

        File logoFile = new File(logoPath);
        if (logoFile.exists()) {
            logoBitmap = BitmapFactory.decodeFile(logoFile.getAbsolutePath());
        }

        float fs = 12f;
        // A switch on the setting string; unknown values keep the 12 point default set just above.
        switch (fontSizeFactor) {
            case "100": fs = 7f; break;
            case "200": fs = 12f; break;
            case "300": fs = 16f; break;
        }
        // The font is loaded from the assets path with Identity-H encoding and embedded (true), so
        // Unicode text such as the Persian labels is drawn with the font's own glyphs.
        regularFont = FontFactory.getFont("assets/osy.ttf", "Identity-H", true, fs);
        // style 1 is bold
        boldFont = FontFactory.getFont("assets/osy.ttf", "Identity-H", true, fs, 1);

        android.content.SharedPreferences sh = context.getSharedPreferences("factorData", Context.MODE_PRIVATE);

        // Deletes the file saved by the previous run, so only the latest invoice stays on disk.
        // The new path is saved before writing, so the next run can remove this one.
        String path = "";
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
            // Slashes and the platform separator become underscores, so the name cannot form
            // subdirectories. For example, first name "A/B", last name "C" and id 42 give "A_B C
            // 42.pdf".
            String fileName = name.replace('/', '_').replace(File.separatorChar, '_');
            File file = new File(context.getExternalFilesDir(null), fileName + ".pdf");
            sh.edit().putString("path", file.getPath()).apply();

            outputStream = new FileOutputStream(file);

            // A4 page with 20 point margins on every side.
            document = new Document(PageSize.A4, 20, 20, 20, 20);
            PdfWriter.getInstance(document, outputStream);

            PdfPTable mainTable = new PdfPTable(1);
            mainTable.setWidthPercentage(100f);

            document.open();

            // Customer info must come before the items section, because both append rows to the
            // same one-column table.
            addCustomerInfo(mainTable);
            addItemsSection(mainTable);

            document.add(mainTable);
            // Runs after the main table is added, so the description and stamp appear at the end
            // of the document.
            addHeader(document);
            document.close();
            // Closing happens before any sharing, so the file is fully written before its URI is
            // handed on.
            outputStream.close();

            if (shareTarget == 0) {
                // The FileProvider authority is the package name plus ".provider"; it must match
                // the provider declared for the app.
                Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                StateNames.Companion.shareViaWhatsApp(context, fileUri, order.getBillingAddress().getPhone(), "com.whatsapp.w4b");
                return;
            }
            // Same as target 0, but a different package name goes to shareViaWhatsApp.
            if (shareTarget == 1) {
                    Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                    StateNames.Companion.shareViaWhatsApp(context, fileUri, order.getBillingAddress().getPhone(), "com.whatsapp");
                return;
            }

            if (shareTarget == 2) {
                try {
                    Uri path2 = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                    // ACTION_VIEW with the content URI plus a read grant lets the chosen viewer
                    // open the app's file. The chooser has no title.
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, path2);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(i, null));
                } catch (Exception e) {
                    Log.i("amon", e.toString());
                }
            }

        } catch (Exception e) {
            Log.i("amon", e.toString());
        } finally {
            try {
                // After a successful run isOpen is false, so this second close only acts when an
                // exception left the document open.
                if (document != null && document.isOpen()) document.close();
            } catch (Exception ignored) {}
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException ignored) {}
        }
    }

    /**
     * Builds a right-aligned, right-to-left text cell. The int parameter goes straight to
     * setBorder, so 0 means no border and 8 draws only the right border, as the totals labels use.
     */
    public final PdfPCell createLabelCell(String text, int align, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(Float.NaN, text, font));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setVerticalAlignment(1);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setBorder(align);
        cell.setLeading(0, 1.5f);
        return cell;
    }

    /**
     * Centered right-to-left text cell with 8 points of bottom padding and iText's default box
     * border. It is used for column headers, item values and amounts.
     */
    public final PdfPCell createValueCell(String text, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(Float.NaN, text, font));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(1);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setPaddingBottom(8f);
        cell.setLeading(0, 1.5f);
        return cell;
    }

    /**
     * Puts a bold label and a regular value into one phrase with 16 point leading, so they flow
     * and wrap as a single right-to-left line in a borderless cell.
     */
    public final PdfPCell createBilingualCell(String label, String value) {
        Phrase phrase = new Phrase(16f);
        Object unusedChunk = Chunk.NEWLINE;
        phrase.add(new Chunk(label, boldFont));
        phrase.add(new Chunk(value, regularFont));

        PdfPCell cell = new PdfPCell(phrase);
        cell.setVerticalAlignment(1);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setBorder(0);
        cell.setLeading(0, 1.5f);
        cell.setLeading(0, 1.5f);
        return cell;
    }

    /**
     * Re-encodes the bitmap as PNG bytes so iText can build an Image from them, then scales it to
     * fit within 100 by 100 points while keeping its aspect ratio. The false flag keeps that size
     * instead of fitting the image to the cell.
     */
    public final PdfPCell createImageCell(Bitmap bitmap) throws BadElementException, IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image img = Image.getInstance(stream.toByteArray());
        img.scaleToFit(100, 100);
        PdfPCell cell = new PdfPCell(img, false);
        cell.setBorder(0);
        return cell;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees each path end.
        throw (T) thrown;
    }
}
