/*
 * Turns a click on the export button into one action on the orders the adapter has marked as
 * selected. The label at the spinner's position in items picks the branch: an invoice PDF through
 * OrderPdfExporter, a tapIn request, an order list PDF built inline on an OrderListPdf, a PDF from
 * ProductReportPdf.generate, or, for any other label, a status change sent with updateOrderStatus.
 * The PDF branches share steps: they filter fragment.orders by selectedIds, read StoreSettings,
 * pick fonts and then write. The network branches raise the fragment's loading flag before
 * enqueuing, and ResponseCallback clears it for the status change.
 */
package app.home.listeners;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.Element;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.Order;
import com.renlario.store.ui.home.HomeFragment;

import app.binding.ListBinding;
import app.network.OrderApi;
import app.order.ui.OrderListPdf;
import app.order.ui.OrderPdfExporter;
import app.order.ui.ProductReportPdf;
import app.order.ui.StoreSettings;
import app.ui.adapters.OrderListAdapter;
import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Click handler for the export button. The label chosen in changeStatusSpinner picks the action:
 * one of four export or submit actions, or else a bulk order status change.
 */
public final class ExportClickListener implements View.OnClickListener {
    /**
     * Host fragment. Every branch reads its adapter, orders, binding, statuses or storeApi at
     * click time, so the listener acts on the fragment's current state, not on values captured at
     * construction.
     */
    public final HomeFragment fragment;
    /**
     * Spinner labels in spinner order, indexed directly by the changeStatusSpinner position. They
     * must hold the same entries as the spinner, with one trailing label per entry of
     * fragment.statuses.
     */
    public final ArrayList<String> items;

    public ExportClickListener(HomeFragment fragment, ArrayList<String> items) {
        this.fragment = fragment;
        this.items = items;
    }

    /**
     * Nothing runs unless at least one order is selected; otherwise a toast is shown. Each
     * recognised label returns from its case, so the code after the switch runs only for labels
     * that match no case.
     */
    @Override
    public final void onClick(View v) {
        HomeFragment fragment = this.fragment;
        ArrayList<String> items = this.items;
        int requestCode = HomeFragment.requestCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(items, "$items");
        // A null orderAdapter means it was never assigned. This throws
        // UninitializedPropertyAccessException naming the property, and the throw null after it is
        // never reached.
        OrderListAdapter orderAdapter = fragment.orderAdapter;
        if (orderAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
            throw null;
        }
        if (!orderAdapter.selectedIds.isEmpty()) {
            ListBinding listBinding = fragment.binding;
            Intrinsics.checkNotNull(listBinding);
            // The spinner position is used as an index into items, so the label is whatever items
            // holds at that index, not the spinner's own displayed text.
            String selectedItem = items.get(listBinding.changeStatusSpinner.getSelectedItemPosition());
            // Labels are compared by exact string equality. Any other spelling, even with a
            // trailing space, falls through to the status update after the switch.
            switch (selectedItem) {
                // Builds one invoice PDF for the selected orders through OrderPdfExporter, styled
                // from the factor settings held in StoreSettings.
                case "چاپ فاکتور":
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Keeps the order of fragment.orders and picks each order whose id is in
                    // selectedIds. Selected ids with no loaded order are skipped silently, and
                    // contains() scans the list, so the cost is loaded orders times selected ids.
                    ArrayList<Order> selectedOrders = new ArrayList<>();
                    for (Object element : fragment.orders) {
                        Order order = (Order) element;
                        OrderListAdapter adapter = fragment.orderAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                            throw null;
                        }
                        if (adapter.selectedIds.contains(order.getId())) {
                            selectedOrders.add(order);
                        }
                    }
                    StoreSettings.Companion companion = StoreSettings.Companion;
                    OrderPdfExporter exporter = new OrderPdfExporter(context, selectedOrders, StoreSettings.lastValue);
                    // The currency comes from the first element of exporter.orders and is used for
                    // the whole document. When that list is empty, get(0) throws
                    // IndexOutOfBoundsException before any PDF work starts.
                    String str1 = exporter.orders.get(0).getCurrency();
                    boolean z = false;
                    String str;

                    // Maps the code to a display word. "IRR" gives the rial word, "IRT" gives the
                    // toman word, and any other code, say "USD", is shown unchanged. areEqual
                    // tolerates null, so a null currency reaches the else branch and stays null.
                    if (Intrinsics.areEqual(str1, "IRR") == false) {
                        if (Intrinsics.areEqual(str1, "IRT")) {
                            str = "تومان";
                        } else {
                            str = exporter.orders.get(0).getCurrency();
                        }
                    } else {
                        str = "ریال";
                    }
                    exporter.currency = str;
                    // Copies the store's invoice settings into the exporter. placeholder receives
                    // the postal code setting, note receives the logo setting (used below as a
                    // file path), and resolution receives the font setting (a size code read
                    // below).
                    exporter.address = StoreSettings.factor.getAddressFactor();
                    exporter.title = StoreSettings.factor.getDesFactor();
                    exporter.phone = StoreSettings.factor.getPhoneFactor();
                    exporter.email = StoreSettings.factor.getEmailFactor();
                    exporter.placeholder = StoreSettings.factor.getPostFactor();
                    exporter.note = StoreSettings.factor.getLogoFactor();
                    StoreSettings.factor.getLogoTypeFactor();
                    exporter.resolution = StoreSettings.factor.getFontFactor();
                    exporter.website = StoreSettings.factor.getSiteFactor();
                    CharSequence charSequence = exporter.placeholder;
                    // Appends the postal code only when it is non-empty. For address "A" and code
                    // "123" the address becomes "A", a space, the postal-code label, a space, then
                    // "123".
                    if (charSequence.length() > 0) {
                        z = true;
                    }
                    if (z) {
                        exporter.address += " کدپستی " + ((Object) exporter.placeholder);
                    }
                    String str2 = exporter.resolution;
                    float fontSize;
                    // Turns the font setting into a point size. The switch matches on hashCode and
                    // confirms with equals, so "100" gives 7pt, "300" gives 16pt, and "200" or any
                    // other value gives 12pt.
                    switch (str2.hashCode()) {
                        case 48625:
                            if (str2.equals("100")) {
                                fontSize = 7.0f;
                                break;
                            } else {
                                fontSize = 12.0f;
                                break;
                            }
                        case 49586:
                            str2.equals("200");
                            fontSize = 12.0f;
                            break;
                        case 50547:
                            if (str2.equals("300")) {
                                fontSize = 16.0f;
                                break;
                            } else {
                                fontSize = 12.0f;
                                break;
                            }
                        default:
                            fontSize = 12.0f;
                            break;
                    }
                    // Loads the bundled TrueType font with Identity-H encoding and embedding, so
                    // Unicode text such as the Persian labels can be written. The second call gets
                    // the same face in bold (style 1) at the same size.
                    Font font = FontFactory.getFont("assets/osy.ttf", "Identity-H", true, fontSize);
                    Intrinsics.checkNotNullExpressionValue(font, "getFont(\"assets/osy.ttf\", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, fs)");
                    exporter.font1 = font;
                    Font font2 = FontFactory.getFont("assets/osy.ttf", "Identity-H", true, fontSize, 1);
                    Intrinsics.checkNotNullExpressionValue(font2, "getFont(\n            \"assets/osy.ttf\",\n            BaseFont.IDENTITY_H,\n            BaseFont.EMBEDDED,\n            fs,\n            Font.BOLD\n        )");
                    exporter.font2 = font2;
                    CharSequence charSequence2 = exporter.note;
                    // A logo path shorter than four characters counts as no logo. A longer path is
                    // decoded only if the file exists, so a stale path leaves exporter.logo unset
                    // instead of failing. decodeFile returns null for data it cannot decode.
                    if (charSequence2.length() >= 4) {
                        File imgFile = new File(exporter.note);
                        if (imgFile.exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            exporter.logo = bitmap;
                        }
                    }
                    exporter.generatePdf();
                    return;
                // Sends the selected ids and the session token from the shared model to the store
                // API's tapIn call. The loading flag is raised before the request is enqueued, and
                // the reply goes to HomeRequestCallback.
                case "ثبت در تاپین":
                    OrderListAdapter orderAdapter22 = fragment.orderAdapter;
                    if (orderAdapter22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                        throw null;
                    }
                    ArrayList<Long> selectedIds = orderAdapter22.selectedIds;
                    if (selectedIds.isEmpty()) {
                        Toast.makeText(fragment.requireContext(), "سفارشی برای ثبت در تاپین انتخاب نشده است.", Toast.LENGTH_SHORT).show();
                    }
                    fragment.setLoading(true);
                    OrderApi orderApi = fragment.storeApi;
                    if (orderApi != null) {
                        orderApi.tapIn((String) TextFormatter.requireValue(fragment.getSharedModel().token, "sharedModel.token.value!!"), selectedIds).enqueue(new HomeRequestCallback(fragment));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("storeApi");
                        throw null;
                    }
                // Builds the order list PDF inline. It deletes the previous export, then writes a
                // fresh file with a title, a shaded nine-column header and the rows added by
                // addOrderRows, and finally offers the file to a viewer.
                case "خروجی سفارشات":
                    Context context2 = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                    ArrayList<Order> selectedOrders2 = new ArrayList<>();
                    for (Object element : fragment.orders) {
                        Order order = (Order) element;
                        OrderListAdapter adapter = fragment.orderAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                            throw null;
                        }
                        if (adapter.selectedIds.contains(order.getId())) {
                            selectedOrders2.add(order);
                        }
                    }
                    StoreSettings.Companion companion2 = StoreSettings.Companion;
                    // Unlike the other two PDF branches, this one ignores the font setting and
                    // always uses 16pt regular and bold faces.
                    OrderListPdf exporter3 = new OrderListPdf(context2, selectedOrders2, StoreSettings.lastValue);
                    Font font5 = FontFactory.getFont("assets/osy.ttf", "Identity-H", true, 16.0f);
                    Intrinsics.checkNotNullExpressionValue(font5, "getFont(\"assets/osy.ttf\", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, fs)");
                    exporter3.regularFont = font5;
                    Font font6 = FontFactory.getFont("assets/osy.ttf", "Identity-H", true, 16.0f, 1);
                    Intrinsics.checkNotNullExpressionValue(font6, "getFont(\n            \"assets/osy.ttf\",\n            BaseFont.IDENTITY_H,\n            BaseFont.EMBEDDED,\n            fs,\n            Font.BOLD\n        )");
                    exporter3.headerFont = font6;
                    // Mode 0 is Context.MODE_PRIVATE. A stored non-empty path is deleted before
                    // writing, so only the latest export is kept. delete() returns false without
                    // throwing when the file is already gone.
                    SharedPreferences sh = exporter3.context.getSharedPreferences("factorData", 0);
                    if (sh.contains("path")) {
                        String path = sh.getString("path", "");
                        Intrinsics.checkNotNull(path);
                        Intrinsics.checkNotNullExpressionValue(path, "sh.getString(\"path\", \"\")!!");
                        if (path.length() > 0) {
                            new File(path).delete();
                        }
                    }
                    try {
                        // The file name is fixed and sits in the app-specific external files
                        // directory, so every run of this branch targets the same file.
                        File file = new File(exporter3.context.getExternalFilesDir(null), "خروجی سفارشات.pdf");
                        // The path is stored before any bytes are written. A file left
                        // half-written by a failure below is therefore still deleted on the next
                        // export.
                        sh.edit().putString("path", file.getPath()).apply();
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        exporter3.output = fileOutputStream;
                        // A4 page with 4pt margins on every side. PdfWriter.getInstance must be
                        // called before open(), because iText writes only through a writer
                        // registered with the document.
                        Document pdfDocument = new Document(PageSize.A4, 4.0f, 4.0f, 4.0f, 4.0f);
                        exporter3.document = pdfDocument;
                        FileOutputStream fileOutputStream2 = exporter3.output;
                        if (fileOutputStream2 != null) {
                            PdfWriter.getInstance(pdfDocument, fileOutputStream2);
                            Document pdfDocument2 = exporter3.document;
                            if (pdfDocument2 != null) {
                                pdfDocument2.open();
                                // Layout is a one-column parent table. Its cells are the title
                                // block, the header row and whatever addOrderRows appends, so each
                                // part spans the full width set on parent.
                                PdfPTable parent = new PdfPTable(1);
                                parent.setWidthPercentage(100.0f);
                                PdfPTable content = new PdfPTable(1);
                                String url = exporter3.siteName;
                                // The title timestamp joins the Persian calendar date of now, as
                                // year-month-day, with the device-local time of day formatted
                                // HH:mm:ss.
                                PersianDateImpl date = new PersianDateImpl();
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                                date.setDate(new Date());
                                StringBuilder sb = new StringBuilder();
                                sb.append(date.getPersianYear());
                                sb.append('-');
                                sb.append(date.getPersianMonth());
                                sb.append('-');
                                sb.append(date.getPersianDay());
                                sb.append(' ');
                                sb.append(sdf.format(new Date()));
                                // siteName is concatenated as is, so a null value would appear as
                                // the text "null" in the title.
                                String text = "لیست سفارشات " + url + " در تاریخ " + sb.toString();
                                Font pdfFont2 = exporter3.headerFont;
                                if (pdfFont2 != null) {
                                    Phrase pdfChunk = new Phrase(Float.NaN, text, pdfFont2);
                                    PdfPCell p = new PdfPCell(pdfChunk);
                                    // Horizontal alignment is set twice and the later ALIGN_CENTER
                                    // call wins, so the title is centred. The RTL run direction
                                    // keeps the Persian words in reading order.
                                    p.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                    p.setVerticalAlignment(1);
                                    p.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                    p.setBorder(0);
                                    // Line spacing is 0 fixed plus 1.5 times the font size. With
                                    // the 16pt header font, each line takes 24pt.
                                    p.setLeading(0.0f, 1.5f);
                                    p.setPaddingBottom(16.0f);
                                    p.setHorizontalAlignment(Element.ALIGN_CENTER);
                                    content.addCell(p);
                                    PdfPCell paragraph = new PdfPCell(content);
                                    paragraph.setBorder(0);
                                    parent.addCell(paragraph);
                                    // Nine columns with relative widths summing to 8.5, scaled to
                                    // the full width. The 1.6 address column gets about 19% and
                                    // the 0.5 column about 6%. The array length must equal the
                                    // column count, or setWidths throws and the catch below logs
                                    // it.
                                    PdfPTable table = new PdfPTable(9);
                                    table.setWidthPercentage(100.0f);
                                    table.setWidths(new float[]{0.8f, 1.5f, 0.5f, 0.6f, 1.6f, 1.0f, 0.9f, 0.8f, 0.8f});
                                    // Right-to-left run direction places the first added cell, the
                                    // id column, at the right edge.
                                    table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                    Font pdfFont3 = exporter3.headerFont;
                                    if (pdfFont3 != null) {
                                        // Header labels are added in the same order as the widths
                                        // above: id, order date, name, city/province/postal code,
                                        // address, phone, image, product name, quantity. Adding or
                                        // removing a label needs a matching change to the column
                                        // count and the width array.
                                        PdfPCell insertCell = exporter3.createCell("شناسه", pdfFont3);
                                        table.addCell(insertCell);
                                        Font pdfFont4 = exporter3.headerFont;
                                        if (pdfFont4 != null) {
                                            PdfPCell insertCell2 = exporter3.createCell("تاریخ سفارش", pdfFont4);
                                            table.addCell(insertCell2);
                                            Font pdfFont5 = exporter3.headerFont;
                                            if (pdfFont5 != null) {
                                                PdfPCell insertCell3 = exporter3.createCell("نام", pdfFont5);
                                                table.addCell(insertCell3);
                                                Font pdfFont6 = exporter3.headerFont;
                                                if (pdfFont6 != null) {
                                                    PdfPCell insertCell4 = exporter3.createCell("شهر،استان،کد پستی", pdfFont6);
                                                    table.addCell(insertCell4);
                                                    Font pdfFont7 = exporter3.headerFont;
                                                    if (pdfFont7 != null) {
                                                        PdfPCell insertCell5 = exporter3.createCell("آدرس", pdfFont7);
                                                        table.addCell(insertCell5);
                                                        Font pdfFont8 = exporter3.headerFont;
                                                        if (pdfFont8 != null) {
                                                            PdfPCell insertCell6 = exporter3.createCell("تلفن", pdfFont8);
                                                            table.addCell(insertCell6);
                                                            Font pdfFont9 = exporter3.headerFont;
                                                            if (pdfFont9 != null) {
                                                                PdfPCell insertCell7 = exporter3.createCell("تصویر", pdfFont9);
                                                                table.addCell(insertCell7);
                                                                Font pdfFont10 = exporter3.headerFont;
                                                                if (pdfFont10 != null) {
                                                                    PdfPCell insertCell8 = exporter3.createCell("نام محصول", pdfFont10);
                                                                    table.addCell(insertCell8);
                                                                    Font pdfFont11 = exporter3.headerFont;
                                                                    if (pdfFont11 != null) {
                                                                        PdfPCell insertCell9 = exporter3.createCell("تعداد", pdfFont11);
                                                                        table.addCell(insertCell9);
                                                                        // The header table is wrapped in a borderless cell
                                                                        // shaded RGB 239,239,239, and then in a full-width
                                                                        // one-column table. This way the shading covers the
                                                                        // whole header row before the row is added to
                                                                        // parent.
                                                                        PdfPCell paragraph2 = new PdfPCell(table);
                                                                        paragraph2.setBorder(0);
                                                                        BaseColor pdfColor = new BaseColor(239, 239, 239, 255);
                                                                        paragraph2.setBackgroundColor(pdfColor);
                                                                        PdfPTable table2 = new PdfPTable(1);
                                                                        table2.setWidthPercentage(100.0f);
                                                                        table2.addCell(paragraph2);
                                                                        PdfPCell paragraph3 = new PdfPCell(table2);
                                                                        parent.addCell(paragraph3);
                                                                        // Rows go into parent after the header, so they
                                                                        // print below it. parent is added to the document
                                                                        // only once all of its content is in place.
                                                                        exporter3.addOrderRows(parent);
                                                                        Document pdfDocument3 = exporter3.document;
                                                                        if (pdfDocument3 != null) {
                                                                            // document.close() finishes the PDF and writes it
                                                                            // through the writer to the stream, so it must come
                                                                            // before fileOutputStream3.close().
                                                                            pdfDocument3.add(parent);
                                                                            Document pdfDocument4 = exporter3.document;
                                                                            if (pdfDocument4 != null) {
                                                                                pdfDocument4.close();
                                                                                FileOutputStream fileOutputStream3 = exporter3.output;
                                                                                if (fileOutputStream3 != null) {
                                                                                    fileOutputStream3.close();
                                                                                    try {
                                                                                        Context context3 = exporter3.context;
                                                                                        // Opens the file through a content URI from the
                                                                                        // FileProvider whose authority is the package name
                                                                                        // plus ".provider". Flag 1
                                                                                        // (FLAG_GRANT_READ_URI_PERMISSION) lets the chosen
                                                                                        // app read it. getUriForFile throws
                                                                                        // IllegalArgumentException if the file is outside
                                                                                        // that provider's configured paths.
                                                                                        Intent intent = new Intent("android.intent.action.VIEW", FileProvider.getUriForFile(context3, Intrinsics.stringPlus(context3.getApplicationContext().getPackageName(), ".provider"), file)).addFlags(1);
                                                                                        exporter3.context.startActivity(Intent.createChooser(intent, null));
                                                                                        return;
                                                                                    } catch (Exception e) {
                                                                                        Log.i("amon", e.toString());
                                                                                        return;
                                                                                    }
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("out");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("doc");
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("doc");
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("font2");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("font2");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("font2");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("font2");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("font2");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("font2");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("font2");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("font2");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("font2");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("font2");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("doc");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("out");
                            throw null;
                        }
                    } catch (Exception e2) {
                        Log.i("amon", e2.toString());
                        try {
                            if (exporter3.document != null && exporter3.document.isOpen()) {
                                exporter3.document.close();
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            if (exporter3.output != null) {
                                exporter3.output.close();
                            }
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                // Builds a PDF through ProductReportPdf.generate. From the factor settings, it
                // uses only the font size and the logo path.
                case "لیست محصولات":
                    Context context4 = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
                    ArrayList<Order> selectedOrders4 = new ArrayList<>();
                    for (Object element : fragment.orders) {
                        Order order = (Order) element;
                        OrderListAdapter adapter = fragment.orderAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                            throw null;
                        }
                        if (adapter.selectedIds.contains(order.getId())) {
                            selectedOrders4.add(order);
                        }
                    }
                    StoreSettings.Companion companion4 = StoreSettings.Companion;
                    ProductReportPdf exporter4 = new ProductReportPdf(context4, selectedOrders4, StoreSettings.lastValue);
                    // As in the invoice branch, get(0) throws IndexOutOfBoundsException when
                    // exporter4.orders is empty.
                    String currency = exporter4.orders.get(0).getCurrency();
                    if (!Intrinsics.areEqual(currency, "IRR") && !Intrinsics.areEqual(currency, "IRT")) {
                        exporter4.orders.get(0).getCurrency();
                    }
                    StoreSettings.factor.getAddressFactor();
                    StoreSettings.factor.getDesFactor();
                    StoreSettings.factor.getPhoneFactor();
                    StoreSettings.factor.getEmailFactor();
                    StoreSettings.factor.getPostFactor();
                    // emptyText receives the logo setting and defaultLimit receives the font
                    // setting. Both are read back below to pick the size and check the logo path.
                    exporter4.emptyText = StoreSettings.factor.getLogoFactor();
                    StoreSettings.factor.getLogoTypeFactor();
                    exporter4.defaultLimit = StoreSettings.factor.getFontFactor();
                    StoreSettings.factor.getSiteFactor();
                    String str3 = exporter4.defaultLimit;
                    float fontSize2;
                    // Same mapping as the invoice branch: "100" gives 7pt, "300" gives 16pt, and
                    // anything else gives 12pt.
                    switch (str3.hashCode()) {
                        case 48625:
                            if (str3.equals("100")) {
                                fontSize2 = 7.0f;
                                break;
                            } else {
                                fontSize2 = 12.0f;
                                break;
                            }
                        case 49586:
                            str3.equals("200");
                            fontSize2 = 12.0f;
                            break;
                        case 50547:
                            if (str3.equals("300")) {
                                fontSize2 = 16.0f;
                                break;
                            } else {
                                fontSize2 = 12.0f;
                                break;
                            }
                        default:
                            fontSize2 = 12.0f;
                            break;
                    }
                    Font font7 = FontFactory.getFont("assets/osy.ttf", "Identity-H", true, fontSize2);
                    Intrinsics.checkNotNullExpressionValue(font7, "getFont(\"assets/osy.ttf\", BaseFont.IDENTITY_H, BaseFont.EMBEDDED, fs)");
                    exporter4.regularFont = font7;
                    Font font8 = FontFactory.getFont("assets/osy.ttf", "Identity-H", true, fontSize2, 1);
                    Intrinsics.checkNotNullExpressionValue(font8, "getFont(\n            \"assets/osy.ttf\",\n            BaseFont.IDENTITY_H,\n            BaseFont.EMBEDDED,\n            fs,\n            Font.BOLD\n        )");
                    exporter4.headerFont = font8;
                    CharSequence charSequence3 = exporter4.emptyText;
                    // Applies the same rule as the invoice branch: the path must be at least four
                    // characters long and the file must exist before it is decoded.
                    if (charSequence3.length() >= 4) {
                        File imgFile2 = new File(exporter4.emptyText);
                        if (imgFile2.exists()) {
                            BitmapFactory.decodeFile(imgFile2.getAbsolutePath());
                        }
                    }
                    exporter4.generate();
                    return;
            }
            // Reached only by labels that match no case above, that is, the status entries.
            // Loading is raised here and cleared by ResponseCallback on failure or after the reply
            // is handled.
            fragment.setLoading(true);
            OrderApi orderApi2 = fragment.storeApi;
            if (orderApi2 != null) {
                String str4 = (String) TextFormatter.requireValue(fragment.getSharedModel().token, "sharedModel.token.value!!");
                OrderListAdapter orderAdapter23 = fragment.orderAdapter;
                if (orderAdapter23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
                    throw null;
                }
                // The statuses are the last entries of items: with the Tapin entry position 4 maps
                // to statuses[0], without it position 3. statuses must list statuses in the same
                // order as the spinner entries that follow the actions.
                ArrayList<Long> selectedIds2 = orderAdapter23.selectedIds;
                ArrayList<CuStatus> arrayList = fragment.statuses;
                ListBinding listBinding2 = fragment.binding;
                Intrinsics.checkNotNull(listBinding2);
                // Spinner entries after the three actions above (four with Tapin) map to order statuses
                orderApi2.updateOrderStatus(str4, selectedIds2, arrayList.get(listBinding2.changeStatusSpinner.getSelectedItemPosition() - (items.size() - arrayList.size())).getNameEn()).enqueue(new ResponseCallback(fragment));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("storeApi");
            throw null;
        }
        // Toast length 0 is Toast.LENGTH_SHORT. No request is sent and no file is written.
        Toast.makeText(fragment.requireContext(), "سفارشی انتخاب نشده است", 0).show();
    }
}
