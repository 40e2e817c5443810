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
     * Returns at once, so a swipe changes no fragment state.
     */
    @Override
    public void onRefresh() {
    }
}
