/*
 * Shows a list of CallModel comments in two layouts: rows whose user matches currentUser or the
 * fixed literal name use comment_item and hide the author, others use comment_item2 and show it.
 * Each row's time line is a relative day label or a Persian calendar date, followed by the hour
 * and minute. Because getItemViewType returns the position, onCreateViewHolder can pick the layout
 * from the comment at that index. Long presses are handled by a CommentLongClickListener attached
 * once per holder.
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
import com.renlario.store.models.CallModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.TextFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CommentAdapter extends RecyclerView.Adapter {
    public final ArrayList<CallModel> comments;
    public final Context context;
    /**
     * Compared with each comment's user to choose the layout and whether to show the author name.
     */
    public final String currentUser;

    public CommentAdapter(Context context, ArrayList<CallModel> data, String user) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(user, "user");
        this.context = context;
        this.comments = data;
        this.currentUser = user;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.comments.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType equals the position here, so it indexes comments directly.
        View v = (Intrinsics.areEqual(this.comments.get(viewType).getUser(), this.currentUser) || Intrinsics.areEqual(this.comments.get(viewType).getUser(), "خودم")) ? LayoutInflater.from(this.context).inflate(R.layout.comment_item, parent, false) : LayoutInflater.from(this.context).inflate(R.layout.comment_item2, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new CommentViewHolder(v);
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final TextView userName;
        public final TextView messageText;
        public final TextView timeText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.user_cmt);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.user_cmt)");
            this.userName = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.msg_cmt);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.msg_cmt)");
            this.messageText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.time_cmt);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.time_cmt)");
            this.timeText = (TextView) findViewById3;
            // Attached once in the constructor rather than on every bind; the listener receives
            // the holder itself instead of a fixed position.
            itemView.setOnLongClickListener(new CommentLongClickListener(CommentAdapter.this, this));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Intrinsics.checkNotNullParameter(holder, "holder");
            CommentViewHolder vh = (CommentViewHolder) holder;
            // For own comments the name view is left as inflated and never set.
            if (!Intrinsics.areEqual(this.comments.get(position).getUser(), this.currentUser) && !Intrinsics.areEqual(this.comments.get(position).getUser(), "خودم")) {
                vh.userName.setText(this.comments.get(position).getUser());
            }
            // The date string is split at spaces into a day part parsed as yyyy-MM-dd and a time
            // part used below; a string with no space makes get(1) throw, and a bad day part makes
            // parse throw ParseException.
            List dateTime = StringsKt.split(this.comments.get(position).getDate(), new String[]{" "}, false, 0);
            Date oldTime = new SimpleDateFormat("yyyy-MM-dd").parse((String) dateTime.get(0));
            Date currentTime = new Date();
            // The parsed date is midnight in local time, so toDays counts whole 24-hour periods
            // since that midnight; a comment from the previous day gives between 24 and 48 hours,
            // which is 1.
            long diffEndTime = currentTime.getTime() - oldTime.getTime();
            long difference = TimeUnit.MILLISECONDS.toDays(diffEndTime);
            String date = "";
            if (difference == 0) {
                date = "امروز";
            } else if (difference == 1) {
                date = "دیروز";
            } else if (1 <= difference ? difference <= 7 : false) {
                date = difference + " روز قبل";
            } else {
                // Older comments show the calendar date as year-month-day
                PersianDateImpl now = new PersianDateImpl();
                // Converts the parsed day to Persian calendar fields, so older comments show the
                // Persian year, month and day.
                now.setDate(oldTime);
                StringBuilder sb = new StringBuilder();
                sb.append(now.getPersianYear());
                sb.append('-');
                sb.append(now.getPersianMonth());
                sb.append('-');
                sb.append(now.getPersianDay());
                date = sb.toString();
            }
            TextView textView = vh.timeText;
            StringBuilder append = TextFormatter.builderOf(date, "  ");
            // Keeps the first five characters of the time part, e.g. 14:30:00 gives 14:30; a
            // shorter time part makes substring throw.
            String substring = ((String) dateTime.get(1)).substring(0, 5);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            textView.setText(append.append(substring).toString());
            vh.messageText.setText(this.comments.get(position).getData());
        } catch (Throwable thrown) {
            // Any failure during binding, checked or not, propagates unchanged out of
            // onBindViewHolder.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as a date parse failure) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
