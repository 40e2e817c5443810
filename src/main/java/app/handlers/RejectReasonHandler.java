/*
 * Called with a list position; appends the reason at that position to the edit_reject field after
 * " _" and before a space. For example, reason "late" adds " _late " to the end of the existing
 * text.
 */
package app.handlers;

import android.widget.EditText;

import app.util.TextFormatter;
import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RejectReasonHandler extends Lambda implements Function1 {
    public final SettingActivity activity;
    public final ArrayList<String> reasons;

    public RejectReasonHandler(SettingActivity activity, ArrayList<String> reasons) {
        super(1);
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public Object invoke(Object position) {
        // An index outside reasons throws from get before the field changes.
        int index = ((Number) position).intValue();
        ((EditText) this.activity.findViewById(R.id.edit_reject))
                .append(TextFormatter.builderOf(" _").append(this.reasons.get(index)).append(' ').toString());
        return Unit.INSTANCE;
    }
}
