/*
 * Runs when an order status is picked in settings. It records the chosen label in the shared
 * selectedStatus ref and sets the order setting to "true". With the filter switch on, it adds the
 * status to the multi-select filter lists; with it off, it stores the single status and updates
 * the caption.
 */
package app.handlers;

import android.widget.Switch;
import android.widget.TextView;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;
import com.renlario.store.models.CuStatus;

import java.util.ArrayList;

import app.ui.adapters.FilterOrderAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class StatusFilterAction extends Lambda implements Function1 {
    public final Ref.ObjectRef<String> selectedStatus;
    public final ArrayList<String> statuses;
    public final SettingActivity activity;
    public final ArrayList<String> selectedStatuses;
    public final ArrayList<String> filterQueries;
    public final ArrayList<CuStatus> cuStatuses;
    public final FilterOrderAdapter adapter;

    public StatusFilterAction(Ref.ObjectRef<String> selectedStatus, ArrayList<String> statuses, SettingActivity activity, ArrayList<String> selectedStatuses,
                                                   ArrayList<String> filterQueries, ArrayList<CuStatus> cuStatuses, FilterOrderAdapter adapter) {
        super(1);
        this.selectedStatus = selectedStatus;
        this.statuses = statuses;
        this.activity = activity;
        this.selectedStatuses = selectedStatuses;
        this.filterQueries = filterQueries;
        this.cuStatuses = cuStatuses;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object position){
        int it = ((Number)position).intValue();
        Ref.ObjectRef<String> selected = this.selectedStatus;
        Object o = this.statuses.get(it);
        Intrinsics.checkNotNullExpressionValue(o, "statusFa[it]");
        selected.element = (String)o;
        this.activity.settings.setOrder("true");
        if(((Switch)this.activity.findViewById(R.id.switch_fillter)).isChecked()) {
            // A label that is already in selectedStatuses is not added again.
            if(selectedStatuses.indexOf(this.selectedStatus.element) == -1){
                // Position 0 has no cuStatuses entry; a pick at it maps to cuStatuses[it-1], e.g.
                // it 3 reads cuStatuses[2], so statuses carries one more leading entry than
                // cuStatuses.
                if(it > 0){
                    // filterQueries gets the English name with a wc- prefix and selectedStatuses
                    // gets the display name, so both grow together and stay index-aligned.
                    this.filterQueries.add("wc-"+cuStatuses.get(it-1).getNameEn());
                    this.selectedStatuses.add(cuStatuses.get(it-1).getName());
                    this.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Without the filter switch, only the single chosen label is saved and shown in the
            // caption.
            this.activity.settings.setStatusOrder(this.selectedStatus.element);
            ((TextView)this.activity.findViewById(R.id.status_order)).setText("فقط سفارشات زیر را نشان بده (" + this.selectedStatus.element + ')');
        }
        return Unit.INSTANCE;
    }
}
