// Stand-in for the Persian date picker library (ir.hamsaa:persiandatepicker): the picker view,
// three wheels for year, month and day of the Persian calendar. See the README's "Stand-ins" section.
package ir.hamsaa.persiandatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

public class PersianDatePicker extends LinearLayout {
    final NumberPicker yearPicker, monthPicker, dayPicker;
    Runnable onChange;

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = wheel(context);
        monthPicker = wheel(context);
        dayPicker = wheel(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        setYearRange(1300, new PersianDateImpl().getPersianYear());
        setDisplayPersianDate(new PersianDateImpl());
    }

    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> {
            fitDays();
            if (onChange != null) {
                onChange.run();
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** The first six months have 31 days, the next five 30, and Esfand 29 (30 in a leap year). */
    private void fitDays() {
        int month = monthPicker.getValue();
        int last = month <= 6 ? 31 : month <= 11 ? 30 : 29;
        if (month == 12) {
            PersianDateImpl probe = new PersianDateImpl();
            probe.setDate(yearPicker.getValue(), 12, 30);
            if (probe.getPersianMonth() == 12) {
                last = 30;
            }
        }
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(last);
    }

    void setYearRange(int minYear, int maxYear) {
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
    }

    public void setDisplayPersianDate(PersianPickerDate date) {
        yearPicker.setValue(date.getPersianYear());
        monthPicker.setValue(date.getPersianMonth());
        fitDays();
        dayPicker.setValue(date.getPersianDay());
    }

    public PersianPickerDate getDisplayPersianDate() {
        PersianDateImpl date = new PersianDateImpl();
        date.setDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        return date;
    }
}
