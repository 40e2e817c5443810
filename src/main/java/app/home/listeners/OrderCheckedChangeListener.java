/*
 * Passes each new check box state to the fragment's orderAdapter through setAllSelected.
 * orderAdapter is read when the event fires, not when the listener is built, so it only has to be
 * assigned before the box first changes. If it is still null, the change throws
 * UninitializedPropertyAccessException and no selection changes.
 */
package app.home.listeners;

import com.renlario.store.ui.home.HomeFragment;

import app.ui.adapters.OrderListAdapter;

/**
 * Passes the check box state on to the order adapter.
 */
public final class OrderCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final HomeFragment homeFragment;

    public OrderCheckedChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean z) {
        HomeFragment homeFragment = this.homeFragment;
        int i = HomeFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        OrderListAdapter orderAdapter2 = homeFragment.orderAdapter;
        if (orderAdapter2 != null) {
            orderAdapter2.setAllSelected(z);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
            throw null;
        }
    }
}
