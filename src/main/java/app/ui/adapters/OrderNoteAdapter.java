/*
 * Lists an order's notes in a RecyclerView, each showing who it is for, a relative or
 * Persian-calendar date plus time, the note text, and the author unless it is the system. Because
 * getItemViewType returns the position, onCreateViewHolder can use viewType as an index into notes
 * to choose comment_item or comment_item2. Each holder attaches OrderNoteLongClickListener to its
 * row view when it is created. Any failure while binding, such as an unparsable date, is rethrown
 * unchanged through sneakyThrow.
 */
package app.ui.adapters;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.models.OrderNote;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class OrderNoteAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Stored as passed in, not copied; positions index straight into it.
     */
    public final ArrayList<OrderNote> notes;

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final TextView userName;

        public final TextView message;

        public final TextView time;

        public CommentViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(OrderNoteAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.user_cmt);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.user_cmt)");
            this.userName = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.msg_cmt);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.msg_cmt)");
            this.message = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.time_cmt);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.time_cmt)");
            this.time = (TextView) findViewById3;
            // The long-click handler gets both the adapter and this holder, so it can resolve the
            // pressed row.
            itemView.setOnLongClickListener(new OrderNoteLongClickListener(OrderNoteAdapter.this, this));
        }
    }

    public OrderNoteAdapter(Context context, ArrayList<OrderNote> data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        this.notes = data;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.notes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position lets onCreateViewHolder read the note for that row, since viewType
     * equals position.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Customer notes use comment_item2; all others use comment_item.
        if (!this.notes.get(viewType).getCustomer_note()) {
            v = LayoutInflater.from(this.context).inflate(R.layout.comment_item, parent, false);
        } else {
            v = LayoutInflater.from(this.context).inflate(R.layout.comment_item2, parent, false);
        }
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new CommentViewHolder(v);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Intrinsics.checkNotNullParameter(holder, "holder");
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // Non-customer notes are labelled private and customer notes buyer, in Persian.
            String str = "خصوصی";
            if (this.notes.get(position).getCustomer_note()) {
                str = "خریدار";
            }
            commentViewHolder.userName.setText(str);
            // date_created is expected as a date, a space, then a time; index 1 is read below, so
            // a value without a space throws.
            List<String> timeDate = StringsKt.split(this.notes.get(position).getDate_created(), new String[]{" "}, false, 0);
            // Parsing the date alone yields local midnight, so the difference counts from the
            // start of the creation day: a note from earlier today gives 0 days and one from
            // yesterday gives 1.
            Date creationDate = new SimpleDateFormat("yyyy-MM-dd").parse(timeDate.get(0));
            long diff = new Date().getTime() - creationDate.getTime();
            long duration = TimeUnit.MILLISECONDS.toDays(diff);
            String dateToDisplay;
            if (duration == 0) {
                dateToDisplay = "امروز";
            } else if (duration == 1) {
                dateToDisplay = "دیروز";
            } else if (1 <= duration && duration <= 7) {
                dateToDisplay = duration + " روز قبل";
            } else {
                PersianDateImpl calendar = new PersianDateImpl();
                calendar.setDate(creationDate);
                dateToDisplay = calendar.getPersianYear() + "-" + calendar.getPersianMonth() + "-" + calendar.getPersianDay();
            }
            TextView textView = commentViewHolder.time;
            StringBuilder sb = new StringBuilder();
            sb.append(dateToDisplay);
            sb.append("  ");
            // Keeps hours and minutes from the time part, e.g. 14:30:12 becomes 14:30.
            String substring = timeDate.get(1).substring(0, 5);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            sb.append(substring);
            textView.setText(sb.toString());
            commentViewHolder.message.setText(this.notes.get(position).getContent());
            // Any author other than "system" is appended to the time line after a Persian "by".
            if (!Intrinsics.areEqual(this.notes.get(position).getAdded_by(), "system")) {
                commentViewHolder.time.append(Intrinsics.stringPlus(" توسط ", this.notes.get(position).getAdded_by()));
            }
        } catch (Throwable t) {
            // Exceptions of every kind, checked ones included, leave the method unwrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception (such as a ParseException) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
