/*
 * Adds a time range chosen on the settings screen. It reads the from and to times shown on two
 * buttons. The range is appended as display text to timeReject and as a pair of millisecond values
 * to longTimeReject. Then the adapter is refreshed and both buttons are cleared for the next
 * range. A click while either button is empty changes nothing.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import app.ui.adapters.TimeRejectAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class AddTimeRejectListener implements View.OnClickListener {
    public final SettingActivity activity;
    /**
     * Display entries built as from, " - ", to; for example "08:00" and "12:30" give "08:00 -
     * 12:30".
     */
    public final ArrayList timeReject;
    /**
     * Entries built as from-millis, "**", to-millis. Pattern HH:mm parses to a Date on the epoch
     * day in the default time zone, so with a UTC zone "08:00" gives 28800000 and the entry reads
     * "28800000**45000000" for 08:00 to 12:30.
     */
    public final ArrayList longTimeReject;
    public final TimeRejectAdapter timeRejectAdapter;

    public AddTimeRejectListener(SettingActivity activity, ArrayList timeReject, ArrayList longTimeReject, TimeRejectAdapter timeRejectAdapter) {
        this.activity = activity;
        this.timeReject = timeReject;
        this.longTimeReject = longTimeReject;
        this.timeRejectAdapter = timeRejectAdapter;
    }

    @Override
    public final void onClick(View view) {
        try {
            SettingActivity activity = this.activity;
            ArrayList timeReject = this.timeReject;
            ArrayList longTimeReject = this.longTimeReject;
            TimeRejectAdapter timeRejectAdapter = this.timeRejectAdapter;
            String fromTime = ((MaterialButton) activity.findViewById(R.id.btn_from)).getText().toString();
            String toTime = ((MaterialButton) activity.findViewById(R.id.btn_ta)).getText().toString();
            // Both buttons are emptied after each successful add, so an empty text means that time
            // has not been picked again yet.
            if (fromTime.length() <= 0 || toTime.length() <= 0) {
                return;
            }
            timeReject.add(fromTime + " - " + toTime);
            // The range is also kept as millisecond values of both times.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // parse throws ParseException for text that does not match HH:mm, and the catch below
            // rethrows it unchecked.
            Date fromDate = simpleDateFormat.parse(fromTime);
            Long fromMillis = Long.valueOf(fromDate.getTime());
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date toDate = simpleDateFormat2.parse(toTime);
            longTimeReject.add(fromMillis + "**" + Long.valueOf(toDate.getTime()));
            // Called after both lists change, so the list view redraws with the new range
            // included.
            timeRejectAdapter.notifyDataSetChanged();
            ((MaterialButton) activity.findViewById(R.id.btn_from)).setText("");
            ((MaterialButton) activity.findViewById(R.id.btn_ta)).setText("");
        } catch (ParseException e) {
            // sneakyThrow never returns; the throw keyword only marks this path as ending here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the checked
        // exception leaves onClick without being declared or wrapped.
        throw (T) thrown;
    }
}
