/*
 * Handles the attribute-list reply for the product editor. On success it stores the list on the
 * activity, queues the category-products request with a ProductDataCallback, and builds both the
 * attribute spinner and the list of chosen attributes. The spinner source attrArray starts with a
 * placeholder entry, followed by the name of each fetched attribute. For a saved product (id > 0),
 * each stored attribute is rebuilt into attributeChoices and attributeSelections, and each matched
 * server name is removed from attrArray. The same attrArray and spinner adapter are then handed to
 * the add and delete handlers, so the spinner and the chosen list stay in step; a failed or
 * rejected reply closes the activity.
 */
package app.handlers;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.EditProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.Attribute;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.Terms;

import java.util.ArrayList;

import app.util.TextFormatter;
import app.ui.adapters.AttributeEditAdapter;
import app.order.ui.StoreSettings;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AttributesCallback implements Callback<ArrayList<Attributes>> {
    /**
     * Editor activity whose shared lists and views this callback fills.
     */
    public final EditProductActivity activity;

    public AttributesCallback(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ArrayList<Attributes>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A transport failure closes the editor instead of showing it without any attribute list.
        this.activity.finish();
    }

    @Override
    public void onResponse(Call<ArrayList<Attributes>> call, Response<ArrayList<Attributes>> response) {
        // Only a reply accepted by TextFormatter.checkResponse builds the screen; otherwise the
        // else branch closes the activity.
        if(TextFormatter.checkResponse(call, "call", response, "response")){
            EditProductActivity activity = this.activity;
            Object body = response.body();
            Intrinsics.checkNotNull(body);
            Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
            // attributeList now holds the reply list itself, so the placeholder inserted below and
            // the name lookups further down all work on this same list.
            activity.attributeList = (ArrayList)body;
            // The category request is queued here, but its reply is delivered later on the main
            // thread, after this method has finished filling attributeChoices, which
            // ProductDataCallback matches variations against.
            StoreSettings.Companion.getStoreApi().getCategoryProducts(StoreSettings.lastKey).enqueue(new ProductDataCallback(activity));
            // A placeholder with id -1 and a fixed label is put first, so spinner position 0
            // stands for a free-form attribute; e.g. a server list [Color, Size] becomes
            // [placeholder, Color, Size].
            Attributes variationNoAttribute = new Attributes();
            variationNoAttribute.setId(-1);
            variationNoAttribute.setName("سفارشی");
            activity.attributeList.add(0, variationNoAttribute);
            ArrayList<String> attrArray = new ArrayList<>();
            // Spinner labels are taken in list order, placeholder first, so at this point
            // attrArray index i names attributeList index i.
            for(Attributes i: activity.attributeList){
                attrArray.add(i.getName());
            }
            // The adapter is given attributeChoices, the list that the restore loop below appends
            // to before each refresh.
            activity.selectAttributesAdapter = new AttributeEditAdapter(activity, activity.attributeChoices);
            ((RecyclerView)activity.findViewById(R.id.rec_items)).setLayoutManager(new LinearLayoutManager(activity, 1, false));
            RecyclerView recyclerView = (RecyclerView)activity.findViewById(R.id.rec_items);
            AttributeEditAdapter attributeEditAdapter = activity.selectAttributesAdapter;
            if (attributeEditAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectAttributesAdapter");
                throw null;
            }
            recyclerView.setAdapter(attributeEditAdapter);

            ArrayAdapter<String> attributeAdapter = new ArrayAdapter<>(activity, R.layout.spinner_custom_txt, attrArray);
            ((Spinner)activity.findViewById(R.id.items_viz)).setAdapter(attributeAdapter);

            // Only a saved product (positive id) has attributes to restore; a new product skips
            // straight to wiring the handlers.
            if(activity.product.getId() > 0) {

                for (Attribute i : activity.product.getAttributes()) {
                    // Id 0 marks a product-local attribute with no server entry; it is rebuilt
                    // with id -1 and slug custom, and each option string becomes a term with id
                    // -1, matching the placeholder convention.
                    if (i.getId() == 0) {

                        Attributes selectAttribute = new Attributes();
                        selectAttribute.setId(-1);
                        selectAttribute.setName(i.getName());
                        selectAttribute.setSlug("custom");

                        ArrayList<Terms> optionList = new ArrayList<>();
                        for (String j : i.getOptions()) {
                            Terms attributeTerm = new Terms();
                            attributeTerm.setId(-1);
                            attributeTerm.setName(j);
                            attributeTerm.setSlug("customVira");
                            optionList.add(attributeTerm);
                        }

                        // The entry in attributeChoices uses one list object for both terms and
                        // selected terms, while the copy for attributeSelections below gets two
                        // fresh lists, so changes to the selection copy do not reach the choice.
                        selectAttribute.setSelectTerms2(optionList);
                        selectAttribute.setTerms(optionList);
                        activity.attributeChoices.add(selectAttribute);

                        for (Terms t : optionList) {
                            Log.i("amon", t.getName());
                        }

                        Attributes selectAttribute2 = new Attributes();
                        selectAttribute2.setId(-1);
                        selectAttribute2.setName(i.getName());
                        selectAttribute2.setSlug("custom");
                        selectAttribute2.setTerms(new ArrayList<>(optionList));
                        selectAttribute2.setSelectTerms2(new ArrayList<>(optionList));
                        activity.attributeSelections.add(selectAttribute2);

                    } else {
                        // A server attribute is looked up by name in attributeList, and the first
                        // match wins; a name with no match is skipped silently and adds nothing to
                        // either list.
                        Attributes savedVariationAttribute = null;
                        Object lettt = null;
                        for(Object var : activity.attributeList){
                            if(Intrinsics.areEqual(((Attributes)var).getName(), i.getName())){
                                lettt = var;
                                break;
                            }
                        }
                        savedVariationAttribute = (Attributes)lettt;
                        if(savedVariationAttribute != null) {
                            ArrayList<Terms> terms = new ArrayList<>();
                            // Only server terms whose name is among the product's options are
                            // kept; e.g. terms Red, Blue, Green with options [Red, Green] give
                            // [Red, Green].
                            for (Terms t : savedVariationAttribute.getTerms()) {
                                if (i.getOptions().contains(t.getName())) {
                                    terms.add(t);
                                }
                            }
                            // Removing the name keeps an attribute that is already chosen from
                            // being offered again in the spinner; attributeList itself still holds
                            // it.
                            attrArray.remove(savedVariationAttribute.getName());
                            // The matched attributeList object itself goes into attributeChoices,
                            // so it is shared with attributeList, unlike the popupTerms copy that
                            // goes into attributeSelections.
                            savedVariationAttribute.setSelectTerms2(terms);
                            activity.attributeChoices.add(savedVariationAttribute);
                            AttributeEditAdapter choicesAdapter = activity.selectAttributesAdapter;
                            if (choicesAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("selectAttributesAdapter");
                                throw null;
                            }
                            choicesAdapter.notifyDataSetChanged();
                            Attributes popupTerms = new Attributes();
                            popupTerms.setId(savedVariationAttribute.getId());
                            popupTerms.setName(savedVariationAttribute.getName());
                            popupTerms.setSlug(savedVariationAttribute.getSlug());
                            popupTerms.setTerms(new ArrayList<>(terms));
                            popupTerms.setSelectTerms2(new ArrayList<>(terms));
                            activity.attributeSelections.add(popupTerms);

                        }

                    }

                }
                // One refresh after the loop also covers local attributes, which are added without
                // a notify inside the loop.
                AttributeEditAdapter choicesAdapter = activity.selectAttributesAdapter;
                if (choicesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectAttributesAdapter");
                    throw null;
                }
                choicesAdapter.notifyDataSetChanged();

            }
            ((ImageButton)activity.findViewById(R.id.add_viz)).setOnClickListener(new AddAttributeClickListener(activity, attrArray, attributeAdapter));
            AttributeEditAdapter attributeEditAdapter1 = activity.selectAttributesAdapter;

            if (attributeEditAdapter1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectAttributesAdapter");
                throw null;
            }
            // The add and delete handlers share this attrArray and spinner adapter, so names can
            // move back and forth between the spinner and the chosen list.
            attributeEditAdapter1.onDeleteClick = new RemoveAttributeAction(attrArray, activity, attributeAdapter);
            attributeEditAdapter1 = activity.selectAttributesAdapter;

            if (attributeEditAdapter1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectAttributesAdapter");
                throw null;
            }
            // Tapping a row's value opens the term dialog bound to this activity.
            attributeEditAdapter1.onValueClick = new AttributeTermsDialog(activity);
            return;
        }else{
            this.activity.finish();
            return;
        }
    }
}
