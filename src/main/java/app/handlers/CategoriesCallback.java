/*
 * Loads the category list for the add-order screen. On success it stores the server list in the
 * activity, puts an extra entry with id -1 at the front and builds the category views. A failure
 * or an unsuccessful response closes the activity.
 */
package app.handlers;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.models.CatModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoriesCallback implements Callback<ArrayList<CatModel>> {
    public final AddOrderActivity activity;

    public CategoriesCallback(AddOrderActivity addOrderActivity) {
        this.activity = addOrderActivity;
    }

    @Override
    public void onFailure(Call<ArrayList<CatModel>> call, Throwable th) {
        this.activity.finish();
    }

    @Override
    public void onResponse(Call<ArrayList<CatModel>> call, Response<ArrayList<CatModel>> response) {
        if (response.isSuccessful()) {
            AddOrderActivity addOrderActivity = this.activity;
            addOrderActivity.setLoading(false);
            // The body is stored as is, and the add below changes that same list in place.
            this.activity.cats = response.body();
            // Entry for all products, shown first.
            CatModel catModel = new CatModel();
            catModel.setId(-1);
            catModel.setName("تمام محصولات");
            catModel.setParent(0);
            ArrayList<CatModel> cats = this.activity.cats;
            // Inserted at index 0 after the list is stored, so setupCategories sees it as the
            // first item.
            cats.add(0, catModel);
            this.activity.setupCategories();
            return;
        }
        this.activity.finish();
    }
}
