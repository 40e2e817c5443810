/*
 * Shows a store's status history screen. onCreate applies the theme and locale, inflates the
 * layout, takes the bottom sheet's behavior, attaches three date-filter click handlers that each
 * receive this activity, and starts an asynchronous status-history request whose reply goes to
 * HistoryStatusCallback. setLoading shows or hides the loading overlay with its Lottie animation.
 * onBackPressed handles back in two steps: it first switches from the order list back to the
 * history layout, and only then closes the screen.
 */
package com.renlario.store;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;

import app.handlers.DatePickerClickListener;
import app.handlers.EndDatePickerClickListener;
import app.handlers.HistoryDateFilterListener;
import app.handlers.HistoryStatusCallback;
import app.order.ui.ActivityHelper;
import app.order.ui.StoreSettings;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryStatusActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_STATE = 0;

    public BottomSheetBehavior<View> bottomSheetBehavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and locale are set before super.onCreate and setContentView, so the views inflated
        // below are built with them.
        ActivityHelper.Companion.applyTheme(this);
        ActivityHelper.Companion.applyLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_status);
        // BottomSheetBehavior.from throws IllegalArgumentException unless this view is a child of
        // a CoordinatorLayout and has a BottomSheetBehavior.
        BottomSheetBehavior<View> from = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.bottom_sheet_home));
        Intrinsics.checkNotNullExpressionValue(from, "from(bottom_sheet_home)");
        this.bottomSheetBehavior = from;
        ((MaterialButton) findViewById(R.id.btn_az)).setOnClickListener(new DatePickerClickListener(this));
        ((MaterialButton) findViewById(R.id.btn_ta)).setOnClickListener(new EndDatePickerClickListener(this));
        ((ImageButton) findViewById(R.id.btn_custom_date)).setOnClickListener(new HistoryDateFilterListener(this));
        // The request sends StoreSettings.lastKey and an empty map. The reply arrives later on
        // HistoryStatusCallback, which holds this activity.
        HashMap<String, String> map = new HashMap<>();
        StoreSettings.Companion.getStoreApi().getStatusHistory(StoreSettings.lastKey, map).enqueue(new HistoryStatusCallback(this));
    }

    // Shows the loading overlay only when it is hidden; any other call hides it.
    public final void setLoading(boolean b) {
        // Visibility 8 is View.GONE and 0 is VISIBLE. Traced cases: with b true and the overlay
        // GONE, the branch is skipped and the overlay is shown; with b true and the overlay
        // visible, it is hidden; with b false, it is always hidden.
        if (!b || ((ConstraintLayout) findViewById(R.id.loading)).getVisibility() != 8) {
            ((ConstraintLayout) findViewById(R.id.loading)).setVisibility(8);
            ((LottieAnimationView) findViewById(R.id.anim)).pauseAnimation();
            return;
        }
        ((ConstraintLayout) findViewById(R.id.loading)).setVisibility(0);
        ((LottieAnimationView) findViewById(R.id.anim)).playAnimation();
    }

    @Override
    public void onBackPressed() {
        // When the history layout ly_his is GONE, back shows it again and hides the order list
        // instead of closing. A second press then reaches finish.
        if (((LinearLayout) findViewById(R.id.ly_his)).getVisibility() == 8) {
            ((LinearLayout) findViewById(R.id.ly_his)).setVisibility(0);
            ((RecyclerView) findViewById(R.id.rec_history_order)).setVisibility(8);
            return;
        }
        finish();
    }
}
