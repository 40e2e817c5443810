package com.renlario.store;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renlario.store.models.CuStatus;
import com.renlario.store.models.Order;

import app.handlers.CustomerOrdersCallback;
import app.network.OrderApi;
import app.order.ui.ActivityHelper;
import app.order.ui.OrderStore;
import app.order.ui.StoreSettings;
import app.ui.adapters.OrderListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One customer's orders (extras "name" and "phone"): the orders whose search matches the phone.
 * A tap opens the order sheet, whose status changes come back through StatusDialogOpener.
 */
public final class CustomerActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public final ArrayList<Order> orders = new ArrayList<>();
    public OrderListAdapter orderAdapter;
    /** The statuses an order may be changed to (stsChange). */
    public ArrayList<CuStatus> statuses = new ArrayList<>();
    /** The statuses the order lists show (stsOrder); "total" first means all of them. */
    public List<String> statusIds;
    /** Position in orders of the order whose sheet is open. */
    public int selectedIndex = -1;
    public BottomSheetBehavior<View> mBehavior;
    public OrderApi apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.Companion.applyTheme(this);
        ActivityHelper.Companion.applyLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.name_customer)).setText(name);
        ((TextView) findViewById(R.id.phone_customer)).setText(phone);
        mBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_customer));

        // The same status lists as the home tab: the change dialog's and the shown ones.
        if (StoreSettings.vira.getStsChange().length() > 0) {
            statuses = OrderStore.getStatuses(this, StoreSettings.vira.getStsChange(), StoreSettings.lastValue, false);
        }
        if (StoreSettings.vira.getStsOrder().length() > 0) {
            statusIds = Arrays.asList(StoreSettings.vira.getStsOrder().replace(" ", "").replace("[", "").replace("]", "").split(","));
        }

        apiService = StoreSettings.Companion.getStoreApi();
        HashMap<String, String> query = new HashMap<>();
        query.put("search", phone == null ? "" : phone);
        setLoading(this, true);
        apiService.getOrders(StoreSettings.lastKey, "no-cache", query).enqueue(new CustomerOrdersCallback(this));
    }

    // Shows or hides the loading overlay and starts or stops its animation.
    public static void setLoading(CustomerActivity activity, boolean isLoading) {
        ((ConstraintLayout) activity.findViewById(R.id.loading)).setVisibility(isLoading ? View.VISIBLE : View.GONE);
        LottieAnimationView anim = activity.findViewById(R.id.anim);
        if (isLoading) {
            anim.playAnimation();
        } else {
            anim.pauseAnimation();
        }
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
