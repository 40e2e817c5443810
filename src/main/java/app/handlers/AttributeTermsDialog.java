/*
 * Builds and shows the dialog for choosing terms of one product attribute, invoked with a list
 * position and the TextView that was tapped. It takes the attribute at that position in the
 * activity's attributeChoices and finds its counterpart in attributeSelections. It then inflates a
 * layout with two chip groups: one filled from the attribute's terms, and one filled from its
 * selected terms and stored on the activity as chipGroup. Three listeners are wired: one
 * dismisses, one adds a term, and one confirms, receiving the attribute, its matched selection,
 * the activity, the TextView and the dialog.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.renlario.store.EditProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.Terms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog logic for selecting attribute terms (Chips).
 */
public final class AttributeTermsDialog extends Lambda implements Function2 {
    public final EditProductActivity activity;

    public AttributeTermsDialog(EditProductActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Function2 delivers both arguments as Object, so the position is unboxed from a Number
        // and the second argument is cast to TextView.
        int position = ((Number) p1).intValue();
        TextView tv = (TextView) p2;
        Intrinsics.checkNotNullParameter(tv, "tv");

        EditProductActivity this$0 = this.activity;
        EditProductActivity act = this$0;

        Object obj = this$0.attributeChoices.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "selectAttributesItems[it]");
        Attributes selectAttribute = (Attributes) obj;
        // Stays null when no selected attribute matches, and that null is passed as it is to
        // ConfirmTermsClickListener.
        Attributes currentSelectSet = (Attributes) null;

        try {
            // Find currently selected attribute set in UI
            for (Object localIt : this$0.attributeSelections) {
                Attributes t = (Attributes) localIt;
                // A match needs both the same id and the same name, and the first match ends the
                // search.
                if (t.getId() == selectAttribute.getId() && Intrinsics.areEqual(t.getName(), selectAttribute.getName())) {
                    currentSelectSet = (Attributes) localIt;
                    break;
                }
            }

            // firstLoad ends up false only for an attribute whose id is -1, and only in that case
            // is the ly_add_items row made visible below.
            this$0.firstLoad = true;
            if (selectAttribute.getId() == -1) {
                this$0.firstLoad = false;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

            LayoutInflater ins = LayoutInflater.from(this.activity);
            View v = ins.inflate(R.layout.dialog_add_items_product, null);
            builder.setView(v);

            AlertDialog mdia = builder.create();
            act = this.activity;
            ChipGroup chipsAdd = v.findViewById(R.id.chips_add_items);
            Intrinsics.checkNotNullExpressionValue(chipsAdd, "v.chips_add_items");
            // Stored on the activity before any chip is built, because the second chip loop reads
            // the group back from act.chipGroup.
            act.chipGroup = chipsAdd;

            if (!act.firstLoad) {
                LinearLayout lyAddItems = v.findViewById(R.id.ly_add_items);
                lyAddItems.setVisibility(View.VISIBLE);
            }

            TextView noAdd = v.findViewById(R.id.no_add_items);

            View.OnClickListener onClick = new DialogDismissClickListener(mdia);
            noAdd.setOnClickListener(onClick);

            // Populate chips from attribute.getTerms()
            for (Terms i : selectAttribute.getTerms()) {
                ChipGroup lm = v.findViewById(R.id.chips_select_items);
                ChipGroup chips = v.findViewById(R.id.chips_select_items);
                Intrinsics.checkNotNullExpressionValue(chips, "v.chips_select_items");
                Intrinsics.checkNotNullExpressionValue(i, "i");
                boolean isAdd = false;
                // Chips for the attribute's full term list go into chips_select_items with isAdd
                // false, and each call also receives getSelectTerms2().
                lm.addView(act.createTermChip(chips, i, isAdd, selectAttribute.getSelectTerms2()));
            }

            // Populate chips from attribute.getSelectTerms2()
            for (Terms i : selectAttribute.getSelectTerms2()) {
                ChipGroup selCh = act.chipGroup;
                if (selCh != null) {
                    Intrinsics.checkNotNullExpressionValue(i, "i");
                    boolean isAdd = true;
                    selCh.addView(act.createTermChip(selCh, i, isAdd, selectAttribute.getSelectTerms2()));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chipGroup");
                    throw null;
                }
            }

            ImageButton addItemVl = v.findViewById(R.id.add_item_vl);
            // AddTermClickListener gets the inflated view, so it works on the controls of this
            // dialog instance.
            View.OnClickListener onClickAdd = new AddTermClickListener(v, selectAttribute, act);
            addItemVl.setOnClickListener(onClickAdd);

            TextView yesAddItem = v.findViewById(R.id.yes_add_items);
            View.OnClickListener onClickYes = new ConfirmTermsClickListener(selectAttribute, currentSelectSet, act, tv, mdia);
            yesAddItem.setOnClickListener(onClickYes);

            mdia.show();
            if (mdia.getWindow() != null) {
                Window window = mdia.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if (mdia.getWindow() != null) {
                Window window2 = mdia.getWindow();
                // The width is the screen width divided by 1.2, e.g. 1080 px gives 900 px, and the
                // height follows the content; both are applied after show().
                window2.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } catch (Exception ignored) {
        }
        // Any exception above is caught and dropped, so the lambda returns Unit even when the
        // dialog could not be built or shown.
        return Unit.INSTANCE;
    }
}
