/*
 * Starts a fresh product search from the search box. With non-empty text it empties the current
 * results, resets paging to page 0, replaces the request parameters with the normalized search
 * term only, and reloads products. A click with an empty box does nothing.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;

import app.order.ui.ActivityHelper;

import java.util.HashMap;

public final class ProductSearchListener implements View.OnClickListener {
    public final AddOrderActivity activity;

    public ProductSearchListener(AddOrderActivity addOrderActivity) {
        this.activity = addOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        AddOrderActivity addOrderActivity = activity;
        if (!((EditText) addOrderActivity.findViewById(R.id.product_search)).getText().toString().isEmpty()) {
            addOrderActivity.products.clear();
            addOrderActivity.page = 0;
            // A new map drops any filters from earlier requests, so "search" is the only parameter
            // sent.
            addOrderActivity.dataMap = new HashMap<>();
            EditText editText = (EditText) addOrderActivity.findViewById(R.id.product_search);
            addOrderActivity.dataMap.put("search", ActivityHelper.Companion.normalize(editText.getText().toString()));
            addOrderActivity.loadProducts();
        }
    }
}
