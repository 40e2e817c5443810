/*
 * Removes the attribute at a given index from the activity's attributeChoices. Its name is
 * appended to names, the matching entry in attributeSelections is dropped, and both adapters are
 * refreshed.
 */
package app.handlers;

import android.widget.ArrayAdapter;

import com.renlario.store.EditProductActivity;
import com.renlario.store.models.Attributes;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveAttributeAction extends Lambda implements Function1 {
    public final ArrayList<String> names;
    public final EditProductActivity activity;
    public final ArrayAdapter<String> adapter;

    public RemoveAttributeAction(
            ArrayList<String> names,
            EditProductActivity activity,
            ArrayAdapter<String> adapter) {
        super(1);
        this.names = names;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object input) {
        int it = ((Number) input).intValue();
        // Read before any removal, because the entry at this index is removed below; an index out
        // of range throws here, before names changes.
        Attributes choice = activity.attributeChoices.get(it);

        names.add(choice.getName());

        EditProductActivity this$0 = this.activity;
        // Find matching item container in selections
        Object result = null;
        ArrayList<Attributes> selCollection = this$0.attributeSelections;
        for (Object haElementSel : selCollection) {
            Attributes i = (Attributes) haElementSel;
            // Matching uses name and id together, and the first hit ends the search.
            boolean sel = Intrinsics.areEqual(i.getName(), activity.attributeChoices.get(it).getName())
                    && i.getId() == activity.attributeChoices.get(it).getId();
            if (sel) {
                result = haElementSel;
                break;
            }
        }

        // With no match, result is null, and ArrayList.remove(null) leaves the list unchanged
        // unless it holds a null element.
        selCollection.remove(result);


        // Removed last, because the matching loop above still looks up attributeChoices at this
        // index.
        this$0.attributeChoices.remove(it);
        this.adapter.notifyDataSetChanged();
        this$0.selectAttributesAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
