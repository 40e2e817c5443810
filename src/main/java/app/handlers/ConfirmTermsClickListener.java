/*
 * Confirms the terms chosen for one attribute in a dialog. The selected terms are copied either
 * into the existing parent entry or into a new Attributes added to the activity's
 * attributeSelections. They are then shown as a comma-separated list in termsView, and the dialog
 * is closed.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.renlario.store.EditProductActivity;
import com.renlario.store.models.Attributes;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ConfirmTermsClickListener implements View.OnClickListener {
    public final Attributes attributes;
    public final Attributes parentAttributes;
    public final EditProductActivity activity;
    public final TextView termsView;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        Attributes setAttr;
        
        // With no terms selected the click is ignored, and the dialog stays open.
        if (!attributes.getSelectTerms2().isEmpty()) {
            // If the selected attribute already exists in the list, just update terms
            if (parentAttributes != null) {
                // A new ArrayList is stored so that later changes to the working selection list do
                // not alter the saved terms.
                parentAttributes.setTerms(new ArrayList(attributes.getSelectTerms2()));
            } else {
                setAttr = new Attributes();
                setAttr.setId(attributes.getId());
                setAttr.setName(attributes.getName());
                setAttr.setSlug(attributes.getSlug());
                setAttr.setTerms(new ArrayList(attributes.getSelectTerms2()));
                activity.attributeSelections.add(setAttr);
            }
            // Display selected variants
            termsView.setText(CollectionsKt.joinToString(attributes.getSelectTerms2(), ", ", "", "", -1, "...", TermNameLambda.INSTANCE));
            dialog.dismiss();
        }
    }

    public ConfirmTermsClickListener(Attributes attributes, Attributes parentAttributes, EditProductActivity activity,
                                     TextView termsView, AlertDialog dialog) {
        this.attributes = attributes;
        this.parentAttributes = parentAttributes;
        this.activity = activity;
        this.termsView = termsView;
        this.dialog = dialog;
    }
}
