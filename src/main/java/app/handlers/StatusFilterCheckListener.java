/*
 * Switches SettingActivity's order-status filter section when its toggle changes. Checking it
 * shows the rec_status_filter list and an instruction text. Unchecking hides the list, writes a
 * summary built from tm1 into status_order, and empties the filters and filtersFa lists held by
 * the caller.
 */
package app.handlers;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TextFormatter;
import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class StatusFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity activity;
    /**
     * Ref.ObjectRef holds a mutable reference, so text placed in tm1.element after this listener
     * is built is still read when the toggle is turned off.
     */
    private final Ref.ObjectRef<String> tm1;
    /**
     * filters and filtersFa are cleared in place, so any other holder of these list objects sees
     * them emptied.
     */
    private final ArrayList filters;
    private final ArrayList filtersFa;

    public StatusFilterCheckListener(SettingActivity activity, Ref.ObjectRef<String> tm1, ArrayList filters, ArrayList filtersFa) {
        this.activity = activity;
        this.tm1 = tm1;
        this.filters = filters;
        this.filtersFa = filtersFa;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppCompatActivity activity = this.activity;
        Ref.ObjectRef<String> tm1 = this.tm1;
        ArrayList filters = this.filters;
        ArrayList filtersFa = this.filtersFa;

        int initialMode = SettingActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tm1, "$tm1");
        Intrinsics.checkNotNullParameter(filters, "$filters");
        Intrinsics.checkNotNullParameter(filtersFa, "$filtersFa");

        if (isChecked) {
            ((RecyclerView) activity.findViewById(R.id.rec_status_filter)).setVisibility(0);
            ((TextView) activity.findViewById(R.id.status_order)).setText("وضعیت های دلخواه خود را جهت نمایش انتخاب کنید");
        } else {
            // Filter turned off: show the summary and clear the chosen statuses
            TextView textView = ((TextView) activity.findViewById(R.id.status_order));
            StringBuilder sb = TextFormatter.builderOf("فقط سفارشات زیر را نشان بده (");
            sb.append(tm1.element);
            // Example: with tm1.element "A, B" the label ends with "(A, B)", and a null element
            // appends "null".
            sb.append(')');
            textView.setText(sb.toString());
            ((RecyclerView) activity.findViewById(R.id.rec_status_filter)).setVisibility(8);

            filters.clear();
            filtersFa.clear();
        }
    }
}
