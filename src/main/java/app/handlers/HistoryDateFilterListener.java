/*
 * Starts a status-history request only after both date buttons show text: btn_az supplies
 * start_date and btn_ta supplies end_date. The visible text only decides whether to send. The
 * values sent come from each button's tag, so whatever fills a button's text must also set its
 * tag. The reply goes to HistoryStatusCallback for the same activity.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.order.ui.StoreSettings;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.google.android.material.button.MaterialButton;
import com.renlario.store.HistoryStatusActivity;
import com.renlario.store.R;

import java.util.HashMap;

public final class HistoryDateFilterListener implements View.OnClickListener {
    public final HistoryStatusActivity activity;

    @Override
    public final void onClick(View view) {
        HistoryStatusActivity current = this.activity;
        int state = HistoryStatusActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(current, "this$0");
        CharSequence text = ((MaterialButton) current.findViewById(R.id.btn_ta)).getText();
        Intrinsics.checkNotNullExpressionValue(text, "btn_ta.text");
        boolean hasText;
        // Empty end-date text means no date has been chosen yet, so the click does nothing.
        if (text.length() > 0) {
            hasText = true;
        } else {
            hasText = false;
        }

        if (hasText) {
            text = ((MaterialButton) current.findViewById(R.id.btn_az)).getText();
            Intrinsics.checkNotNullExpressionValue(text, "btn_az.text");
            // The start date is checked the same way; both must be non-empty before any request.
            if (text.length() > 0) {
                hasText = true;
            } else {
                hasText = false;
            }

            if (hasText) {
                // Loading is shown before the request is queued.
                current.setLoading(true);
                Pair[] pairs = new Pair[2];
                // getTag().toString() throws if a button has text but no tag.
                String start = ((MaterialButton) current.findViewById(R.id.btn_az)).getTag().toString();
                pairs[0] = new Pair<>("start_date", start);
                String end = ((MaterialButton) current.findViewById(R.id.btn_ta)).getTag().toString();
                pairs[1] = new Pair<>("end_date", end);
                HashMap map = MapsKt.hashMapOf(pairs);
                // The call is queued asynchronously with StoreSettings.lastKey and the two-entry
                // date map, so onClick returns before any reply.
                StoreSettings.companion.getStoreApi().getStatusHistory(StoreSettings.lastKey, map).enqueue(new HistoryStatusCallback(current));
            }
        }

    }

    public HistoryDateFilterListener(HistoryStatusActivity activity) {
        this.activity = activity;
    }
}
