package app.order.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatButton;

import com.renlario.store.R;

import ir.hamsaa.persiandatepicker.PersianDatePicker;

import java.util.Date;

/**
 * Builds and shows a date picker, in a bottom sheet or an alert dialog, with a DatePickListener
 * built for tv.
 */
public final class PersianDatePickerDialog {
    @SuppressLint("ResourceAsColor")

    public static void showPersianDatePicker(Context context, Button tv) {
        // The font is loaded again on every call. createFromAsset throws if the asset is absent.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Shabnam-Light-FD.ttf");

        f.a.a.k_2 picker = new f.a.a.k_2(context);
        // These three labels become the positive, negative and today button texts set further
        // down.
        picker.c = "تایید";
        picker.d = "انصراف";
        picker.i = "امروز";
        picker.j = true;
        // 1380 is the lower year bound. The -1 below makes the upper bound come from a fresh
        // f.a.a.n.a.
        picker.g = 1380;
        picker.f_4 = -1;
        picker.h.f(new Date());
        // This is a static field, so the typeface is shared by every picker instance.
        f.a.a.k_2.a = typeface;
        picker.o = context.getColor(R.color.bottom_sheet_color);
        picker.p = context.getColor(R.color.text_color1);
        picker.k = context.getColor(R.color.color_yellow);
        picker.r = context.getColor(R.color.bottom_sheet_color);
        picker.s = 1;
        picker.t = true;
        picker.q = false;
        picker.e = new DatePickListener(tv);

        View view = View.inflate(picker.b, R.layout.dialog_picker, null);
        PersianDatePicker datePicker = (PersianDatePicker) view.findViewById(R.id.datePicker);
        TextView dateText = (TextView) view.findViewById(R.id.dateText);
        Button positiveButton = (AppCompatButton) view.findViewById(R.id.positive_button);
        Button negativeButton = (AppCompatButton) view.findViewById(R.id.negative_button);
        Button todayButton = (AppCompatButton) view.findViewById(R.id.today_button);
        ((LinearLayout) view.findViewById(R.id.container)).setBackgroundColor(picker.o);
        dateText.setTextColor(picker.p);
        int pickerBackgroundColor = picker.r;
        // A colour of 0 leaves the datePicker's own background.
        if (pickerBackgroundColor != 0) {
            datePicker.setBackgroundColor(pickerBackgroundColor);
        }
        int maxYear = picker.f_4;
        // A bound of -1 becomes the year of a fresh f.a.a.n.a. Zero or any other negative value
        // leaves the datePicker's bound unchanged.
        if (maxYear <= 0) {
            if (maxYear == -1) {
                maxYear = new f.a.a.n.a().a.b;
                picker.f_4 = maxYear;
                datePicker.w = maxYear;
                datePicker.b();
            }
        } else {
            datePicker.w = maxYear;
            datePicker.b();
        }
        int minYear = picker.g;
        if (minYear <= 0) {
            if (minYear == -1) {
                minYear = new f.a.a.n.a().a.b;
                picker.g = minYear;
                datePicker.v = minYear;
                datePicker.b();
            }
        } else {
            datePicker.v = minYear;
            datePicker.b();
        }
        // This must run after both bounds are resolved. While f_4 is still -1, every initial year
        // fails the range check below.
        f.a.a.n.a initDate = picker.h;
        if (initDate != null) {
            int initYear = initDate.a.b;
            // An out-of-range initial date is only logged and not applied, so the picker keeps its
            // own default.
            if (initYear <= picker.f_4 && initYear >= picker.g) {
                datePicker.a(initDate);
            } else {
                Log.e("PERSIAN CALENDAR", "init year is more/less than minYear/maxYear");
            }
        }
        Typeface pickerTypeface = f.a.a.k_2.a;
        if (pickerTypeface != null) {
            dateText.setTypeface(pickerTypeface);
            positiveButton.setTypeface(f.a.a.k_2.a);
            negativeButton.setTypeface(f.a.a.k_2.a);
            todayButton.setTypeface(f.a.a.k_2.a);
            datePicker.z = f.a.a.k_2.a;
            datePicker.b();
        }
        // The text sizes are not assigned in this method, so they keep the picker's existing
        // values.
        positiveButton.setTextSize(picker.l);
        negativeButton.setTextSize(picker.m);
        todayButton.setTextSize(picker.n);
        positiveButton.setTextColor(picker.k);
        negativeButton.setTextColor(picker.k);
        todayButton.setTextColor(picker.k);
        positiveButton.setText(picker.c);
        negativeButton.setText(picker.d);
        todayButton.setText(picker.i);
        // When the flag is false the today button keeps whatever visibility the layout gives it.
        if (picker.j) {
            todayButton.setVisibility(View.VISIBLE);
        }
        picker.a(dateText, datePicker.m);
        datePicker.r = new f.a.a.g_2(picker, dateText, datePicker);

        d.b.c.n dialog;
        // t chooses a sheet or an alert dialog. q sets cancelability for both, and it is false
        // here.
        if (picker.t) {
            e.d.a.c.i.d_2 sheetDialog = new e.d.a.c.i.d_2(picker.b);
            dialog = sheetDialog;
            sheetDialog.setContentView(view);
            sheetDialog.setCancelable(picker.q);
        } else {
            d.b.c.e_2.a builder = new d.b.c.e_2.a(picker.b);
            AlertController.b_2 params = builder.a;
            params.j = view;
            params.f = picker.q;
            dialog = builder.a();
        }
        // The listeners are wired after the dialog exists because each takes it as an argument.
        negativeButton.setOnClickListener(new f.a.a.h_2(picker, dialog));
        positiveButton.setOnClickListener(new f.a.a.i_2(picker, datePicker, dialog));
        todayButton.setOnClickListener(new f.a.a.j_2(picker, datePicker, dateText));
        dialog.show();


    }

}
