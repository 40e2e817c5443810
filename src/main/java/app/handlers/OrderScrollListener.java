package app.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.AddOrderActivity;

/**
 * Loads the next page when the last item is reached and the last load returned
 * at least 20 results.
 */
public final class OrderScrollListener extends RecyclerView.OnScrollListener {
    public final AddOrderActivity activity;
    public OrderScrollListener(AddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Compares the last visible position with the last index of activity.products.
        if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == activity.products.size() - 1) {
            // A load that returned fewer than 20 results is taken as the last page, so no further
            // page is requested.
            if (activity.lastResultCount >= 20) {
                activity.page++;
                activity.loadProducts();
            }
        }
    }
}
