/*
 * Handles one click in two ways, depending on the items_viz spinner's selection. Position 0 opens
 * a dialog for typing a new attribute name. Any other position moves the matching attribute into
 * the activity's attributeChoices and drops that entry from items. The spinner position is used as
 * an index into items both to look up the name and to remove it, so items must hold the spinner's
 * entries in the same order. The dialog's confirm and cancel buttons are handed to
 * AttributeAddClickListener and DismissClickListener.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.EditProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Attributes;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddAttributeClickListener implements View.OnClickListener {
    public final EditProductActivity activity;
    public final ArrayList items;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(View view) {
        EditProductActivity current = this.activity;
        ArrayList itemList = this.items;
        ArrayAdapter itemAdapter = this.adapter;
        int code = EditProductActivity.placeholderCode;
        Intrinsics.checkNotNullParameter(current, "this$0");
        Intrinsics.checkNotNullParameter(itemList, "$items");
        Intrinsics.checkNotNullParameter(itemAdapter, "$adp");
        // Position 0 is kept as the add-new entry; any other position names an existing attribute.
        if (((Spinner) current.findViewById(R.id.items_viz)).getSelectedItemPosition() != 0) {
            Iterator<Attributes> iterator = current.attributeList.iterator();
            Object found;
            // Linear search for the first attribute whose name equals the selected entry of items;
            // found ends as null when attributeList has no such name.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
            } while (!Intrinsics.areEqual(((Attributes) found).getName(),
                    itemList.get(((Spinner) current.findViewById(R.id.items_viz)).getSelectedItemPosition())));

            Attributes selected = (Attributes) found;
            // With no match nothing is added, but the entry is still removed below.
            if (selected != null) {
                current.attributeChoices.add(selected);
            }

            // The position is read again before notifyDataSetChanged, so it still points at the
            // entry just looked up; removing it keeps items in step with the spinner.
            itemList.remove(((Spinner) current.findViewById(R.id.items_viz)).getSelectedItemPosition());
            itemAdapter.notifyDataSetChanged();
            RecyclerView.Adapter selectAdapter = current.selectAttributesAdapter;
            // Throws Kotlin's uninitialized-property error if the activity never assigned
            // selectAttributesAdapter.
            if (selectAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectAttributesAdapter");
                throw null;
            }

            selectAdapter.notifyDataSetChanged();
            return;
        }

        // Any exception while building or showing the dialog is swallowed, and the click then has
        // no visible effect.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(current);
            View dialogView = LayoutInflater.from(current).inflate(R.layout.dialog_add_items_product, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            ((LinearLayout) dialogView.findViewById(R.id.ly_add_items)).setVisibility(0);
            ((ImageButton) dialogView.findViewById(R.id.add_item_vl)).setVisibility(8);
            ((TextView) dialogView.findViewById(R.id.tv_item_vl)).setText("نام ویژگی");
            ((TextView) dialogView.findViewById(R.id.yes_add_items)).setOnClickListener(new AttributeAddClickListener(dialogView, current, alertDialog));
            ((TextView) dialogView.findViewById(R.id.no_add_items)).setOnClickListener(new DismissClickListener(alertDialog));
            alertDialog.show();
            // The window is styled only after show(); color 0 makes its background fully
            // transparent.
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            Window layoutWindow = alertDialog.getWindow();
            if (layoutWindow != null) {
                // Width is the screen width divided by 1.2 (for example 1080 px gives 900 px), and
                // -2 keeps the height at wrap content.
                layoutWindow.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2), -2);
            }
        } catch (Exception e) {
        }

    }

    public AddAttributeClickListener(EditProductActivity activity, ArrayList items, ArrayAdapter adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }
}
