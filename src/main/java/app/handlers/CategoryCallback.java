package app.handlers;

import com.renlario.store.ProductActivity;
import com.renlario.store.models.CatModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the category list and puts an "All products" entry first.
 *
 * - Selects the all-products filter before setting up the categories.
 * - On an unsuccessful response or a failure the activity is closed.
 */
public final class CategoryCallback implements Callback<ArrayList<CatModel>> {
    public final ProductActivity activity;
    public CategoryCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<CatModel>> call, Response<ArrayList<CatModel>> response) {
        if (response.isSuccessful()) {
            // The server's list is kept as-is, and the extra entry is added to that same list.
            activity.categories = response.body();
            CatModel cat = new CatModel();
            // The added entry has id -1 and parent 0.
            cat.setId(-1);
            cat.setName("تمام محصولات");
            cat.setParent(0);

            // Index 0 puts the entry ahead of every server category.
            activity.categories.add(0, cat);
            // The filter is set before setupCategories, so setup starts with the all-products
            // filter.
            activity.dataMap.put("cat", "allPr");
            activity.setupCategories();
        } else {
            // Both an error response and a network failure close the screen.
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<CatModel>> call, Throwable t) {
        activity.finish();
    }
}
