// Stand-in for the Persian date picker library (ir.hamsaa:persiandatepicker): its date type. The
// Gregorian <-> Jalali conversion is real, by day counts (33-year cycles of the arithmetic
// calendar). See the README's "Stand-ins" section.
package ir.hamsaa.persiandatepicker.date;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;

public class PersianDateImpl implements PersianPickerDate {
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
    private int persianYear, persianMonth, persianDay;
    private int gregorianYear, gregorianMonth, gregorianDay;
    private Date date;

    /** Today. */
    public PersianDateImpl() {
        setDate(new Date());
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        gregorianYear = calendar.get(Calendar.YEAR);
        gregorianMonth = calendar.get(Calendar.MONTH) + 1;
        gregorianDay = calendar.get(Calendar.DAY_OF_MONTH);
        int gy = gregorianYear, gm = gregorianMonth, gd = gregorianDay;
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        persianYear = (int) jy;
        if (days < 186) {
            persianMonth = 1 + (int) (days / 31);
            persianDay = 1 + (int) (days % 31);
        } else {
            persianMonth = 7 + (int) ((days - 186) / 30);
            persianDay = 1 + (int) ((days - 186) % 30);
        }
    }

    @Override
    public void setDate(int year, int month, int day) {
        long jy = year + 1595;
        long days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + day + (month < 7 ? (month - 1) * 31 : (month - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        Calendar calendar = new GregorianCalendar((int) gy, gm, (int) gd);
        setDate(calendar.getTime());
    }

    @Override
    public Date getGregorianDate() {
        return date;
    }

    @Override
    public int getPersianYear() {
        return persianYear;
    }

    @Override
    public int getPersianMonth() {
        return persianMonth;
    }

    @Override
    public int getPersianDay() {
        return persianDay;
    }

    @Override
    public int getGregorianYear() {
        return gregorianYear;
    }

    @Override
    public int getGregorianMonth() {
        return gregorianMonth;
    }

    @Override
    public int getGregorianDay() {
        return gregorianDay;
    }
}
