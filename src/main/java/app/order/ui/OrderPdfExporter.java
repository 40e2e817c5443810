/*
 * Builds one A4 PDF of invoices for a list of orders and then asks the system to open it.
 * generatePdf deletes the file recorded by the previous run and writes the new file, recording its
 * path in private preferences. For each order it sets currentOrder, fills one outer table through
 * addCustomerInfo and addOrderBody, adds that table and then the title table, and starts a new
 * page. The table-building methods read shared fields (fonts, shop details, currency,
 * currentOrder) and use the three cell factories. Checked library exceptions are rethrown through
 * sneakyThrow, so a failure on any order ends generatePdf's loop and reaches its logging catch.
 */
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

import com.itextpdf.text.Element;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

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
    /**
     * Used both for preferences and file paths and for starting the viewer activity, so it must be
     * able to start activities.
     */
    public final Context context;
    public final List<Order> orders;
    public final String siteName;
    /**
     * The pattern groups thousands and shows no decimals, so 1500000.4 prints as "1,500,000" with
     * the default locale's grouping separator; every amount in the invoice goes through this one
     * formatter.
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#,###");

    /**
     * Set by generatePdf before each order's body is built; addOrderBody reads it instead of
     * taking the order as a parameter.
     */
    public Order currentOrder;
    public String title = "";
    public String phone = "";
    public String note = "";
    public String address = "";
    public String email = "";
    public String website = "";
    public String placeholder = "";
    public String currency = "";
    /**
     * Only the value "300" changes layout, widening the left column of the order header table; any
     * other value uses the 1:2 split.
     */
    public String resolution = "200";
    @Nullable
    public Bitmap logo;
    /**
     * font1 is used for values and body text and font2 for labels and headers; neither is assigned
     * in this class, so callers set both before calling generatePdf.
     */
    public Font font1;
    public Font font2;
    /**
     * doc and out are held in fields so the error path in generatePdf can close whichever of them
     * was opened before the failure.
     */
    public Document doc;
    public FileOutputStream out;

    public OrderPdfExporter(@NotNull Context context, @NotNull List<Order> orders, @NotNull String siteName) {
        this.context = context;
        this.orders = orders;
        this.siteName = siteName;
    }

    /**
     * Adds a full-width right-to-left table after each order's content; with an empty title the
     * table is still added but has no cell.
     */
    public final void addTitle(Document document) {
        try {
            PdfPTable titleTable = new PdfPTable(1);
            titleTable.setWidthPercentage(100.0F);
            titleTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            if (title.length() > 0) {
                PdfPCell titleCell = this.createHeading(title, 0, font1);
                titleCell.setLeading(0.0F, 1.5F);
                titleCell.setPaddingTop(16.0F);
                // Overrides the right alignment that createHeading sets, so the title sits at the
                // left edge.
                titleCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                titleTable.addCell(titleCell);
            }
            document.add(titleTable);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Runs the whole export in order: removes the old file, writes all orders, closes the PDF,
     * then opens it.
     */
    public final void generatePdf() {
        SharedPreferences sp = context.getSharedPreferences("factorData", Context.MODE_PRIVATE);

        // The previous run's file is deleted by its stored path before the new one is written; an
        // empty stored path skips the delete.
        if (sp.contains("path")) {
            String path = sp.getString("path", "");
            Objects.requireNonNull(path);
            if (path.length() > 0) {
                File fl = new File(path);
                fl.delete();
            }
        }

        try {

            // The file name is fixed, so each run replaces the same file in the app's external
            // files directory.
            File dir = context.getExternalFilesDir(null);
            File file = new File(dir, "فاکتور سفارشات.pdf");

            // The path is stored before writing, so the next run deletes this file even when this
            // run fails partway.
            sp.edit().putString("path", file.getPath()).apply();
            out = new FileOutputStream(file);
            Document document = new Document(PageSize.A4, 20.0F, 20.0F, 20.0F, 20.0F);
            doc = document;
            // Binds the document to the stream; the document must be opened only after this call.
            PdfWriter.getInstance(document, out);

            doc.open();

            Iterator<Order> orderIterator = this.orders.iterator();

            // One page per order; if an earlier order throws, the later orders are not written and
            // the catch below closes the file.
            while (orderIterator.hasNext()) {
                Order ite = orderIterator.next();
                // Must be set before addOrderBody, which reads the order from this field.
                this.currentOrder = ite;
                PdfPTable head = new PdfPTable(1);
                head.setWidthPercentage(100.0F);
                this.addCustomerInfo(head);
                this.addOrderBody(head);
                doc.add(head);
                // The title table is added after the order's tables, so it follows the order
                // content.
                this.addTitle(doc);
                // Ends the page so the next order starts on a fresh page.
                doc.newPage();
            }

            doc.close();
            out.close();

            // Viewing errors are caught on their own, so a failure to open the viewer still leaves
            // the finished file on disk.
            try {
                // The URI comes from a FileProvider whose authority is the package name plus
                // ".provider", and the read-permission flag lets the chosen app open it.
                Intent shareIntent = new Intent(Intent.ACTION_VIEW,
                        FileProvider.getUriForFile(context,
                                context.getApplicationContext().getPackageName() + ".provider", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent, null));
            } catch (Exception shareError) {
                Log.i("amon", shareError.toString());
            }
        } catch (Exception error) {
            // Failures are only logged here; the method returns normally and the caller receives
            // no error.
            Log.i("amon", error.toString());
            // Each close is wrapped separately so a failure closing the document still lets the
            // file stream be closed.
            try { if (doc != null && doc.isOpen()) doc.close(); } catch (Exception ignored) {}
            try { if (out != null) out.close(); } catch (Exception ignored) {}
        }

    }

    /**
     * The int parameter goes to setBorder, not to alignment: in iText's border bitmask 0 draws no
     * border and 8 draws only the right side.
     */
    public final PdfPCell createHeading(String text, int align, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(Float.NaN, text, font));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setVerticalAlignment(1);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        // Text is always right-aligned with right-to-left runs; callers change alignment after
        // creation when needed.
        cell.setBorder(align);
        cell.setLeading(0.0F, 1.5F);
        return cell;
    }

    /**
     * Centered table cell with the default border and 8 points of bottom padding, used for the
     * item grid and the amounts in the totals block.
     */
    public final PdfPCell createCell(String text, Font font) {
        PdfPCell cellar = new PdfPCell(new Phrase(Float.NaN, text, font));
        cellar.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellar.setVerticalAlignment(1);
        cellar.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cellar.setPaddingBottom(8.0F);
        cellar.setLeading(0.0F, 1.5F);
        return cellar;
    }

    /**
     * Puts the label in font2 and the value in font1 inside one borderless cell, so each caption
     * and its value wrap together on a 16-point leading.
     */
    @NotNull
    public final PdfPCell createLabelValue(String label, String value) {
        Phrase labelPhrase = new Phrase(16.0F);
        labelPhrase.add(new Chunk(label, font2));
        labelPhrase.add(new Chunk(value, font1));
        PdfPCell cellar = new PdfPCell(labelPhrase);
        cellar.setVerticalAlignment(1);
        cellar.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cellar.setBorder(0);
        cellar.setLeading(0.0F, 1.5F);
        cellar.setLeading(0.0F, 1.5F);
        return cellar;
    }

    /**
     * Adds two rows to the given table: the site name centered, then a block with address, phone,
     * website and email beside an optional logo.
     */
    public final void addCustomerInfo(PdfPTable table) {
        try {
            PdfPTable s = new PdfPTable(1);
            // Passing 0 as the border argument leaves the site-name cell without a border.
            PdfPCell namecell = this.createHeading(siteName, 0, font2);
            namecell.setPaddingBottom(16.0F);
            namecell.setHorizontalAlignment(Element.ALIGN_CENTER);
            s.addCell(namecell);
            PdfPTable metaData = new PdfPTable(1);
            metaData.addCell(this.createLabelValue("آدرس: ", address));
            metaData.addCell(this.createLabelValue("تلفن: ", phone));
            // The two equal columns put website and email on one line.
            PdfPTable nested = new PdfPTable(2);
            nested.setWidthPercentage(100.0F);
            nested.setWidths(new float[]{1.0F, 1.0F});

            nested.addCell(this.createLabelValue("سایت: ", website));

            // The email cell is added only when an email is set. Otherwise an empty cell fills
            // the second column of this two-column row.
            if (email.length() > 0) {
                nested.addCell(this.createLabelValue("ایمیل: ", email));
            } else {
                nested.addCell(this.createLabelValue("", ""));
            }

            PdfPCell p2 = new PdfPCell(nested);
            p2.setBorder(0);
            metaData.addCell(p2);
            PdfPTable infoTable;
            // The info table has one column without a logo and two columns with one, and the same
            // condition below decides which cells are added, so both checks must stay in step.
            if (logo == null) {
                infoTable = new PdfPTable(1);
            } else {
                infoTable = new PdfPTable(2);
            }

            infoTable.setWidthPercentage(100.0F);
            PdfPCell info = new PdfPCell(metaData);
            info.setBorder(0);
            info.setPaddingRight(16.0F);

            if (logo == null) {
                infoTable.addCell(info);
            } else {
                // Widths 8:2 give the contact block 80 percent of the row and the logo 20 percent.
                infoTable.setWidths(new float[]{8.0F, 2.0F});
                infoTable.addCell(info);
                Bitmap bitmap = logo;
                Objects.requireNonNull(bitmap);
                ByteArrayOutputStream logoStream = new ByteArrayOutputStream();
                // The bitmap is converted to PNG bytes because iText's Image is built from encoded
                // image data.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, logoStream);
                Image logoImage = Image.getInstance(logoStream.toByteArray());
                // Scales the logo down, keeping its aspect ratio, to fit a 100-by-100-point box.
                logoImage.scaleToFit(100.0F, 100.0F);
                PdfPCell logoParagraph = new PdfPCell(logoImage, false);
                logoParagraph.setBorder(0);
                infoTable.addCell(logoParagraph);
            }

            // The site-name row is added before the contact row, giving the page header its order.
            PdfPCell p1 = new PdfPCell(s);
            p1.setBorder(0);
            table.addCell(p1);
            infoTable.setSpacingBefore(24.0F);
            PdfPCell infoParagraph = new PdfPCell(infoTable);
            infoParagraph.setBorder(0);
            table.addCell(infoParagraph);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Adds the order's details to the given table in four stacked sections: the order header, the
     * item grid, the totals block, and delivery and payment details.
     */
    public final void addOrderBody(PdfPTable table) {
        try {
            PdfPTable topTable = new PdfPTable(2);
            topTable.setWidthPercentage(100.0F);
            // Widths are relative, so 1.2:1.8 and 1:2 give the first column 40 or 33 percent of
            // the width.
            if ("300".equals(resolution)) {
                topTable.setWidths(new float[]{1.2F, 1.8F});
            } else {
                topTable.setWidths(new float[]{1.0F, 2.0F});
            }

            topTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            // A missing billing address becomes the text "null null", which passes the length
            // check below; only an address with empty names falls back to shipping.
            String field = new StringBuilder()
                    .append(this.currentOrder.getBillingAddress() != null ? this.currentOrder.getBillingAddress().getFirstName() : null)
                    .append(' ')
                    .append(this.currentOrder.getBillingAddress() != null ? this.currentOrder.getBillingAddress().getLastName() : null)
                    .toString();

            // Names that join to fewer than 3 characters, such as first name "A" and an empty last
            // name giving "A ", switch to the shipping address names.
            if (field.length() < 3) {
                field = new StringBuilder()
                        .append(this.currentOrder.getShippingAddress() != null ? this.currentOrder.getShippingAddress().getFirstName() : null)
                        .append(' ')
                        .append(this.currentOrder.getShippingAddress() != null ? this.currentOrder.getShippingAddress().getLastName() : null)
                        .toString();
            }

            PdfPCell cellar = this.createLabelValue("مشتری: ", field);
            topTable.addCell(cellar);

            String date = "نامشخص";
            try {
                // Parses only the leading year-month-day part of the creation text; a parse
                // failure or a null date leaves the placeholder meaning unknown.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date gregorianDate = simpleDateFormat.parse(this.currentOrder.getDateCreated());
                Objects.requireNonNull(gregorianDate);
                long today = new Date().getTime();
                long created = gregorianDate.getTime();
                PersianDateImpl pdate = new PersianDateImpl();
                pdate.setDate(gregorianDate);

                // The Persian date is written day-month-year without zero padding.
                String pdformater1 = pdate.getPersianDay() + "-" + pdate.getPersianMonth() + "-" + pdate.getPersianYear();
                String pdformater2 = pdformater1;
                date = pdformater2;
            } catch (Exception ignored) {}

            PdfPCell cellar2 = this.createLabelValue("تاریخ سفارش: ", date);
            topTable.addCell(cellar2);

            // Only the billing phone is shown; a missing billing address or phone throws here and
            // stops the whole export.
            String phoneNumber = this.currentOrder.getBillingAddress() != null
                    ? this.currentOrder.getBillingAddress().getPhone()
                    : null;
            Objects.requireNonNull(phoneNumber);
            PdfPCell cellar3 = this.createLabelValue("شماره تلفن: ", phoneNumber);
            topTable.addCell(cellar3);

            // The four header cells fill the two-column table as two rows: customer and date, then
            // phone and order id.
            PdfPCell cellar4 = this.createLabelValue("شناسه سفارش: ", String.valueOf(this.currentOrder.getId()));
            topTable.addCell(cellar4);
            PdfPCell p1 = new PdfPCell(topTable);
            // 13 is the sum of top 1, left 4 and right 8 in iText's border bitmask, so this
            // section has no bottom line and joins the one below.
            p1.setBorder(13);
            p1.setPadding(16.0F);
            table.addCell(p1);
            // Header row for the item grid; the seven relative widths here must match those at
            // each item row, since every row is a separate table aligned only by equal widths.
            PdfPTable orderTable = new PdfPTable(7);
            orderTable.setWidthPercentage(100.0F);
            orderTable.setWidths(new float[]{1.8F, 0.7F, 1.2F, 1.8F, 3.0F, 1.0F, 0.5F});
            orderTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            PdfPCell cmn1 = this.createCell("#", font2);
            orderTable.addCell(cmn1);
            cmn1 = this.createCell("شناسه", font2);
            orderTable.addCell(cmn1);
            cmn1 = this.createCell("نام محصول", font2);
            orderTable.addCell(cmn1);
            cmn1 = this.createCell("قیمت", font2);
            orderTable.addCell(cmn1);
            cmn1 = this.createCell("تخفیف", font2);
            orderTable.addCell(cmn1);
            cmn1 = this.createCell("تعداد", font2);
            orderTable.addCell(cmn1);
            cmn1 = this.createCell("قیمت کل", font2);
            orderTable.addCell(cmn1);
            PdfPCell p2 = new PdfPCell(orderTable);
            p2.setBorder(0);
            p2.setBackgroundColor(new BaseColor(239, 239, 239, 255));
            PdfPTable headerTable = new PdfPTable(1);
            headerTable.setWidthPercentage(100.0F);
            headerTable.addCell(p2);
            PdfPCell p3 = new PdfPCell(headerTable);
            p3.setPaddingRight(16.0F);
            p3.setPaddingLeft(16.0F);
            // 12 draws left and right borders only, continuing the box from the section above; the
            // item rows and totals use the same value.
            p3.setBorder(12);
            table.addCell(p3);
            List<LineItem> items = this.currentOrder.getLineItems();
            // An empty item list gives -1 here, so the loop adds no rows and only the header
            // shows.
            int lastIndex = items.size() - 1;

            for (int i = 0; i <= lastIndex; i++) {
                LineItem ite = items.get(i);
                PdfPTable orderTable1 = new PdfPTable(7);
                orderTable1.setWidthPercentage(100.0F);
                float[] widths2 = new float[]{1.8F, 0.7F, 1.2F, 1.8F, 3.0F, 1.0F, 0.5F};
                orderTable1.setWidths(widths2);
                orderTable1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                // Row numbers start at 1 for the first item.
                String value1 = String.valueOf(i + 1);
                PdfPCell cellar1 = this.createCell(value1, font1);
                orderTable1.addCell(cellar1);
                // The SKU is shown when present, otherwise the product id.
                if (ite.getSku().length() > 0) {
                    value1 = ite.getSku();
                    cellar1 = this.createCell(value1, font1);
                    orderTable1.addCell(cellar1);
                } else {
                    value1 = String.valueOf(ite.getProductId());
                    cellar1 = this.createCell(value1, font1);
                    orderTable1.addCell(cellar1);
                }
                value1 = ite.getName();
                cellar1 = this.createCell(value1, font1);
                orderTable1.addCell(cellar1);
                // Unit price is subtotal divided by quantity, so a subtotal of 3000 with quantity
                // 2 shows "1,500" plus currency; a quantity of zero gives an infinite or NaN
                // value, not an exception.
                double value2 = Double.parseDouble(ite.getSubtotal()) / (double) ite.getQuantity();
                value1 = priceFormat.format(value2) + ' ' + currency;
                cellar1 = this.createCell(value1, font1);
                orderTable1.addCell(cellar1);
                // Discount is subtotal minus total, such as 3000 − 2500 = "500"; the currency is
                // appended only when the formatted text is longer than two characters, so "0" or
                // "50" shows without it.
                value1 = priceFormat.format(Double.parseDouble(ite.getSubtotal()) - Double.parseDouble(ite.getTotal()));
                if (value1.length() > 2) {
                    value1 += ' ' + currency;
                }

                cellar1 = this.createCell(value1, font1);
                orderTable1.addCell(cellar1);
                // The int cast drops any fractional part of the quantity.
                value1 = String.valueOf((int) ite.getQuantity());
                cellar1 = this.createCell(value1, font1);
                orderTable1.addCell(cellar1);
                value1 = priceFormat.format(Double.parseDouble(ite.getTotal())) + ' ' + currency;
                cellar1 = this.createCell(value1, font1);
                orderTable1.addCell(cellar1);
                PdfPCell p5 = new PdfPCell(orderTable1);
                p5.setBorder(12);
                p5.setPaddingRight(16.0F);
                p5.setPaddingLeft(16.0F);
                table.addCell(p5);
                // The store row is added only when the store setting equals "true" and the name
                // still has characters after commas and spaces are removed, so ", ," adds nothing.
                if ("true".equals(StoreSettings.factor.getShowStore()) && ite.getStoreName().replace(",", "").replace(" ", "").length() > 0) {
                    PdfPTable storeTable = new PdfPTable(1);
                    value1 = ite.getStoreName();
                    PdfPCell storesales = this.createCell(value1, font1);
                    storeTable.addCell(storesales);
                    PdfPCell storesaleparagraph = new PdfPCell(storeTable);
                    storesaleparagraph.setBorder(12);
                    storesaleparagraph.setPaddingRight(16.0F);
                    storesaleparagraph.setPaddingLeft(16.0F);
                    table.addCell(storesaleparagraph);
                }
            }

            // Totals block: each row pairs a right-bordered caption (border 8) with an amount
            // cell, in two columns at 18:82.
            orderTable = new PdfPTable(2);
            orderTable.setWidthPercentage(100.0F);
            orderTable.setWidths(new float[]{1.8F, 8.2F});
            orderTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            // The items sum is recomputed from line totals, not read from the order, so it
            // excludes shipping and fees.
            double itemsTotal = 0.0;
            Iterator<LineItem> itemIterator = this.currentOrder.getLineItems().iterator();

            while (itemIterator.hasNext()) {
                LineItem lineItem = itemIterator.next();
                itemsTotal += Double.parseDouble(lineItem.getTotal());
            }

            // Rows come in a fixed order: items sum, total discount, shipping, then one row per
            // fee line.
            PdfPCell fee = this.createHeading("جمع مبلغ", 8, font1);
            orderTable.addCell(fee);
            String value = priceFormat.format(itemsTotal) + ' ' + currency;
            PdfPCell fee2 = this.createCell(value, font2);
            orderTable.addCell(fee2);
            fee = this.createHeading("جمع تخفیف", 8, font1);
            orderTable.addCell(fee);
            value = priceFormat.format(Double.parseDouble(this.currentOrder.getTotalDiscount())) + ' ' + currency;
            fee2 = this.createCell(value, font2);
            orderTable.addCell(fee2);
            fee = this.createHeading("هزینه حمل و نقل", 8, font1);
            orderTable.addCell(fee);
            value = priceFormat.format(Double.parseDouble(this.currentOrder.getTotalShipping())) + ' ' + currency;
            fee2 = this.createCell(value, font2);
            orderTable.addCell(fee2);
            // Each fee line adds a row with its own name as caption and its total as the amount.
            Iterator<FeeLine> feeIterator = this.currentOrder.getFeeLines().iterator();

            while (feeIterator.hasNext()) {
                FeeLine feeLine = feeIterator.next();
                value = feeLine.getName();
                fee = this.createHeading(value, 8, font1);
                orderTable.addCell(fee);
                value = priceFormat.format(Double.parseDouble(feeLine.getTotal())) + ' ' + currency;
                fee2 = this.createCell(value, font2);
                orderTable.addCell(fee2);
            }

            // The grand-total row nests a two-column table holding a label-value cell and a plain
            // caption cell, and places it in the caption column of the totals table.
            PdfPTable orderTable2 = new PdfPTable(2);
            orderTable2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            float[] widths = new float[]{1.0F, 3.0F};
            orderTable2.setWidths(widths);
            // This line reads the total as a double, like the other total lines, so text such
            // as "1500.00" is accepted.
            PdfPCell totalCell = this.createLabelValue("جمع کل:", priceFormat.format(Double.parseDouble(this.currentOrder.getTotal())) + ' ' + currency);
            orderTable2.addCell(totalCell);
            PdfPCell sum = new PdfPCell(new Phrase(Float.NaN, "جمع کل", font1));
            sum.setHorizontalAlignment(Element.ALIGN_RIGHT);
            sum.setVerticalAlignment(1);
            sum.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            sum.setPaddingTop(4.0F);
            sum.setPaddingBottom(4.0F);
            sum.setLeading(0.0F, 1.5F);
            sum.setBorder(0);
            orderTable2.addCell(sum);
            // Adding a table as a cell fills only the first column, so the amount cell after it
            // completes the row.
            orderTable.addCell(orderTable2);
            // The grand total comes from the order's own total, not from the sums above.
            value = priceFormat.format(Double.parseDouble(this.currentOrder.getTotal())) + ' ' + currency;
            fee2 = this.createCell(value, font2);
            orderTable.addCell(fee2);
            PdfPTable totalsTable = new PdfPTable(1);
            totalsTable.setWidthPercentage(100.0F);
            PdfPCell listAddress1 = new PdfPCell(orderTable);
            listAddress1.setBorder(0);
            listAddress1.setBackgroundColor(new BaseColor(239, 239, 239, 255));
            totalsTable.addCell(listAddress1);
            PdfPCell p4 = new PdfPCell(totalsTable);
            p4.setPaddingRight(16.0F);
            p4.setPaddingLeft(16.0F);
            p4.setBorder(12);
            table.addCell(p4);
            PdfPTable addressTable = new PdfPTable(1);
            addressTable.setWidthPercentage(100.0F);
            addressTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            // The shipping address and its state must be present; otherwise this throws and the
            // export stops.
            String shippingState = this.currentOrder.getShippingAddress() != null ? this.currentOrder.getShippingAddress().getState() : null;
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
            // Empty city and address fields still give three spaces plus the state name, so the
            // billing address is used only when that whole text is under 4 characters.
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

            PdfPCell cellar5 = this.createLabelValue("محل تحویل: ", d);
            addressTable.addCell(cellar5);
            // The postcode comes from shipping first and from billing when the shipping one is
            // empty; with both empty no postcode row is added.
            d = this.currentOrder.getShippingAddress() != null
                    ? this.currentOrder.getShippingAddress().getPostcode()
                    : null;
            Objects.requireNonNull(d);
            if (d.length() == 0) {
                d = this.currentOrder.getBillingAddress() != null
                        ? this.currentOrder.getBillingAddress().getPostcode()
                        : null;
                Objects.requireNonNull(d);
            }

            if (d.length() > 0) {
                PdfPCell cellar6 = this.createLabelValue("کدپستی: ", d);
                addressTable.addCell(cellar6);
            }

            // The payment cell is built here but added after the shipping-method row, so shipping
            // method is listed above payment.
            cellar5 = this.createLabelValue("روش پرداخت: ", this.currentOrder.getPaymentTitle());
            // Only the first shipping line's method is shown, and only when shipping lines exist.
            if (this.currentOrder.getShippingLines() != null && !this.currentOrder.getShippingLines().isEmpty()) {
                String methodTitle = this.currentOrder.getShippingLines().get(0).getMethodTitle();
                Objects.requireNonNull(methodTitle);
                cellar = this.createLabelValue("روش حمل و نقل: ", methodTitle);
                addressTable.addCell(cellar);
            }

            addressTable.addCell(cellar5);
            // A non-empty customer note adds a final row; the note must not be null.
            String shippingNote = this.currentOrder.getCustomerNote();
            if (shippingNote.length() > 0) {
                cellar = this.createLabelValue("یادداشت مشتری: ", shippingNote);
                addressTable.addCell(cellar);
            }

            PdfPCell listAddress = new PdfPCell(addressTable);
            // 14 is bottom 2 plus left 4 plus right 8, closing the box that earlier sections left
            // open at the bottom.
            listAddress.setBorder(14);
            listAddress.setPadding(16.0F);
            table.addCell(listAddress);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions from the PDF library without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the cast is not checked at run
        // time and the original exception is thrown unchanged; the method never returns, and its
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
