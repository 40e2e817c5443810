/*
 * Binds CallModel records to rows of item_call_data_frag. Each row shows a day label, the call
 * time without seconds, a missed or answered icon with its text, the user, name and phone, and a
 * WhatsApp icon. The day label uses relative or Persian-calendar forms, with a separate yesterday
 * case. seenDates, shared by all binds, records which date strings have already shown a label. Row
 * taps go through CallItemClickListener to onItemClick, and WhatsApp taps go to
 * WhatsAppClickListener with the bound position.
 */
package app.ui.adapters;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.CallModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FragmentCallAdapter extends RecyclerView.Adapter {
    public final boolean showWhatsapp;
    public final String scope;
    public final ArrayList<CallModel> calls;
    public final Context context;
    /**
     * Optional row-tap callback that receives the adapter position; while it is null, taps do
     * nothing.
     */
    public Function1<? super Integer, Unit> onItemClick;
    /**
     * Grows by one entry for each new date that is bound, and nothing in this class clears it, so
     * a date stays seen after its first row scrolls away.
     */
    public final ArrayList<String> seenDates;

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
        try {
            FragmentCallViewHolder holder = (FragmentCallViewHolder) viewHolder;
            List date = StringsKt.split(this.calls.get(position).getDate(), new String[]{" "}, false, 0);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = format.parse((String) date.get(0));
            long elapsed = (new Date()).getTime() - date1.getTime();
            // the date label is shown on the first call of each day
            if (this.seenDates.contains(date.get(0))) {
                // A repeated date hides its label only when the view's tag equals the Integer 0; a
                // row that first shows a date is tagged 1.
                if (Intrinsics.areEqual(holder.date.getTag(), 0)) holder.date.setVisibility(View.GONE);
            } else {
                holder.date.setVisibility(View.VISIBLE);
                holder.date.setTag(1);
                (this.seenDates).add((String) date.get(0));
            }

            long days = TimeUnit.MILLISECONDS.toDays(elapsed);
            String label;
            if (days == 0L) {
                label = "امروز";
            } else if (days == 1L) {
                label = "دیروز";
            } else if (1L <= days && days <= 7L) {
                label = days + " روز قبل";
            } else {
                PersianDateImpl persianDate = new PersianDateImpl();
                persianDate.setDate(date1);
                label = persianDate.getPersianYear() + "-" + persianDate.getPersianMonth() + "-" + persianDate.getPersianDay();
            }

            holder.date.setText(label);
            // Drops the last three characters, turning "14:05:33" into "14:05"; a time part
            // shorter than three characters throws.
            holder.time.setText(((String) date.get(1)).substring(0, ((String) date.get(1)).length() - 3));
            // Data of exactly "0" marks a missed call, with the missed icon and the no-answer text
            // (بدون پاسخ); any other value is shown with the calling icon.
            if (Intrinsics.areEqual(this.calls.get(position).getData(), "0")) {
                holder.callIcon.setImageResource(R.drawable.ic_call_missed);
                holder.time2.setText("بدون پاسخ");
            } else {
                holder.time2.setText(this.calls.get(position).getData());
                holder.callIcon.setImageResource(R.drawable.ic_calling);
            }

            holder.user.setText(this.calls.get(position).getUser());
            holder.name.setText(this.calls.get(position).getName());
            holder.phone.setText(this.calls.get(position).getPhone());

            // Without showWhatsapp the icon keeps its layout image, but the click listener below
            // is attached either way.
            if (this.showWhatsapp) {
                holder.whatsappIcon.setImageResource(R.drawable.ic_whatsapp_bu);
            }

            // A new listener is set on every bind, capturing this position.
            holder.whatsappIcon.setOnClickListener(new WhatsAppClickListener(this, position));
        } catch (ParseException e) {
            // passed on unchecked, as this override cannot declare it
            throw sneakyThrow(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_call_data_frag, parent, false);
        return new FragmentCallViewHolder(v);
    }

    public FragmentCallAdapter(Context context, ArrayList<CallModel> calls, boolean showWhatsapp, String scope) {
        super();

        this.context = context;
        this.calls = calls;
        this.showWhatsapp = showWhatsapp;
        this.scope = scope;
        this.seenDates = new ArrayList<>();
    }

    /**
     * The cast to T is erased, so the checked exception is thrown unchanged; the RuntimeException
     * return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public final class FragmentCallViewHolder extends RecyclerView.ViewHolder {
        public final TextView time;
        public final TextView time2;
        public final TextView date;
        public final TextView name;
        public final TextView user;
        public final TextView phone;
        public final ImageView callIcon;
        public final ImageView whatsappIcon;

        public FragmentCallViewHolder(View itemView) {
            super(itemView);

            TextView textView = itemView.findViewById(R.id.time_call);
            this.time = textView;
            textView = itemView.findViewById(R.id.time_call2);
            this.time2 = textView;
            textView = itemView.findViewById(R.id.date_call);
            this.date = textView;

            textView = itemView.findViewById(R.id.name_call);
            this.name = textView;

            textView = itemView.findViewById(R.id.user_call);
            this.user = textView;
            textView = itemView.findViewById(R.id.phone_call);
            this.phone = textView;

            ImageView imageView = itemView.findViewById(R.id.icon_call);
            this.callIcon = imageView;
            imageView = itemView.findViewById(R.id.icon_whats);
            this.whatsappIcon = imageView;

            // One listener per holder, reading the position when tapped.
            itemView.setOnClickListener(new CallItemClickListener(FragmentCallAdapter.this, this));
        }
    }
}
