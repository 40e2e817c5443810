package app.home.listeners;

import com.renlario.store.ui.home.HomeFragment;

/**
 * OnRefreshListener for the orders' swipe refresh layout.
 */
public final class SwipeRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment homeFragment;

    public SwipeRefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Stops the swipe spinner and reloads the current page behind the loading overlay.
     */
    @Override
    public void onRefresh() {
        HomeFragment homeFragment = this.homeFragment;
        homeFragment.binding.refreshLayout.setRefreshing(false);
        homeFragment.setLoading(true);
        homeFragment.fetchOrders();
    }
}
