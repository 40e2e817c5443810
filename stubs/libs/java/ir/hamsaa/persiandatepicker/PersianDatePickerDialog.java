// Stand-in for the Persian date picker library (ir.hamsaa:persiandatepicker): the dialog the app
// builds and shows. A confirmed date reaches the PersianPickerListener as the library would
// hand it on. Only the setters the app calls; see the README's "Stand-ins" section.
package ir.hamsaa.persiandatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Date;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

public class PersianDatePickerDialog {
    /** As a maximum year: this year. */
    public static final int THIS_YEAR = -1;
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private final Context context;
    private String positiveText = "OK", negativeText = "Cancel", todayText = "Today";
    private boolean todayVisible, bottomSheet, cancelable = true;
    private int minYear = 1300, maxYear = THIS_YEAR, titleType;
    private int backgroundColor, titleColor, actionTextColor, pickerBackgroundColor;
    private Typeface typeface;
    private final PersianDateImpl initDate = new PersianDateImpl();
    private PersianPickerListener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveText = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeText = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayText = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    public PersianDatePickerDialog setMaxYear(int year) {
        maxYear = year;
        return this;
    }

    public PersianDatePickerDialog setInitDate(Date date) {
        initDate.setDate(date);
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public PersianDatePickerDialog setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setPickerBackgroundColor(int color) {
        pickerBackgroundColor = color;
        return this;
    }

    /** 1: the title shows the date as year/month/day in digits; otherwise day, month name and year. */
    public PersianDatePickerDialog setTitleType(int type) {
        titleType = type;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean show) {
        bottomSheet = show;
        return this;
    }

    public PersianDatePickerDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    private String title(PersianPickerDate date) {
        return titleType == 1
                ? String.format(java.util.Locale.US, "%d/%02d/%02d", date.getPersianYear(), date.getPersianMonth(), date.getPersianDay())
                : date.getPersianDay() + " " + MONTHS[date.getPersianMonth() - 1] + " " + date.getPersianYear();
    }

    public void show() {
        View view = View.inflate(context, R.layout.dialog_picker, null);
        PersianDatePicker picker = view.findViewById(R.id.datePicker);
        TextView dateText = view.findViewById(R.id.dateText);
        Button positive = view.findViewById(R.id.positive_button);
        Button negative = view.findViewById(R.id.negative_button);
        Button today = view.findViewById(R.id.today_button);
        view.findViewById(R.id.container).setBackgroundColor(backgroundColor);
        if (pickerBackgroundColor != 0) {
            picker.setBackgroundColor(pickerBackgroundColor);
        }
        int lastYear = maxYear == THIS_YEAR ? new PersianDateImpl().getPersianYear() : maxYear;
        picker.setYearRange(minYear, lastYear);
        if (initDate.getPersianYear() >= minYear && initDate.getPersianYear() <= lastYear) {
            picker.setDisplayPersianDate(initDate);
        }
        dateText.setTextColor(titleColor);
        for (Button button : new Button[]{positive, negative, today}) {
            button.setTextColor(actionTextColor);
            if (typeface != null) {
                button.setTypeface(typeface);
            }
        }
        if (typeface != null) {
            dateText.setTypeface(typeface);
        }
        positive.setText(positiveText);
        negative.setText(negativeText);
        today.setText(todayText);
        today.setVisibility(todayVisible ? View.VISIBLE : View.GONE);
        dateText.setText(title(picker.getDisplayPersianDate()));
        picker.onChange = () -> dateText.setText(title(picker.getDisplayPersianDate()));

        Dialog dialog;
        if (bottomSheet) {
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(view);
        } else {
            dialog = new AlertDialog.Builder(context).setView(view).create();
        }
        dialog.setCancelable(cancelable);
        negative.setOnClickListener(v -> dialog.dismiss());
        positive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelected(picker.getDisplayPersianDate());
            }
            dialog.dismiss();
        });
        today.setOnClickListener(v -> {
            picker.setDisplayPersianDate(new PersianDateImpl());
            dateText.setText(title(picker.getDisplayPersianDate()));
        });
        dialog.show();
    }
}
