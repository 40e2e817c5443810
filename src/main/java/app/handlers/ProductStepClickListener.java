/*
 * Advances EditProductActivity's multi-step product form from step 2, or saves the product when
 * the lv2 button reads "ذخیره". Otherwise it records the step being left in lastView, picks the
 * next step view in currentStepView, raises stepLevel and then calls updateStep. Which step
 * follows depends on the store role setting, titleEditable and the chosen product type.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.EditProductActivity;
import com.renlario.store.R;

import app.order.ui.StoreSettings;
import kotlin.jvm.internal.Intrinsics;

public final class ProductStepClickListener implements View.OnClickListener {
    private final EditProductActivity activity;

    public ProductStepClickListener(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditProductActivity activity = this.activity;
        int placeholderCode = EditProductActivity.placeholderCode;
        
        // The action is chosen from the lv2 button's current label, so whatever code sets that
        // label also decides whether this click saves.
        if (Intrinsics.areEqual(((MaterialButton) activity.findViewById(R.id.lv2)).getText().toString(), "ذخیره")) {
            activity.saveProduct();
        } else if (StoreSettings.vira.getPr_role().length() > 0 && !activity.titleEditable) {

            // Jump from step 2 straight to step 4
            LinearLayout linearLayout = activity.findViewById(R.id.ly_stp4);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ly_stp4");
            activity.currentStepView = linearLayout;

            LinearLayout step2Layout = activity.findViewById(R.id.ly_stp2);
            Intrinsics.checkNotNullExpressionValue(step2Layout, "ly_stp2");
            activity.lastView = step2Layout;
            // The second assignment overwrites the first, so stepLevel ends two above its value on
            // entry; for example, 2 becomes 4.
            int stepLevel = activity.stepLevel;
            activity.stepLevel = stepLevel + 1;
            activity.stepLevel = stepLevel + 2;
            activity.updateStep();

        } else {
            LinearLayout step2Layout2 = activity.findViewById(R.id.ly_stp2);
            Intrinsics.checkNotNullExpressionValue(step2Layout2, "ly_stp2");
            activity.lastView = step2Layout2;

            LinearLayout step3Layout = activity.findViewById(R.id.ly_stp3);
            Intrinsics.checkNotNullExpressionValue(step3Layout, "ly_stp3");
            activity.currentStepView = step3Layout;
            // In this branch stepLevel rises by one, for the move from step 2 to step 3.
            int stepLevel = activity.stepLevel;
            activity.stepLevel = stepLevel + 1;
            // Product type at position 1 continues past step 3, so its button advances. Any other
            // type makes step 3 the last step, and its button saves.
            if (((Spinner) activity.findViewById(R.id.product_type)).getSelectedItemPosition() == 1) {

                MaterialButton materialButton = activity.findViewById(R.id.lv3);
                materialButton.setText("مرحله بعد");
                LinearLayout step3Layout2 = activity.findViewById(R.id.ly_stp3);
                Intrinsics.checkNotNullExpressionValue(step3Layout2, "ly_stp3");
                // currentStepView is set again to the same ly_stp3 view stored above, so the next
                // step is step 3 for either product type; only the lv3 label differs.
                activity.currentStepView = step3Layout2;
            } else {
                MaterialButton materialButton2 = activity.findViewById(R.id.lv3);
                materialButton2.setText("ذخیره");
            }
            activity.updateStep();
        }
    }
}
