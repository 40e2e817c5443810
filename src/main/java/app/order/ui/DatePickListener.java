package app.order.ui;

import android.widget.Button;

import h.n.b.Intrinsics;

public final class DatePickListener implements f.a.a.m.a {
    public final Button button;

    public DatePickListener(Button button) {
        this.button = button;
    }

    /**
     * Builds the button text from a.b, a.c and a.d and its tag from a.e_3, a.f and a.g, padding
     * month and day below 10 with a zero: month 3 and day 7 give "-03-07". The year is never
     * padded. Code reading the tag gets the second form, not the shown text.
     */
    public void a(f.a.a.n.a persianCalendar) {
        Intrinsics.e(persianCalendar, "persianCalendar");
        String year = String.valueOf(persianCalendar.a.b);
        int month = persianCalendar.a.c;
        String yearMonth = Intrinsics.j(year,
                month < 10 ? Intrinsics.j("-0", Integer.valueOf(month)) : Intrinsics.j("-", Integer.valueOf(month)));
        int day = persianCalendar.a.d;
        String dateText = Intrinsics.j(yearMonth,
                day < 10 ? Intrinsics.j("-0", Integer.valueOf(day)) : Intrinsics.j("-", Integer.valueOf(day)));
        String tagYear = String.valueOf(persianCalendar.a.e_3);
        int tagMonth = persianCalendar.a.f;
        String tagYearMonth = Intrinsics.j(tagYear,
                tagMonth < 10 ? Intrinsics.j("-0", Integer.valueOf(tagMonth)) : Intrinsics.j("-", Integer.valueOf(tagMonth)));
        int tagDay = persianCalendar.a.g;
        String dateTag = Intrinsics.j(tagYearMonth,
                tagDay < 10 ? Intrinsics.j("-0", Integer.valueOf(tagDay)) : Intrinsics.j("-", Integer.valueOf(tagDay)));
        this.button.setText(dateText);
        this.button.setTag(dateTag);
    }
}
