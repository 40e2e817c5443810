/*
 * Applies the colour typed into the strColor field. It hides the colorSelector panel, tints the
 * view held in the shared viewRef, and writes the same text as the colour of the status at index
 * selectRef. The Ref objects are shared with the code that created the listener, so they hold
 * whichever view and index were chosen last.
 */
package app.handlers;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;
import com.renlario.store.models.CuStatus;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// --- Click Listener for Color Apply Button ---
public final class ColorApplyClick implements View.OnClickListener {
    public final SettingActivity activity;
    public final Ref.ObjectRef<View> viewRef;
    public final ArrayList<CuStatus> statuses;
    public final Ref.IntRef selectRef;

    public ColorApplyClick(
            SettingActivity activity,
            Ref.ObjectRef<View> viewRef,
            ArrayList<CuStatus> statuses,
            Ref.IntRef selectRef) {
        this.activity = activity;
        this.viewRef = viewRef;
        this.statuses = statuses;
        this.selectRef = selectRef;
    }

    @Override
    public final void onClick(View v) {
        AppCompatActivity this$0 = activity;
        Ref.ObjectRef<View> view = viewRef;
        ArrayList<CuStatus> status = statuses;
        Ref.IntRef select = selectRef;

        int i = SettingActivity.INITIAL_MODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(status, "$status");
        Intrinsics.checkNotNullParameter(select, "$select");

        ((RelativeLayout) this$0.findViewById(R.id.colorSelector)).setVisibility(View.GONE);
        Object obj = view.element;
        // When a view is set, it is tinted with Color.parseColor of the field text, which accepts
        // forms like "#FF0000" and throws IllegalArgumentException for text it cannot parse; a
        // null view skips only the tint.
        if (obj != null) {
            ((View) obj).setBackgroundTintList(
                    ColorStateList.valueOf(Color.parseColor(((TextView) this$0.findViewById(R.id.strColor)).getText().toString())));
        }
        // The raw text, not the parsed colour, is stored, and select.element must be a valid index
        // into statuses.
        status.get(select.element).setColor(((TextView) this$0.findViewById(R.id.strColor)).getText().toString());
    }
}
