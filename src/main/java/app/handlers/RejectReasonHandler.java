package app.handlers;

import android.widget.EditText;

import app.util.text.format.TextFormatter;
import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import java.util.ArrayList;

/**
 * Appends the tapped reject reason to edit_reject, with " _" before it and a space after it, so
 * repeated taps stay separated.
 */
public final class RejectReasonHandler extends h.n.b.g_2 implements h.n.a.l_2 {
    public final SettingActivity activity;
    public final ArrayList<String> reasons;

    public RejectReasonHandler(SettingActivity activity, ArrayList<String> reasons) {
        super(1);
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public Object invoke(Object position) {
        int index = ((Number) position).intValue();
        ((EditText) this.activity.findViewById(R.id.edit_reject))
                .append(TextFormatter.newBuilder(" _").append(this.reasons.get(index)).append(' ').toString());
        return h.i_2.a;
    }
}
