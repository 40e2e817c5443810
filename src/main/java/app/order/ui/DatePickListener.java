/*
 * Writes the date chosen in a Persian date picker onto a button. The Persian date becomes the
 * visible text and the matching Gregorian date becomes the tag, both as year, month and day joined
 * by hyphens.
 */
package app.order.ui;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickListener implements PersianPickerListener {
    public final Button button;

    public DatePickListener(Button button) {
        this.button = button;
    }

    @Override
    public void onDateSelected(PersianPickerDate persianCalendar) {
        Intrinsics.checkNotNullParameter(persianCalendar, "persianCalendar");
        String year = String.valueOf(persianCalendar.getPersianYear());
        int month = persianCalendar.getPersianMonth();
        // Months and days below 10 get a leading zero, so month 3 becomes "-03" and month 11
        // becomes "-11". The year is written unpadded, exactly as the picker returns it.
        String yearMonth = Intrinsics.stringPlus(year,
                month < 10 ? Intrinsics.stringPlus("-0", Integer.valueOf(month)) : Intrinsics.stringPlus("-", Integer.valueOf(month)));
        int day = persianCalendar.getPersianDay();
        String dateText = Intrinsics.stringPlus(yearMonth,
                day < 10 ? Intrinsics.stringPlus("-0", Integer.valueOf(day)) : Intrinsics.stringPlus("-", Integer.valueOf(day)));
        // The tag repeats the same formatting on the Gregorian fields. Code that reads the tag
        // gets a Gregorian value while the user sees the Persian one.
        String tagYear = String.valueOf(persianCalendar.getGregorianYear());
        int tagMonth = persianCalendar.getGregorianMonth();
        String tagYearMonth = Intrinsics.stringPlus(tagYear,
                tagMonth < 10 ? Intrinsics.stringPlus("-0", Integer.valueOf(tagMonth)) : Intrinsics.stringPlus("-", Integer.valueOf(tagMonth)));
        int tagDay = persianCalendar.getGregorianDay();
        String dateTag = Intrinsics.stringPlus(tagYearMonth,
                tagDay < 10 ? Intrinsics.stringPlus("-0", Integer.valueOf(tagDay)) : Intrinsics.stringPlus("-", Integer.valueOf(tagDay)));
        this.button.setText(dateText);
        this.button.setTag(dateTag);
    }
}
