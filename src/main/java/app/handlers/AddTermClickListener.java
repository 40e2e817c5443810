/*
 * Turns the text typed in an attribute row into a custom term. It builds a Terms with id -1 and a
 * fixed slug, then looks in the attribute's selected-terms list for a term of the same name. When
 * none exists, it adds a chip to the activity's chipGroup, appends the term to that list and
 * clears the input.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.chip.ChipGroup;
import com.renlario.store.EditProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.Terms;

import java.util.Iterator;
import java.util.Objects;

// Adds the typed value as a custom term unless a selected term already has that name
public final class AddTermClickListener implements View.OnClickListener {
    public final View view;
    public final Attributes attributes;
    public final EditProductActivity activity;

    @Override
    public final void onClick(View view) {
        View itemView = this.view;
        Attributes attributes = this.attributes;
        EditProductActivity activity = this.activity;
        String text = ((EditText) itemView.findViewById(R.id.edit_item_vl)).getText().toString();
        boolean notEmpty = false;
        if (text.length() > 0)
            notEmpty = true;
        // Empty input does nothing.
        if (notEmpty) {
            Terms terms = new Terms();
            terms.setId(-1);
            terms.setName(text);
            // Every typed term gets the same id and slug, so only its name tells two of them
            // apart; that is why the duplicate check below compares names.
            terms.setSlug("customVira");
            // Check if the term already exists
            Iterator<Terms> it = attributes.getSelectTerms2().iterator();
            Object existing;
            while (true) {
                if (!it.hasNext()) {
                    existing = null;
                    break;
                }
                Object obj = it.next();
                // Names are compared exactly, so a difference in case or spacing counts as a new
                // term: with "Red" selected, typing "red" adds a second chip.
                if (Objects.equals(((Terms) obj).getName(), text)) {
                    existing = obj;
                    break;
                }
            }
            // On a duplicate nothing is added, and the text stays in the field.
            if (existing == null) {
                ChipGroup cg = activity.chipGroup;
                cg.addView(activity.createTermChip(cg, terms, true, attributes.getSelectTerms2()));
                // Add the new term to the select2 terms list
                attributes.getSelectTerms2().add(terms);

                // Reset the edit text field
                ((EditText) itemView.findViewById(R.id.edit_item_vl)).setText("");
            }
        }
    }

    public AddTermClickListener(View view, Attributes attributes, EditProductActivity activity) {
        this.view = view;
        this.attributes = attributes;
        this.activity = activity;
    }
}
