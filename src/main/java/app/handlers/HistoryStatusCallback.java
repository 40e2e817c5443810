/*
 * Handles the history-status response for HistoryStatusActivity. On success it stores the raw
 * start and end dates as button tags and shows them on btn_az and btn_ta, converted through
 * PersianDateImpl. It sorts the entries newest first with DateComparator and binds them to
 * rec_history through a HistoryAdapter. Each row is wired to a HistorySearchLambda that searches
 * within that same range. Loading is switched off after a response and after a failure.
 */
package app.handlers;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.HistoryStatusActivity;
import com.renlario.store.R;
import com.renlario.store.models.HistoryStatus;

import app.util.TextFormatter;
import app.ui.adapters.HistoryAdapter;
import kotlin.collections.CollectionsKt;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HistoryStatusCallback implements Callback<HistoryStatus> {
        public final HistoryStatusActivity activity;

        @Override
        public void onFailure(Call<HistoryStatus> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            Log.i("tarlo", String.valueOf(t.getMessage()));
            HistoryStatusActivity this$0 = activity;
            int i = HistoryStatusActivity.DEFAULT_STATE;
            this$0.setLoading(false);
        }

        @Override
        public void onResponse(Call<HistoryStatus> call, Response<HistoryStatus> response) {
            try {
                // Everything below depends on a non-null body; each checkNotNull throws if the
                // body is missing.
                if (TextFormatter.checkResponse(call, "call", response, "response")) {
                    String asDate = null;
                    Object startBody = response.body();
                    Intrinsics.checkNotNull(startBody);
                    asDate = ((HistoryStatus)startBody).getStart();
                    String endDate = null;
                    Object endBody = response.body();
                    Intrinsics.checkNotNull(endBody);
                    endDate = ((HistoryStatus)endBody).getEnd();
                    ((MaterialButton)activity.findViewById(R.id.btn_az)).setTag(asDate);
                    ((MaterialButton)activity.findViewById(R.id.btn_ta)).setTag(endDate);
                    // The tags keep the raw "yyyy-MM-dd" strings and the buttons show the
                    // converted text. One PersianDateImpl is reused, so btn_az must read its fields
                    // before the second setDate overwrites them.
                    PersianDateImpl pd = new PersianDateImpl();
                    Intrinsics.checkNotNullParameter(asDate, "date");
                    // Parsing uses the device's default locale. Text not in yyyy-MM-dd form makes
                    // parse throw ParseException, which reaches the caller unchanged through
                    // sneakyThrow.
                    Date parsed = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).parse(asDate);
                    Intrinsics.checkNotNull(parsed);
                    pd.setDate(parsed);
                    ((MaterialButton)activity.findViewById(R.id.btn_az)).setText(pd.getPersianYear() + "-" + pd.getPersianMonth() + "-" + pd.getPersianDay());
                    Intrinsics.checkNotNullParameter(endDate, "date");
                    parsed = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).parse(endDate);
                    Intrinsics.checkNotNull(parsed);
                    pd.setDate(parsed);
                    ((MaterialButton)activity.findViewById(R.id.btn_ta)).setText(pd.getPersianYear() + "-" + pd.getPersianMonth() + "-" + pd.getPersianDay());
                    Object dataBody = response.body();
                    Intrinsics.checkNotNull(dataBody);
                    ArrayList data = ((HistoryStatus)dataBody).getData();
                    // A list of zero or one entries is already in order, so the sort is skipped.
                    if (data.size() > 1) {
                        CollectionsKt.sortWith(data, new DateComparator<>());
                    }

                    // A fresh adapter and layout manager are set on each response, replacing any
                    // earlier list.
                    HistoryAdapter adp = new HistoryAdapter(activity, data);
                    ((RecyclerView)activity.findViewById(R.id.rec_history)).setLayoutManager(new LinearLayoutManager(activity));
                    ((RecyclerView)activity.findViewById(R.id.rec_history)).setAdapter(adp);
                    // The lambda captures the raw tag strings, not the converted text, so searches
                    // send the dates in the response's own format.
                    adp.onItemClick = new HistorySearchLambda(activity, asDate, endDate);
                }

                // Runs whether or not checkResponse passed, so a rejected response still clears
                // loading.
                HistoryStatusActivity this$0 = activity;
                int i = HistoryStatusActivity.DEFAULT_STATE;
                this$0.setLoading(false);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public HistoryStatusCallback(HistoryStatusActivity activity) {
            super();
            this.activity = activity;
        }

        // rethrows checked exceptions (such as a ParseException) unchanged
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
