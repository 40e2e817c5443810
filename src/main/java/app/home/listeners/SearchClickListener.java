package app.home.listeners;

import com.renlario.store.ui.home.HomeFragment;

import app.binding.ListBinding;
import app.order.ui.ActivityHelper;

/**
 * OnClickListener for button to search for orders.
 */
public final class SearchClickListener implements android.view.View.OnClickListener {
    public final HomeFragment homeFragment;

    public SearchClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        HomeFragment homeFragment = this.homeFragment;
        int i = HomeFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        ListBinding binding = homeFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        // An empty search field does nothing: no load, and the page is left unchanged.
        if (binding.searchInput.getText().toString().length() > 0) {
            ActivityHelper.Companion companion = ActivityHelper.Companion;
            ListBinding binding2 = homeFragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
            homeFragment.searchText = companion.normalize(binding2.searchInput.getText().toString());
            homeFragment.setLoading(true);
            // searchText and page are set before fetchOrders runs. The view model search text
            // is updated only afterwards.
            homeFragment.page = 1;
            homeFragment.fetchOrders();
            homeFragment.getHomeViewModel().setSearchText(homeFragment.searchText);
        }
    }
}
