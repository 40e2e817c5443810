/*
 * Runs an order-history search for a tapped history row. invoke receives the row's search text and
 * pairs it with the start and end dates captured when the lambda was built. It then switches the
 * screen from the ly_his summary to the rec_history_order list, turns loading on and sends the
 * request.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.HistoryStatusActivity;
import com.renlario.store.R;

import app.order.ui.StoreSettings;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HistorySearchLambda extends Lambda implements Function1 {
        public final HistoryStatusActivity activity;
        /**
         * Raw date strings taken from the history response, sent unchanged as start_date and
         * end_date.
         */
        public final String startDate;
        public final String endDate;

        @Override
        public Object invoke(Object it) {
            String it2 = (String)it;
            Intrinsics.checkNotNullParameter(it2, "it");
            HistoryStatusActivity historyActivity = activity;
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair<>("search", it2);
            pairs[1] = new Pair<>("start_date", startDate);
            pairs[2] = new Pair<>("end_date", endDate);
            // A new map is built per tap, so each search sends only its own term with the fixed
            // range. For a tap on x, the map holds search=x plus the captured start_date and
            // end_date.
            HashMap params = MapsKt.hashMapOf(pairs);
            int i = HistoryStatusActivity.DEFAULT_STATE;
            ((LinearLayout)historyActivity.findViewById(R.id.ly_his)).setVisibility(View.GONE);
            ((RecyclerView)historyActivity.findViewById(R.id.rec_history_order)).setVisibility(View.VISIBLE);
            historyActivity.setLoading(true);
            // StoreSettings.lastKey is read at tap time, not when the lambda was built. The result
            // is handled by OrderHistoryCallback.
            StoreSettings.Companion.getStoreApi().getOrderHistory(StoreSettings.lastKey, params).enqueue(new OrderHistoryCallback(historyActivity));
            return Unit.INSTANCE;
        }

        public HistorySearchLambda(HistoryStatusActivity activity, String startDate, String endDate) {
            super(1);
            this.activity = activity;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }
