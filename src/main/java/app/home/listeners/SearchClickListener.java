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
        // An empty search field does nothing: no load, and the counter is left unchanged.
        if (binding.orderSearch.getText().toString().length() > 0) {
            ActivityHelper.Companion companion = ActivityHelper.Companion;
            ListBinding binding2 = homeFragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
            homeFragment.searchQuery = companion.parseState(binding2.orderSearch.getText().toString());
            homeFragment.setLoading(true);
            // searchQuery and counter are set before loadOrders runs. The view model search text
            // is updated only afterwards.
            homeFragment.counter = 1;
            homeFragment.loadOrders();
            homeFragment.getViewModel().setSearchText(homeFragment.searchQuery);
        }
    }
}
