/*
 * Builds a product summary PDF from a list of orders and offers it to a viewer app. generate
 * deletes the previously saved report, creates a new file in the app's external files directory,
 * and writes a title with the current Persian date and time and a header row. It then calls
 * addItemRows and addSummary. addItemRows merges the line items of all orders into one entry per
 * product or variation, sorts them by quantity, writes numbered rows and sums the quantities into
 * totalQuantity. addSummary prints that total next to the order count and order ids. regularFont
 * and headerFont must be set before generate runs.
 */
package app.order.ui;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.renlario.store.models.LineItem;
import com.renlario.store.models.Order;

import com.itextpdf.text.Element;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ProductReportPdf {

    public final Context context;
    public final List<Order> orders;
    public final String siteName;
    /**
     * Body font for item rows; headerFont below is used for the title, column headings and
     * summary. A null font throws at its first use.
     */
    public Font regularFont;
    public Font headerFont;
    public Document document;
    public FileOutputStream output;
    /**
     * Summed per item in addItemRows and printed by addSummary, so addSummary must run after
     * addItemRows. It is not reset by generate, so it accumulates across calls on one instance.
     */
    public int totalQuantity;
    public String emptyText;
    public String defaultLimit;

    public ProductReportPdf(Context context, List<Order> orders, String siteName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orders, "orders");
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        this.context = context;
        this.orders = orders;
        this.siteName = siteName;
        new DecimalFormat("#,###");
        this.emptyText = "";
        this.defaultLimit = "200";
    }

    public final PdfPCell createCell(String text, Font font) {
        PdfPCell cell = new PdfPCell(new Phrase(Float.NaN, text, font));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(1);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setPaddingBottom(8.0f);
        cell.setLeading(0.0f, 1.5f);
        return cell;
    }

    /**
     * Each merged item contributes one cell to table. An empty order list, or orders without
     * items, writes no rows and leaves totalQuantity unchanged.
     */
    public final void addItemRows(PdfPTable table) {
        try {
            // Merged entries, each a copy of the first line item seen for its product or
            // variation.
            ArrayList arrayList = new ArrayList();
            Iterator<Order> orderIterator = this.orders.iterator();
            while (orderIterator.hasNext()) {
                for (LineItem lineItem : orderIterator.next().getLineItems()) {
                    // simple products are merged by product id, variations by variation id
                    LineItem existing = null;
                    for (Object element : arrayList) {
                        LineItem candidate = (LineItem) element;
                        // A line item with variation id 0 matches an entry with the same product
                        // id; otherwise it matches an entry with the same variation id. Two orders
                        // holding product 12 with quantities 2 and 3 end up as one entry of 5.
                        if (lineItem.getVariationId() == 0
                                ? candidate.getProductId() == lineItem.getProductId()
                                : candidate.getVariationId() == lineItem.getVariationId()) {
                            existing = candidate;
                            break;
                        }
                    }
                    if (existing == null) {
                        // a copy: the sums below must not change the orders' own items
                        arrayList.add(new Gson().fromJson(new Gson().toJson(lineItem), LineItem.class));
                    } else {
                        double quantity = existing.getQuantity();
                        // Quantities are summed as doubles on the copy. The name and SKU stay
                        // those of the first occurrence.
                        existing.setQuantity(lineItem.getQuantity() + quantity);
                    }
                }
            }
            if (arrayList.size() > 1) {
                // QuantityComparator orders entries from largest quantity to smallest; a single
                // entry needs no sort.
                CollectionsKt.sortWith(arrayList, new QuantityComparator());
            }
            // lastIndex is -1 when there are no entries, which returns before any row is written.
            int lastIndex = arrayList.size() - 1;
            if (lastIndex < 0) {
                return;
            }
            int index = 0;
            while (true) {
                // rowNumber is both the 1-based label and the next index. With three entries,
                // lastIndex is 2 and the loop writes rows 1, 2 and 3, returning once rowNumber 3
                // exceeds 2.
                int rowNumber = index + 1;
                // Each quantity is truncated to int before adding, so 2.7 contributes 2.
                this.totalQuantity += (int) ((LineItem) arrayList.get(index)).getQuantity();
                Object element = arrayList.get(index);
                Intrinsics.checkNotNullExpressionValue(element, "items[i]");
                LineItem item = (LineItem) element;
                PdfPTable row = new PdfPTable(4);
                row.setWidthPercentage(100.0f);
                // The same four widths as the header row in generate, so item columns line up
                // under the headings.
                row.setWidths(new float[]{0.8f, 1.6f, 7.0f, 0.6f});
                row.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                String number = String.valueOf(rowNumber);
                Font numberFont = this.regularFont;
                if (numberFont == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("font1");
                    throw null;
                }
                row.addCell(createCell(number, numberFont));
                String sku;
                Font skuFont;
                // An empty SKU falls back to the product id as text.
                if (item.getSku().length() > 0) {
                    sku = item.getSku();
                    skuFont = this.regularFont;
                    if (skuFont == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("font1");
                        throw null;
                    }
                } else {
                    sku = String.valueOf(item.getProductId());
                    skuFont = this.regularFont;
                    if (skuFont == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("font1");
                        throw null;
                    }
                }
                row.addCell(createCell(sku, skuFont));
                String name = item.getName();
                Font nameFont = this.regularFont;
                if (nameFont == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("font1");
                    throw null;
                }
                row.addCell(createCell(name, nameFont));
                // Printed with the same int truncation used for the total, so this column sums to
                // totalQuantity.
                String quantity = String.valueOf((int) item.getQuantity());
                Font quantityFont = this.regularFont;
                if (quantityFont == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("font1");
                    throw null;
                }
                row.addCell(createCell(quantity, quantityFont));
                PdfPCell rowCell = new PdfPCell(row);
                rowCell.setBorder(0);
                // Even-numbered rows get the same BaseColor values as the header and summary cells, so
                // every second row differs from its neighbours.
                if (rowNumber % 2 == 0) {
                    rowCell.setBackgroundColor(new BaseColor(239, 239, 239, 255));
                }
                table.addCell(rowCell);
                // Stops after the last entry; otherwise the loop continues with index set to
                // rowNumber.
                if (rowNumber > lastIndex) {
                    return;
                }
                index = rowNumber;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the report, closes it and tries to open it. Failures while writing are logged, and
     * the document and stream are closed if they were opened. A failure to open the viewer is only
     * logged and leaves the file in place.
     */
    public final void generate() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("factorData", 0);
        // The path of the last report is kept under "path" in the "factorData" preferences. An
        // empty stored path skips the delete.
        if (sharedPreferences.contains("path")) {
            String oldPath = sharedPreferences.getString("path", "");
            Intrinsics.checkNotNull(oldPath);
            // remove the previously generated report
            if (oldPath.length() > 0) {
                new File(oldPath).delete();
            }
        }
        try {
            File file = new File(this.context.getExternalFilesDir(null), "لیست محصولات.pdf");
            // The new path is stored before writing, so it stays recorded even if writing then
            // fails.
            sharedPreferences.edit().putString("path", file.getPath()).apply();
            this.output = new FileOutputStream(file);
            // A4 page with 20pt margins on every side.
            Document newDocument = this.document = new Document(PageSize.A4, 20.0f, 20.0f, 20.0f, 20.0f);
            FileOutputStream out = this.output;
            if (out == null) {
                Intrinsics.throwUninitializedPropertyAccessException("out");
                throw null;
            }
            // The writer is attached before open, so content added to the document goes to the
            // stream.
            PdfWriter.getInstance(newDocument, out);
            Document openedDocument = this.document;
            if (openedDocument == null) {
                Intrinsics.throwUninitializedPropertyAccessException("doc");
                throw null;
            }
            openedDocument.open();
            PdfPTable mainTable = new PdfPTable(1);
            mainTable.setWidthPercentage(100.0f);
            PdfPTable titleTable = new PdfPTable(1);
            String site = this.siteName;
            PersianDateImpl persianCalendar = new PersianDateImpl();
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            persianCalendar.setDate(new Date());
            // Year, month and day without padding, followed by the time in HH:mm:ss taken from a
            // second new Date.
            String dateTime = persianCalendar.getPersianYear() + "-" + persianCalendar.getPersianMonth() + "-" + persianCalendar.getPersianDay() + " "
                    + timeFormat.format(new Date());
            String title = "لیست محصولات " + site + " در تاریخ " + dateTime;
            Font titleFont = this.headerFont;
            if (titleFont == null) {
                Intrinsics.throwUninitializedPropertyAccessException("font2");
                throw null;
            }
            PdfPCell titleCell = new PdfPCell(new Phrase(Float.NaN, title, titleFont));
            titleCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            titleCell.setVerticalAlignment(1);
            titleCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            titleCell.setBorder(0);
            titleCell.setLeading(0.0f, 1.5f);
            titleCell.setPaddingBottom(16.0f);
            // This later call overrides the right alignment set above, so the title is centred.
            titleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            titleTable.addCell(titleCell);
            PdfPCell titleWrapper = new PdfPCell(titleTable);
            titleWrapper.setBorder(0);
            mainTable.addCell(titleWrapper);
            PdfPTable headerRow = new PdfPTable(4);
            headerRow.setWidthPercentage(100.0f);
            headerRow.setWidths(new float[]{0.8f, 1.6f, 7.0f, 0.6f});
            headerRow.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            Font numberFont = this.headerFont;
            if (numberFont == null) {
                Intrinsics.throwUninitializedPropertyAccessException("font2");
                throw null;
            }
            headerRow.addCell(createCell("#", numberFont));
            Font skuFont = this.headerFont;
            if (skuFont == null) {
                Intrinsics.throwUninitializedPropertyAccessException("font2");
                throw null;
            }
            headerRow.addCell(createCell("شناسه", skuFont));
            Font nameFont = this.headerFont;
            if (nameFont == null) {
                Intrinsics.throwUninitializedPropertyAccessException("font2");
                throw null;
            }
            headerRow.addCell(createCell("نام محصول", nameFont));
            Font quantityFont = this.headerFont;
            if (quantityFont == null) {
                Intrinsics.throwUninitializedPropertyAccessException("font2");
                throw null;
            }
            headerRow.addCell(createCell("تعداد", quantityFont));
            PdfPCell headerCell = new PdfPCell(headerRow);
            headerCell.setBorder(0);
            headerCell.setBackgroundColor(new BaseColor(239, 239, 239, 255));
            PdfPTable headerTable = new PdfPTable(1);
            headerTable.setWidthPercentage(100.0f);
            headerTable.addCell(headerCell);
            // The headings sit in their own one-column table whose cell carries the grey
            // background. The wrapping cell keeps the default border.
            mainTable.addCell(new PdfPCell(headerTable));
            // Items and summary both go into mainTable, which is then added to the document in one
            // piece.
            addItemRows(mainTable);
            addSummary(mainTable);
            Document filledDocument = this.document;
            if (filledDocument == null) {
                Intrinsics.throwUninitializedPropertyAccessException("doc");
                throw null;
            }
            filledDocument.add(mainTable);
            Document closingDocument = this.document;
            if (closingDocument == null) {
                Intrinsics.throwUninitializedPropertyAccessException("doc");
                throw null;
            }
            // The document is closed first so iText writes the end of the PDF; only then is the
            // stream closed.
            closingDocument.close();
            FileOutputStream closingOut = this.output;
            if (closingOut == null) {
                Intrinsics.throwUninitializedPropertyAccessException("out");
                throw null;
            }
            closingOut.close();
            try {
                Context appContext = this.context;
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen viewer read the
                // file through the content URI. The authority is the package name plus
                // ".provider", and getUriForFile throws if no FileProvider matches it.
                this.context.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW",
                        FileProvider.getUriForFile(appContext,
                                Intrinsics.stringPlus(appContext.getApplicationContext().getPackageName(), ".provider"),
                                file)).addFlags(1), null));
            } catch (Exception exception) {
                Log.i("amon", exception.toString());
            }
        } catch (Exception exception) {
            Log.i("amon", exception.toString());
            // Cleanup after a failed write: the document is closed only if it was opened, and
            // errors while closing are ignored.
            if (this.document != null && this.document.isOpen()) {
                try {
                    this.document.close();
                } catch (Exception ignored) {
                }
            }
            if (this.output != null) {
                try {
                    this.output.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final void addSummary(PdfPTable table) {
        try {
            // In right-to-left order, the counts take the wide 7.8 share at the right and the
            // order ids take the 2.2 share.
            PdfPTable summaryRow = new PdfPTable(2);
            summaryRow.setWidthPercentage(100.0f);
            summaryRow.setWidths(new float[]{7.8f, 2.2f});
            summaryRow.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            StringBuilder sb = new StringBuilder();
            sb.append("تعداد سفارشات:");
            sb.append(this.orders.size());
            sb.append("\nتعداد محصولات:");
            // Shows orders.size() and totalQuantity on two lines, split by the newline.
            sb.append(this.totalQuantity);
            String counts = sb.toString();
            Font countsFont = this.headerFont;
            if (countsFont == null) {
                Intrinsics.throwUninitializedPropertyAccessException("font2");
                throw null;
            }
            summaryRow.addCell(createCell(counts, countsFont));
            // Limit -1 joins every id with no truncation, so orders 101 and 102 give "101, 102".
            String orderIds = CollectionsKt.joinToString(this.orders, ", ", "", "", -1, "...", OrderIdMapper.INSTANCE);
            Font idsFont = this.headerFont;
            if (idsFont == null) {
                Intrinsics.throwUninitializedPropertyAccessException("font2");
                throw null;
            }
            summaryRow.addCell(createCell(orderIds, idsFont));
            PdfPCell summaryCell = new PdfPCell(summaryRow);
            summaryCell.setBorder(0);
            summaryCell.setBackgroundColor(new BaseColor(239, 239, 239, 255));
            PdfPTable summaryTable = new PdfPTable(1);
            summaryTable.setWidthPercentage(100.0f);
            summaryTable.addCell(summaryCell);
            table.addCell(new PdfPCell(summaryTable));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions of the PDF library without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
