/*
 * Binds a list of CallModel records to rows of item_call_data, each showing a date label with the
 * call time, a call-data field and the user. onBindViewHolder parses the date part of getDate(),
 * counts whole days from that day's midnight to now, and picks a today, days-ago or
 * Persian-calendar form. Any failure while building the label falls back to an unknown label.
 * Every position gets its own view type.
 */
package app.ui.adapters;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.CallModel;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CallLogAdapter extends RecyclerView.Adapter {
    public final ArrayList<CallModel> calls;
    public final Context context;

    public CallLogAdapter(Context context, ArrayList<CallModel> calls) {
        super();

        this.context = context;
        this.calls = calls;
    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView only
     * reuses a holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return this.calls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CallLogAdapter.CallLogViewHolder holder = (CallLogAdapter.CallLogViewHolder) viewHolder;

        // Example: a call at 23:00 the previous day, viewed at 09:00, gives 33 hours from that
        // day's midnight. toDays truncates this to 1, so the label is "1 روز قبل" with the time on
        // a second line.
        try {
            // "yyyy-MM-dd HH:mm:ss" split into the date part and the time part
            List date = StringsKt.split(this.calls.get(position).getDate(), new String[]{" "}, false, 0);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = format.parse((String) date.get(0));
            long elapsed = (new Date()).getTime() - date1.getTime();
            long days = TimeUnit.MILLISECONDS.toDays(elapsed);
            String label;

            if (days == 0L) {
                label = Intrinsics.stringPlus("امروز\n", date.get(1));
            } else if (0L <= days && days <= 7L) {
                label = days + " روز قبل\n" + ((String) date.get(1));
            } else {
                PersianDateImpl persianDate = new PersianDateImpl();
                persianDate.setDate(date1);
                label = persianDate.getPersianYear() + "-" + persianDate.getPersianMonth() + "-" +
                        persianDate.getPersianDay() + "\n" + ((String) date.get(1));
            }

            holder.date.setText(label);
        } catch (Exception e) {
            holder.date.setText("نامشخص");
        }

        // Data of exactly "0" shows the unanswered label (بی پاسخ); any other value is shown as it
        // is.
        holder.time.setText(Intrinsics.areEqual(this.calls.get(position).getData(), "0")
                ? "بی پاسخ" : this.calls.get(position).getData());
        holder.user.setText(this.calls.get(position).getUser());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_call_data, parent, false);

        return new CallLogViewHolder(v);
    }


    public final class CallLogViewHolder extends RecyclerView.ViewHolder {
        public final TextView time;
        public final TextView date;
        public final TextView user;

        public CallLogViewHolder(View itemView) {
            super(itemView);

            TextView timeView = itemView.findViewById(R.id.time_call);
            this.time = timeView;
            TextView dateView = itemView.findViewById(R.id.date_call);
            this.date = dateView;


            TextView userView = itemView.findViewById(R.id.user_call);
            this.user = userView;
        }
    }
}
