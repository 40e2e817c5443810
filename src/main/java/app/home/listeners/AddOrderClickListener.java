/*
 * Opens the order-creation screen from the home fragment when the fragment allows it, and
 * otherwise only shows a toast.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renlario.store.AddOrderActivity;
import com.renlario.store.ui.home.HomeFragment;

public final class AddOrderClickListener implements View.OnClickListener {
    /**
     * The fragment is kept rather than its flag, so canCreateOrder is read at click time and a
     * later change to it takes effect without a new listener.
     */
    public final HomeFragment fragment;

    public AddOrderClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.REQUEST_CODE;
        // AddOrderActivity opens only when canCreateOrder is set. Otherwise a short toast is shown
        // and nothing is started.
        if (homeFragment.canCreateOrder) {
            homeFragment.startActivity(new Intent(homeFragment.requireContext(), AddOrderActivity.class));
        } else {
            Toast.makeText(homeFragment.requireContext(), "شما دسترسی افزودن سفارش را ندارید.", 0).show();
        }
    }
}
