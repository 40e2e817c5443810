/*
 * Handles the next/save tap on the first step of the product editor. An empty title shows a
 * message and stops. With skipSecondStep set, it saves at once when not coming from a share, and
 * otherwise jumps to step three; without the flag it moves to step two. Before a move, lastView
 * and currentStepView are set, then stepLevel is raised, and only then is updateStep called.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renlario.store.EditProductActivity;
import com.renlario.store.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProductSaveListener implements View.OnClickListener {
    public final EditProductActivity activity;

    public ProductSaveListener(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditProductActivity activity = this.activity;
        int placeholderCode = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CharSequence title = ((EditText) activity.findViewById(R.id.product_title)).getText();
        Intrinsics.checkNotNullExpressionValue(title, "product_title.text");
        // A blank title blocks both saving and advancing.
        if (title.length() == 0) {
            activity.showMessage("نام محصول را وارد کنید");
            return;
        }
        int i;
        if (activity.skipSecondStep) {
            if (!activity.isFromShare) {
                activity.saveProduct();
                return;
            }
            // Jump from the first step straight to the third one
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.ly_stp1);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ly_stp1");
            activity.lastView = linearLayout;
            LinearLayout linearLayout2 = (LinearLayout) activity.findViewById(R.id.ly_stp3);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "ly_stp3");
            activity.currentStepView = linearLayout2;
            // stepLevel is raised here and once more below, so the skip path advances two levels,
            // e.g. 1 becomes 3, while the normal path turns 1 into 2.
            i = activity.stepLevel + 1;
            activity.stepLevel = i;
        } else {
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.ly_stp1);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ly_stp1");
            activity.lastView = linearLayout;
            LinearLayout linearLayout2 = (LinearLayout) activity.findViewById(R.id.ly_stp2);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "ly_stp2");
            activity.currentStepView = linearLayout2;
            i = activity.stepLevel;
        }
        // updateStep must run after both views and the level have been set.
        activity.stepLevel = i + 1;
        activity.updateStep();
    }
}
