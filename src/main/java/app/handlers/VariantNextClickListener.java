package app.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.renlario.store.EditProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Attributes;

/**
 * Moves from the variations step to the next step once every attribute has a
 * selected term; without the variations section it continues directly.
 */
public final class VariantNextClickListener implements View.OnClickListener {
    public final EditProductActivity activity;
    public VariantNextClickListener(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Checks run only while the variations section is not GONE; with it GONE, no attribute
        // needs a selected term.
        if (((LinearLayout) activity.findViewById(R.id.ly_varis)).getVisibility() != View.GONE) {
            for (Attributes attributes : activity.attributeChoices) {
                // Stops at the first attribute with no selected term, shows a message naming it
                // and stays on this step.
                if (attributes.getSelectTerms2().isEmpty()) {
                    activity.showMessage(new StringBuilder("\u0628\u0631\u0627\u06cc \u0648\u06cc\u0698\u06af\u06cc ")
                            .append(attributes.getName())
                            .append(" \u0645\u0642\u062f\u0627\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a")
                            .toString());
                    return;
                }
            }
            // Both layouts must be set before updateStep, which moves from the current layout to
            // the next one.
            activity.lastView = (LinearLayout) activity.findViewById(R.id.ly_stp3);
            activity.currentStepView = (LinearLayout) activity.findViewById(R.id.ly_stp4);
            activity.stepLevel++;
            activity.updateStep();
            return;
        }
        activity.nextWithoutVariations();
    }
}
