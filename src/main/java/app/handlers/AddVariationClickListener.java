/*
 * Handles the confirm button of the add-variation dialog in EditProductActivity. Once every
 * attribute has a chosen term, it copies the pending choices and rejects them with a message if an
 * existing variation already matches. Otherwise it appends them as a new variation, together with
 * an empty ProductChild. variationAttributes and childProducts grow together, so their indexes
 * stay paired, and variationAdapter is told to redraw before the dialog closes.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.EditProductActivity;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.ProductChild;
import com.renlario.store.models.Terms;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class AddVariationClickListener implements View.OnClickListener {


    /**
     * Activity whose pending selection, variation lists and adapter are read and changed on each
     * click.
     */
    public final EditProductActivity activity;


    /**
     * Closed only when a variation is added; on a duplicate or an incomplete selection the dialog
     * stays open.
     */
    public final AlertDialog dialog;

    public AddVariationClickListener(EditProductActivity editProductActivity, AlertDialog alertDialog) {
        this.activity = editProductActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        EditProductActivity editProductActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        int flag = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(editProductActivity, "this$0");
        // Proceeds only when pendingAttributes has one entry per attribute in attributeSelections;
        // with fewer chosen, the click does nothing and shows no message.
        if (editProductActivity.pendingAttributes.size() == editProductActivity.attributeSelections.size()) {
            ArrayList<Attributes> arrayList = new ArrayList<>();
            // A new list is stored, so later additions to or removals from pendingAttributes do
            // not change the saved variation.
            arrayList.addAll(editProductActivity.pendingAttributes);
            // reject the selection when an existing variation has the same terms for every attribute
            Iterator<ArrayList<Attributes>> it = editProductActivity.variationAttributes.iterator();
            while (it.hasNext()) {
                ArrayList<Attributes> next_variation_arrayList_in_variationsAttribute_2 = it.next();
                // Counts name-and-term matches against this one existing variation and starts
                // again at zero for each variation.
                int newVar = 0;
                for (Attributes selectedAttribute : arrayList) {
                    Iterator<Attributes> it_variationAttribute = next_variation_arrayList_in_variationsAttribute_2.iterator();
                    while (true) {
                        if (!it_variationAttribute.hasNext()) {
                            break;
                        }
                        Attributes variationAttribute = it_variationAttribute.next();
                        if (Intrinsics.areEqual(variationAttribute.getName(), selectedAttribute.getName())) {
                            Terms selectTerms = variationAttribute.getSelectTerms();
                            Intrinsics.checkNotNull(selectTerms);
                            String name = selectTerms.getName();
                            Terms selectTerms1 = selectedAttribute.getSelectTerms();
                            Intrinsics.checkNotNull(selectTerms1);
                            // A match needs the same attribute name and the same selected term
                            // name; checkNotNull throws if either side has no selected term.
                            if (Intrinsics.areEqual(name, selectTerms1.getName())) {
                                newVar++;
                                // Reaching the selection's size ends the search, e.g. two chosen
                                // attributes that both match give 2 == 2; the message is shown and
                                // nothing is added.
                                if (arrayList.size() == newVar) {
                                    editProductActivity.showMessage("\u0648\u06cc\u0698\u06af\u06cc \u0647\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647\u060c\u0642\u0628\u0644\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647");
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Appended in this order so the new ProductChild sits at the same index as its
            // attribute list.
            editProductActivity.variationAttributes.add(arrayList);
            editProductActivity.childProducts.add(new ProductChild());
            RecyclerView.Adapter adapter = editProductActivity.variationAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                alertDialog.dismiss();
                return;
            }
            // Reached only when variationAdapter was never set; the lists have already been
            // extended when this throws.
            Intrinsics.throwUninitializedPropertyAccessException("itemsSelectVarProductAdapter");
            throw null;
        }
    }
}
