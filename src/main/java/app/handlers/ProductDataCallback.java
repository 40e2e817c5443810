/*
 * Second stage of loading the product editor: it stores the category list on the activity and, for
 * a saved product (id > 0), fills the form from activity.product. It is queued by
 * AttributesCallback and relies on attributeChoices already being filled there, since variation
 * attributes are matched against that list. Scalar fields go into EditTexts, switches, spinners
 * and buttons. Images, variations and child products go into galleryItems, pendingNames,
 * variationAttributes and childProducts before their adapters are refreshed, and chips are added
 * for the product's categories. Success ends with setLoading(false); a rejected reply finishes the
 * activity.
 */
package app.handlers;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.renlario.store.EditProductActivity;
import com.renlario.store.R;
import com.renlario.store.models.AttributeVariation;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.CatModel;
import com.renlario.store.models.ProductChild;
import com.renlario.store.models.Terms;
import com.squareup.picasso.Picasso;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.util.TextFormatter;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductDataCallback implements Callback<ArrayList<CatModel>> {
    /**
     * Editor activity whose form and lists this callback fills.
     */
    public final EditProductActivity activity;

    public ProductDataCallback(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ArrayList<CatModel>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.activity.finish();
    }

    @Override
    public void onResponse(Call<ArrayList<CatModel>> call, Response<ArrayList<CatModel>> response) {
        // Any throwable is rethrown unchanged by sneakyThrow, which lets the checked exception
        // declared by URLDecoder.decode escape without a throws clause.
        try {
            if (TextFormatter.checkResponse(call, "call", response, "response")) {
                EditProductActivity activity = this.activity;
                Object body = response.body();
                Intrinsics.checkNotNull(body);
                Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
                // cats is set before the product check, so new products get the category list as
                // well.
                activity.cats = (ArrayList) body;
                if (activity.product.getId() > 0L) {
                    activity.successShown = true;
                    ((EditText)activity.findViewById(R.id.product_title)).setText(activity.product.getName());
                    ((TextView)activity.findViewById(R.id.product_dis)).setText(activity.product.getDescription());
                    ((EditText)activity.findViewById(R.id.sku)).setText(activity.product.getSku());
                    ((Switch)activity.findViewById(R.id.is_stock_shp)).setChecked(activity.product.getManageStock());
                    // The in-stock row is only ever made visible here; when stock is not managed
                    // it keeps the visibility it already had.
                    if (activity.product.getManageStock()) {
                        ((LinearLayout)activity.findViewById(R.id.ly_is_in_stock_shp)).setVisibility(View.VISIBLE);
                    }

                    ((Switch)activity.findViewById(R.id.is_in_stock_shp)).setChecked(Intrinsics.areEqual(activity.product.getStockStatus(), "instock"));
                    ((EditText)activity.findViewById(R.id.stock)).setText(activity.product.getStockQuantity());
                    ((EditText)activity.findViewById(R.id.low_stock)).setText(activity.product.getLowStock());
                    // Spinner position 1 stands for variable type; any other type leaves the
                    // spinner where it was.
                    if (Intrinsics.areEqual(activity.product.getType(), "variable")) {
                        ((Spinner)activity.findViewById(R.id.product_type)).setSelection(1);
                    }

                    // Likewise, position 1 of the status spinner stands for draft.
                    if (Intrinsics.areEqual(activity.product.getStatus(), "draft")) {
                        ((Spinner)activity.findViewById(R.id.product_status)).setSelection(1);
                    }

                    // An empty image URL skips Picasso and leaves the preview as it is.
                    if (activity.product.getImage().length() > 0) {
                        Picasso.get().load(activity.product.getImage()).into((ImageView)activity.findViewById(R.id.img_pr), null);
                    }

                    // With both regular and sale prices empty, the plain price fills the price
                    // field; otherwise sale goes into the discount field and regular into the
                    // price field, e.g. regular 100 and sale 80 show 100 and 80.
                    if (activity.product.getRegularPrice().length() == 0 && activity.product.getSalePrice().length() == 0) {
                        ((EditText)activity.findViewById(R.id.price_shp)).setText(activity.product.getPrice());
                    } else {
                        ((EditText)activity.findViewById(R.id.off_shp)).setText(activity.product.getSalePrice());
                        ((EditText)activity.findViewById(R.id.price_shp)).setText(activity.product.getRegularPrice());
                    }

                    // Date failures are swallowed, so a malformed date leaves the buttons
                    // unchanged; because both dates share one try, a bad from-date also skips the
                    // to-date.
                    try {
                        // One PersianDateImpl is reused; setDate replaces its value before each
                        // read.
                        PersianDateImpl pDate = new PersianDateImpl();
                        if(activity.product.getDateFrom().length() > 0 ){
                            String dateFrom = activity.product.getDateFrom();
                            Intrinsics.checkNotNullParameter(dateFrom, "date");
                            // parse reads a yyyy-MM-dd prefix and ignores any text after it, so a
                            // value with a time suffix still parses; the button shows Persian
                            // year-month-day without zero padding.
                            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateFrom);
                            Intrinsics.checkNotNull(date);
                            pDate.setDate(date);
                            ((MaterialButton)activity.findViewById(R.id.start_shp)).setText(pDate.getPersianYear() + "-" + pDate.getPersianMonth() + "-" + pDate.getPersianDay());
                        }
                        if(activity.product.getDateTo().length() > 0 ){
                            String dateTo = activity.product.getDateTo();
                            Intrinsics.checkNotNullParameter(dateTo, "date");
                            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateTo);
                            Intrinsics.checkNotNull(date);
                            pDate.setDate(date);
                            ((MaterialButton)activity.findViewById(R.id.end_shp)).setText(pDate.getPersianYear() + "-" + pDate.getPersianMonth() + "-" + pDate.getPersianDay());
                        }
                    } catch(Exception e) {
                        // ignore any exceptions
                    }
                    ((EditText)activity.findViewById(R.id.weight)).setText(activity.product.getWeight());
                    ((EditText)activity.findViewById(R.id.height)).setText(activity.product.getHeight());
                    ((EditText)activity.findViewById(R.id.width)).setText(activity.product.getWidth());
                    ((EditText)activity.findViewById(R.id.length)).setText(activity.product.getLength());
                    // Both lists receive the same image entries from the product, and the gallery
                    // adapter is refreshed once afterwards.
                    activity.galleryItems.addAll(activity.product.getImages());
                    activity.pendingNames.addAll(activity.product.getImages());
                    RecyclerView.Adapter<?> galleryAdapter = activity.galleryAdapter;
                    if (galleryAdapter  == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryAdp");
                        throw null;
                    }
                    galleryAdapter.notifyDataSetChanged();
                    // Variation rows are built only for a variable product with at least one
                    // child.
                    if (activity.product.getId() > 0L && Intrinsics.areEqual(activity.product.getType(), "variable") && !activity.product.getChildes().isEmpty()) {

                        for (ProductChild variation : activity.product.getChildes()) {
                            ArrayList<Attributes> singlePro = new ArrayList<>();
                            for (AttributeVariation attribute : variation.getAttributes()) {
                                for (Attributes a : activity.attributeChoices) {
                                    // A variation attribute matches a choice by equal id, or, when
                                    // its id is 0, a choice with id -1 whose name equals the
                                    // URL-decoded variation name; since && binds tighter than ||,
                                    // an id match alone is enough.
                                    if (a.getId() == attribute.getId() || attribute.getId() == 0 && a.getId() == -1 && Intrinsics.areEqual(URLDecoder.decode(attribute.getName(), "UTF-8"), a.getName())) {
                                        Attributes varAttrb = new Attributes();
                                        varAttrb.setId(a.getId());
                                        varAttrb.setName(a.getName());
                                        varAttrb.setSlug(a.getSlug());
                                        Terms selectTerm2 = new Terms();
                                        // A local attribute gets term id -1, matching
                                        // AttributesCallback; otherwise the term takes the
                                        // attribute's id.
                                        if (attribute.getId() == 0) {
                                            selectTerm2.setId(-1);
                                        } else {
                                            selectTerm2.setId(attribute.getId());
                                        }
                                        selectTerm2.setName(attribute.getOption());
                                        selectTerm2.setSlug(attribute.getOption());
                                        varAttrb.setSelectTerms(selectTerm2);

                                        // vid ties each built attribute to the variation it came
                                        // from.
                                        varAttrb.setVid(variation.getId());
                                        singlePro.add(varAttrb);
                                    }
                                }
                            }

                            // One list is added per child, in child order, the same order in which
                            // the children are appended to childProducts below.
                            activity.variationAttributes.add(singlePro);
                        }

                        activity.childProducts.addAll(activity.product.getChildes());
                        RecyclerView.Adapter<?> variationAdapter = activity.variationAdapter;
                        if (variationAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("itemsSelectVarProductAdapter");
                            throw null;
                        }
                        variationAdapter.notifyDataSetChanged();
                    }

                    // Each saved category id is compared with every loaded category; a match is
                    // flagged selected and shown as a chip, and an id missing from cats is
                    // ignored.
                    for (Integer c : activity.product.getCategories()) {
                        ArrayList<CatModel> cats = activity.cats;
                        if (cats == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cats");
                            throw null;
                        }

                        for (CatModel cat : cats) {
                            int i = cat.getId();
                            // c is a boxed Integer: the null check avoids unboxing null, and c ==
                            // i then compares by value because i is an int.
                            if (c != null && c == i) {
                                cat.setSelect(true);
                                ((ChipGroup)activity.findViewById(R.id.chips_sel_cat)).addView(activity.createLabelChip(cat.getName()));
                            }
                        }
                    }

                }

                // Loading is cleared for new and saved products alike once the form is ready.
                activity.setLoading(false);
                return;
            } else {
                this.activity.finish();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from URLDecoder) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
