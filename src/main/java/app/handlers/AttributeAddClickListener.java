/*
 * Adds a custom attribute typed into a dialog to EditProductActivity's list of attribute choices.
 * An empty field is ignored. Otherwise the entered text is compared against each existing choice's
 * trimmed name. Only when no choice matches is a new Attributes object appended, the selection
 * adapter refreshed and the dialog closed. A match leaves the dialog open and shows a message
 * instead.
 */
package app.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TextFormatter;
import com.renlario.store.EditProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Attributes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AttributeAddClickListener implements View.OnClickListener {
    /**
     * Root view of the dialog layout; the name field is looked up through it, not through the
     * activity.
     */
    private final View view;
    private final EditProductActivity activity;
    private final AlertDialog dialog;

    public AttributeAddClickListener(View view, EditProductActivity activity, AlertDialog dialog) {
        this.view = view;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        View view = this.view;
        EditProductActivity activity = this.activity;
        AlertDialog dialog = this.dialog;

        int placeholderCode = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        boolean value = true;
        if (((EditText) view.findViewById(R.id.edit_item_vl)).getText().length() <= 0) {
            value = false;
        }

        if (value) {
            // Look for an existing attribute with the entered name
            Object objMatch = null;
            for (Object attribute : activity.attributeChoices) {
                // Stored names are trimmed before the comparison, and the first match ends the
                // search.
                String attributeName = StringsKt.trim(((Attributes) attribute).getName()).toString();
                if (TextFormatter.textEquals((EditText) view.findViewById(R.id.edit_item_vl), attributeName)) {
                    objMatch = attribute;
                    break;
                }
            }

            if (objMatch == null) {
                Attributes attributes = new Attributes();
                // A new attribute gets id -1 and slug "custom"; its name keeps the field text
                // untrimmed.
                attributes.setId(-1);
                attributes.setName(((EditText) view.findViewById(R.id.edit_item_vl)).getText().toString());
                attributes.setSlug("custom");
                activity.attributeChoices.add(attributes);
                RecyclerView.Adapter adapter = activity.selectAttributesAdapter;

                // The dialog is dismissed only after the adapter has been notified. If the adapter
                // is unset, the exception is thrown before dismissal, and the new attribute has
                // already been added to the list.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectAttributesAdapter");
                    throw null;
                }

            } else {
                activity.showMessage("ویژگی وارد شده موجود است");
            }

        }
    }
}
