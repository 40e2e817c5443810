/*
 * Clears the current product search in AddOrderActivity. It empties the product list, resets the
 * page and result counters, and removes only the "search" key from dataMap, so other keys stay. It
 * then refreshes the adapter and blanks the search field, without starting a new load.
 */
package app.handlers;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.R;

import java.util.HashMap;

public final class ClearSearchListener implements View.OnClickListener {
    public final AddOrderActivity activity;

    @Override
    public final void onClick(View view) {
        AddOrderActivity activity = this.activity;
        activity.products.clear();
        activity.page = 0;
        activity.lastResultCount = 0;

        HashMap<String, String> hashMap = activity.dataMap;
        hashMap.remove("search");
        RecyclerView.Adapter adapter = activity.productsAdapter;
        adapter.notifyDataSetChanged();
        ((EditText) activity.findViewById(R.id.product_search)).setText("");
    }

    public ClearSearchListener(AddOrderActivity activity) {
        this.activity = activity;
    }
}
