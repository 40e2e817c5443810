// Stand-in for the Persian date picker library (ir.hamsaa:persiandatepicker), which no registry
// here serves. Only what the app calls; see the README's "Stand-ins" section.
package ir.hamsaa.persiandatepicker.api;

import java.util.Date;

/** A day in both calendars: the Persian (Jalali) date and the Gregorian one. */
public interface PersianPickerDate {
    int getPersianYear();

    int getPersianMonth();

    int getPersianDay();

    int getGregorianYear();

    int getGregorianMonth();

    int getGregorianDay();

    Date getGregorianDate();

    void setDate(Date date);

    void setDate(int persianYear, int persianMonth, int persianDay);
}
