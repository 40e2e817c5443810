package com.renlario.store;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renlario.store.models.Order;
import com.renlario.store.models.Responses;

import app.handlers.CameraPermissionCallback;
import app.handlers.LoginRedirectTask;
import app.handlers.LoginTaskCompleteListener;
import app.handlers.PaidIndexLambda;
import app.handlers.LoginQrResultCallback;
import app.handlers.StatusSyncCallback;
import app.network.OrderApi;
import app.network.RetrofitFactory;
import app.order.ui.ActivityHelper;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.OrderStore;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a store from the QR code its plugin shows ("token**url"): the token is checked with
 * vira-login, the store is saved in sites (its guard stays "false" until LisCheckActivity
 * activates it), then its statuses, calls and as many orders as the user picks are stored before
 * the main screen opens.
 */
public final class LoginActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public static final int defaultCode = 0;
    /**
     * Orders are fetched in pages of this size until fetchLimit of them are stored.
     */
    public static final int PAGE_SIZE = 50;

    public OrderApi storeApi;
    public OrderDatabaseHelper dbHelper;
    public String url = "";
    public String token = "";
    /**
     * The site key the store's rows are saved under: its url.
     */
    public String site = "";
    public String fbToken = "a";
    public int orderCount;
    public int fetchLimit;
    public int fetched;
    public int page = 1;

    public final ActivityResultLauncher<Intent> qrLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LoginQrResultCallback(this));
    public final ActivityResultLauncher<String> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CameraPermissionCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.Companion.applyTheme(this);
        ActivityHelper.Companion.applyLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        dbHelper = new OrderDatabaseHelper(this);
    }

    /**
     * The scan button: the camera is asked for first, CameraPermissionCallback opens QrScanner.
     */
    public final void scanQr(View view) {
        cameraLauncher.launch(Manifest.permission.CAMERA);
    }

    /**
     * Builds the client for the scanned url, then asks for the messaging token;
     * LoginTaskCompleteListener goes on to verifyToken.
     */
    public final void connectToStore() {
        showLoading(true);
        site = url;
        storeApi = RetrofitFactory.createRetrofit(url).create(OrderApi.class);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new LoginTaskCompleteListener(this));
    }

    public final void verifyToken() {
        storeApi.login(token, fbToken).enqueue(new Callback<Responses>() {
            @Override
            public void onFailure(Call<Responses> call, Throwable t) {
                showLoading(false);
                showToast("مشکل در اتصال به سرور");
            }

            @Override
            public void onResponse(Call<Responses> call, Response<Responses> response) {
                Responses body = response.body();
                if (!response.isSuccessful() || body == null) {
                    showLoading(false);
                    showToast("مشکل در اتصال به سرور");
                } else if (!body.getIss()) {
                    showLoading(false);
                    showToast("توکن معتبر نیست");
                } else {
                    orderCount = body.getCount();
                    dbHelper.saveSite(body.getName(), body.getUser(), "", body.getLis(), fbToken, site, url, token, "false");
                    storeApi.getStatus(token).enqueue(new StatusSyncCallback(LoginActivity.this));
                }
            }
        });
    }

    /**
     * Asks how many of the store's orders to keep on the phone: none, a fixed number, or all
     * (orderCount). PaidIndexLambda turns the choice into fetchLimit.
     */
    public static final void showOrderCountDialog(LoginActivity activity) {
        activity.showLoading(false);
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add("هیچ کدام");
        numbers.add("50");
        numbers.add("100");
        numbers.add("200");
        numbers.add("همه (" + activity.orderCount + ")");
        PaidIndexLambda onPick = new PaidIndexLambda(activity, numbers);
        new AlertDialog.Builder(activity)
                .setTitle("چه تعداد از سفارشات دریافت شود؟")
                .setItems(numbers.toArray(new String[0]), (dialog, which) -> onPick.invoke(which))
                .setCancelable(false)
                .show();
    }

    /**
     * Fetches the next page of get-orders and stores it through OrderStore; once fetchLimit orders
     * are stored, or the store has no more, LoginRedirectTask opens the main screen.
     */
    public final void fetchOrdersPage() {
        if (fetched >= fetchLimit) {
            new Handler(Looper.getMainLooper()).post(new LoginRedirectTask(this));
            return;
        }
        HashMap<String, String> query = new HashMap<>();
        query.put("per_page", String.valueOf(PAGE_SIZE));
        query.put("page", String.valueOf(page));
        storeApi.getOrders(token, "no-cache", query).enqueue(new Callback<ArrayList<Order>>() {
            @Override
            public void onFailure(Call<ArrayList<Order>> call, Throwable t) {
                showLoading(false);
                showToast("مشکل در اتصال به سرور");
            }

            @Override
            public void onResponse(Call<ArrayList<Order>> call, Response<ArrayList<Order>> response) {
                ArrayList<Order> orders = response.body();
                if (!response.isSuccessful() || orders == null) {
                    showLoading(false);
                    showToast("مشکل در اتصال به سرور");
                    return;
                }
                OrderStore.saveOrders(LoginActivity.this, orders.subList(0, Math.min(orders.size(), fetchLimit - fetched)), site);
                fetched = orders.size() < PAGE_SIZE ? fetchLimit : fetched + orders.size();
                page++;
                fetchOrdersPage();
            }
        });
    }

    public final void showLoading(boolean b) {
        ((TextView) findViewById(R.id.txt_loading)).setText("");
        if (b) {
            ((ConstraintLayout) findViewById(R.id.loading)).setVisibility(View.VISIBLE);
            ((LottieAnimationView) findViewById(R.id.anim)).playAnimation();
            return;
        }
        ((ConstraintLayout) findViewById(R.id.loading)).setVisibility(View.GONE);
        ((LottieAnimationView) findViewById(R.id.anim)).pauseAnimation();
    }

    public final void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
