package app.handlers;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.EditProductActivity;
import com.renlario.store.R;

import app.ui.adapters.VariantAdapter;

/**
 * Opens the dialog for choosing variant terms, or asks the user to pick an
 * attribute first. Errors while building the dialog are ignored.
 */
public final class AttributeDialogClickListener implements View.OnClickListener {
    public final EditProductActivity activity;
    public AttributeDialogClickListener(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no attribute chosen there is nothing to list, so the dialog is not opened.
        if (activity.attributeChoices.isEmpty()) {
            activity.showMessage("\u0628\u0631\u0627\u06cc \u062b\u0628\u062a \u0645\u062a\u063a\u06cc\u06cc\u0631 \u0648\u06cc\u0698\u06af\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.");
        } else {
            try {
                // Clears pendingAttributes on every open, so picks from a dismissed dialog do not
                // carry over.
                activity.pendingAttributes.clear();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_items_product, null);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                VariantAdapter adapter = new VariantAdapter(activity, activity.attributeChoices);
                ((RecyclerView) dialogView.findViewById(R.id.rec_select_vl))
                        .setLayoutManager(new LinearLayoutManager(activity, 1, false));
                ((RecyclerView) dialogView.findViewById(R.id.rec_select_vl)).setAdapter(adapter);
                // The item listener is set on the adapter after it is attached to the list.
                adapter.onTermSelected = new AttributeTermsLambda(activity);
                ((TextView) dialogView.findViewById(R.id.no_sel_items)).setOnClickListener(new DismissDialogClickListener(dialog));
                ((TextView) dialogView.findViewById(R.id.yes_sel_items)).setOnClickListener(new AddVariationClickListener(activity, dialog));
                dialog.show();
                // A transparent background lets the inflated layout's own background show.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                Window window1 = dialog.getWindow();
                if (window1 != null) {
                    // Width is the full display width divided by 1.2, e.g. 1080 px gives 900 px;
                    // -2 wraps the height to its content.
                    window1.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2), -2);
                }
            } catch (Exception e) {
                // the dialog is simply not shown
            }
        }
    }
}
