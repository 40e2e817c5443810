/*
 * Invoked with a position in a list of filter labels. It stores that label in a shared Ref, sets
 * order to "true" on the activity's settings, saves the label as numberOrder and shows it in the
 * number_order TextView.
 */
package app.handlers;

import android.widget.TextView;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class NumberOrderSelectAction extends Lambda implements Function1 {
    public final Ref.ObjectRef<String> resultRef;
    public final ArrayList<String> filters;
    public final SettingActivity activity;

    public NumberOrderSelectAction(
            Ref.ObjectRef<String> resultRef,
            ArrayList<String> filters,
            SettingActivity activity) {
        super(1);
        this.resultRef = resultRef;
        this.filters = filters;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object input) {
        int position = ((Number) input).intValue();

        Ref.ObjectRef<String> result = this.resultRef;
        ArrayList<String> fil = this.filters;
        SettingActivity actObj = this.activity;

        String selectedLabel = fil.get(position);
        Intrinsics.checkNotNullExpressionValue(selectedLabel, "fil[it]");
        // Writing into the Ref lets the code that created this action read the latest choice.
        result.element = selectedLabel;

        actObj.settings.setOrder("true");

        TextView numberOrderView = actObj.findViewById(R.id.number_order);
        String prefix = "محدودیت نمایش سفارشات (";
        // The label follows a fixed prefix and is closed with a parenthesis, so the label "50"
        // ends the text with "(50)".
        numberOrderView.setText(new StringBuilder(prefix).append(result.element).append(')').toString());

        // Only the in-memory settings change here; nothing is written to the database in this
        // method.
        actObj.settings.setNumberOrder(result.element);
        return Unit.INSTANCE;
    }
}
