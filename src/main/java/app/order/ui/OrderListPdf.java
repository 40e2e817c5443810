/*
 * Renders orders as iText table rows, one row per line item. Each row is a nine-column
 * right-to-left nested table wrapped in a borderless cell and appended to the caller's table, so a
 * one-column outer table gets one line per item. Only the first item of an order carries the
 * order's id, Persian creation date, customer name, region, address and phone; later items leave
 * those six cells empty. Every cell is built by createCell with regularFont, which must be
 * assigned before addOrderRows runs.
 */
package app.order.ui;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.content.Context;
import android.util.Log;

import com.renlario.store.models.BillingAddress;
import com.renlario.store.models.LineItem;
import com.renlario.store.models.Order;

import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Document;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class OrderListPdf {

    public final Context context;
    public final List<Order> orders;
    public final String siteName;
    /**
     * Every cell in addOrderRows reads this font. While it is null, each read throws an
     * uninitialized-property exception, which ends the rendering.
     */
    public Font regularFont;
    public Font headerFont;
    public Document document;
    public FileOutputStream output;

    public OrderListPdf(Context context, List<Order> orders, String siteName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orders, "orders");
        Intrinsics.checkNotNullParameter(siteName, "siteName");
        this.context = context;
        this.orders = orders;
        this.siteName = siteName;
        new DecimalFormat("#,###");
    }

    /**
     * Builds a single table cell with the text centred horizontally and 8pt of bottom padding. The
     * right-to-left run direction lays Persian text out in reading order. Leading is 1.5 times the
     * font size with no fixed part.
     */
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
     * Writes nothing for an empty order list and no row for an order without line items. Any
     * failure, including the checked DocumentException from setWidths, leaves unchanged through
     * rethrow, and rows already added stay in the table.
     */
    public final void addOrderRows(PdfPTable table) {
        try {
            for (Order order : this.orders) {
                // Reset for every order, so the detail cells follow the first item of each order,
                // not only the first item overall.
                int firstRow = 1;
                Log.i("amon", "++++++++++++++++");
                for (LineItem lineItem : order.getLineItems()) {
                    Log.i("amon", "****************");
                    // A fresh nested table per line item, so each item gets its own complete row.
                    PdfPTable row = new PdfPTable(9);
                    row.setWidthPercentage(100.0f);
                    // Nine relative widths, one per column. setWidths throws when this count
                    // differs from the table's column count.
                    row.setWidths(new float[]{0.8f, 1.5f, 0.5f, 0.6f, 1.6f, 1.0f, 0.9f, 0.8f, 0.8f});
                    // With right-to-left direction, the first cell added (the order id) sits at
                    // the right edge.
                    row.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    // order details are only written on the first row of each order
                    if (firstRow != 0) {
                        String orderId = String.valueOf(order.getId());
                        Font idFont = this.regularFont;
                        if (idFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell(orderId, idFont));
                        String dateCreated = order.getDateCreated();
                        // Stays as the placeholder text when parsing fails. A null dateCreated
                        // also lands in the catch, because parse throws on null.
                        String date = "نامشخص";
                        try {
                            // parse(String) reads only a leading yyyy-MM-dd and ignores what
                            // follows, so a value with a time part after the date still parses.
                            // The default locale is used.
                            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateCreated);
                            Intrinsics.checkNotNull(parsed);
                            new Date().getTime();
                            parsed.getTime();
                            PersianDateImpl persianCalendar = new PersianDateImpl();
                            persianCalendar.setDate(parsed);
                            // Written as day, month, year, unpadded: day 7 of month 3 prints as
                            // "7-3-" followed by the year.
                            date = persianCalendar.getPersianDay() + "-" + persianCalendar.getPersianMonth() + "-" + persianCalendar.getPersianYear();
                        } catch (Exception ignored) {
                        }
                        Font dateFont = this.regularFont;
                        if (dateFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell(date, dateFont));
                        StringBuilder sb = new StringBuilder();
                        BillingAddress billingAddress = order.getBillingAddress();
                        sb.append(billingAddress == null ? null : billingAddress.getFirstName());
                        sb.append(' ');
                        BillingAddress billingAddress2 = order.getBillingAddress();
                        sb.append(billingAddress2 != null ? billingAddress2.getLastName() : null);
                        // First and last name, joined by a single space.
                        String customerName = sb.toString();
                        Font customerFont = this.regularFont;
                        if (customerFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell(customerName, customerFont));
                        StringBuilder regionBuilder = new StringBuilder();
                        StateNames.Companion helper = StateNames.Companion;
                        BillingAddress billingAddress3 = order.getBillingAddress();
                        String state = billingAddress3 == null ? null : billingAddress3.getState();
                        // A missing billing address or state throws a NullPointerException here,
                        // which ends addOrderRows through rethrow.
                        Intrinsics.checkNotNull(state);
                        // The state value goes through StateNames.Companion.getStateName, then
                        // city and postcode follow, each separated by " , ".
                        regionBuilder.append(helper.getStateName(state));
                        regionBuilder.append(" , ");
                        BillingAddress billingAddress4 = order.getBillingAddress();
                        regionBuilder.append(billingAddress4 == null ? null : billingAddress4.getCity());
                        regionBuilder.append(" , ");
                        BillingAddress billingAddress5 = order.getBillingAddress();
                        regionBuilder.append(billingAddress5 == null ? null : billingAddress5.getPostcode());
                        String region = regionBuilder.toString();
                        Font regionFont = this.regularFont;
                        if (regionFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell(region, regionFont));
                        StringBuilder addressBuilder = new StringBuilder();
                        BillingAddress billingAddress6 = order.getBillingAddress();
                        addressBuilder.append(billingAddress6 == null ? null : billingAddress6.getAddress1());
                        addressBuilder.append(' ');
                        BillingAddress billingAddress7 = order.getBillingAddress();
                        addressBuilder.append(billingAddress7 != null ? billingAddress7.getAddress2() : null);
                        String address = addressBuilder.toString();
                        Font addressFont = this.regularFont;
                        if (addressFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell(address, addressFont));
                        BillingAddress billingAddress8 = order.getBillingAddress();
                        String phone = String.valueOf(billingAddress8 == null ? null : billingAddress8.getPhone());
                        Font phoneFont = this.regularFont;
                        if (phoneFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell(phone, phoneFont));
                    } else {
                        Font idFont = this.regularFont;
                        if (idFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell("", idFont));
                        Font dateFont = this.regularFont;
                        if (dateFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell("", dateFont));
                        Font customerFont = this.regularFont;
                        if (customerFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell("", customerFont));
                        Font regionFont = this.regularFont;
                        if (regionFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell("", regionFont));
                        Font addressFont = this.regularFont;
                        if (addressFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell("", addressFont));
                        Font phoneFont = this.regularFont;
                        if (phoneFont == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("font1");
                            throw null;
                        }
                        row.addCell(createCell("", phoneFont));
                    }
                    // The seventh column is blank on every row, in both branches.
                    Font blankFont = this.regularFont;
                    if (blankFont == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("font1");
                        throw null;
                    }
                    row.addCell(createCell("", blankFont));
                    String name = lineItem.getName();
                    Font nameFont = this.regularFont;
                    if (nameFont == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("font1");
                        throw null;
                    }
                    row.addCell(createCell(name, nameFont));
                    String quantity = String.valueOf(lineItem.getQuantity());
                    Font quantityFont = this.regularFont;
                    if (quantityFont == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("font1");
                        throw null;
                    }
                    row.addCell(createCell(quantity, quantityFont));
                    // Wrapping the nested table in one cell makes it fill a single outer cell.
                    // Border 0 removes only the outer cell's border; the inner cells keep theirs.
                    PdfPCell rowCell = new PdfPCell(row);
                    rowCell.setBorder(0);
                    table.addCell(rowCell);
                    // Cleared after the first item, so later items of this order take the empty
                    // branch.
                    firstRow = 0;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions of the PDF library without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
