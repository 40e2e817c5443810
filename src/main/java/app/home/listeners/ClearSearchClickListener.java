/*
 * Empties the search box and, only when a search was active, clears the saved search text and
 * reloads the orders from page 1.
 */
package app.home.listeners;

import android.view.View;

import com.renlario.store.ui.home.HomeFragment;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ClearSearchClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.REQUEST_CODE;
        homeFragment.binding.searchInput.setText("");
        // The input is cleared on every tap, but the reload runs only when searchText held
        // something, so clearing an already empty search causes no fetch.
        if (homeFragment.searchText.length() > 0) {
            homeFragment.searchText = "";
            homeFragment.getHomeViewModel().setSearchText(homeFragment.searchText);
            homeFragment.setLoading(true);
            // Page is reset before fetchOrders so that the unfiltered list starts at the first
            // page.
            homeFragment.page = 1;
            homeFragment.fetchOrders();
        }
    }
}
