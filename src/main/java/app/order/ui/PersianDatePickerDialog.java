/*
 * Shows a Persian-calendar date picker styled with the bundled Shabnam font and the app's
 * bottom-sheet colours. The chosen date goes to a DatePickListener built around the given button.
 */
package app.order.ui;


import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;


import com.renlario.store.R;


import java.util.Date;

public final class PersianDatePickerDialog {
    @SuppressLint("ResourceAsColor")

    public static void showPersianDatePicker(Context context, Button tv) {
        // The font is loaded from assets on every call, and createFromAsset throws if the file is
        // missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Shabnam-Light-FD.ttf");

        // 1380 is the lower year bound; the upper one is this year. Cancelling is off, and the
        // picker opens in a bottom sheet on today's date.
        new ir.hamsaa.persiandatepicker.PersianDatePickerDialog(context)
                .setPositiveButtonString("تایید")
                .setNegativeButton("انصراف")
                .setTodayButton("امروز")
                .setTodayButtonVisible(true)
                .setMinYear(1380)
                .setMaxYear(ir.hamsaa.persiandatepicker.PersianDatePickerDialog.THIS_YEAR)
                .setInitDate(new Date())
                .setTypeFace(typeface)
                .setBackgroundColor(context.getColor(R.color.bottom_sheet_color))
                .setTitleColor(context.getColor(R.color.text_color1))
                .setActionTextColor(context.getColor(R.color.color_yellow))
                .setPickerBackgroundColor(context.getColor(R.color.bottom_sheet_color))
                .setTitleType(1)
                .setShowInBottomSheet(true)
                .setCancelable(false)
                .setListener(new DatePickListener(tv))
                .show();


    }

}
