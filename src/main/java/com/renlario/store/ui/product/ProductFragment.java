package com.renlario.store.ui.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;
import com.renlario.store.models.ProductReport;

import app.binding.DetailBinding;
import app.network.OrderApi;
import app.order.ui.StoreSettings;
import app.order.viewmodel.OrderListViewModel;
import app.product.ui.ApplyDateFilterListener;
import app.product.ui.EndDateClickListener;
import app.product.ui.OpenProductClickListener;
import app.product.ui.PeriodFilterAction;
import app.product.ui.ProductReportsCallback;
import app.product.ui.ReportViewModel;
import app.product.ui.StartDateClickListener;
import app.ui.adapters.ProductReportAdapter;
import app.ui.adapters.SelectableFilterAdapter;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The products tab: the best and the worst selling products of a period, and the way into the
 * product list (ProductActivity).
 */
public final class ProductFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;

    public DetailBinding binding;
    public OrderApi storeApi;
    /**
     * The top list's adapter, on topProducts.
     */
    public ProductReportAdapter productAdapter;
    /**
     * The top list of the first report (no period), kept for period 0.
     */
    public ArrayList<ProductReport> productList = new ArrayList<>();
    /**
     * The top list shown; filled in place, so productAdapter always shows it.
     */
    public final ArrayList<ProductReport> topProducts = new ArrayList<>();
    public ArrayList<ProductReport> lowProducts = new ArrayList<>();
    /**
     * Index in the period list: 0 first report, 1 seven days, 2 last month, 3 year, 4 custom.
     */
    public int selectedReport = 0;
    public boolean canEditProduct = false;

    /**
     * Both view models belong to the activity, so the report survives a switch of tabs.
     */
    public final ReportViewModel getProductModel() {
        return new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
    }

    public final OrderListViewModel getSharedModel() {
        return new ViewModelProvider(requireActivity()).get(OrderListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_product, container, false);
        // DetailBinding keeps no reference to its three plain views, so none is looked up for them.
        binding = new DetailBinding((CoordinatorLayout) root,
                (MaterialButton) root.findViewById(R.id.btn_all_products),
                (MaterialButton) root.findViewById(R.id.btn_az),
                (ImageButton) root.findViewById(R.id.btn_custom_date),
                (MaterialButton) root.findViewById(R.id.btn_ta), null,
                (LinearLayout) root.findViewById(R.id.ly_date_product),
                (LinearLayout) root.findViewById(R.id.ly_low_product),
                (RecyclerView) root.findViewById(R.id.rec_filter_product),
                (RecyclerView) root.findViewById(R.id.rec_top_product),
                (RecyclerView) root.findViewById(R.id.rec_low_product), null, null);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        storeApi = getSharedModel().apiResult.getValue();
        String roles = StoreSettings.vira.getRole();
        // Editing needs product rights (pr_role); ProductActivity checks them again.
        canEditProduct = StoreSettings.vira.getPr_role().length() > 0;
        binding.btnAllProducts.setOnClickListener(new OpenProductClickListener(this, roles));
        binding.btnAz.setOnClickListener(new StartDateClickListener(this));
        binding.btnTa.setOnClickListener(new EndDateClickListener(this));
        binding.btnCustomDate.setOnClickListener(new ApplyDateFilterListener(this));

        ArrayList<String> periods = new ArrayList<>(Arrays.asList("کل", "هفت روز", "ماه گذشته", "سالانه", "سفارشی"));
        binding.recFilterProduct.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        SelectableFilterAdapter periodAdapter = new SelectableFilterAdapter(requireContext(), periods);
        binding.recFilterProduct.setAdapter(periodAdapter);
        periodAdapter.onItemClick = new PeriodFilterAction(this);

        productAdapter = new ProductReportAdapter(requireContext(), topProducts, true);
        binding.recTopProduct.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recTopProduct.setAdapter(productAdapter);
        binding.recLowProduct.setLayoutManager(new LinearLayoutManager(requireContext()));

        ReportViewModel productModel = getProductModel();
        if (productModel.reports.getValue() != null) {
            // Back on the tab: show the report and the period kept in the view model.
            productList = productModel.reports.getValue();
            ArrayList<ProductReport> savedTop = new ArrayList<>(productModel.sales.getValue());
            topProducts.clear();
            topProducts.addAll(savedTop);
            lowProducts = productModel.list.getValue();
            selectedReport = productModel.count.getValue();
            Button start = productModel.primaryButton.getValue();
            Button end = productModel.secondaryButton.getValue();
            if (selectedReport == 4) {
                binding.lyDateProduct.setVisibility(View.VISIBLE);
                if (start != null && end != null) {
                    binding.btnAz.setText(start.getText());
                    binding.btnAz.setTag(start.getTag());
                    binding.btnTa.setText(end.getText());
                    binding.btnTa.setTag(end.getTag());
                }
            }
            periodAdapter.setSelectedFilter(periods.get(selectedReport));
            setupReports();
            return;
        }
        periodAdapter.setSelectedFilter(periods.get(0));
        setLoading(true);
        storeApi.fetchProductReport(TextFormatter.requireValue(getSharedModel().token, "sharedModel.token.value!!")).enqueue(new ProductReportsCallback(this));
    }

    /**
     * Shows the lists just received: the top list through productAdapter, the low list with a new
     * adapter, since lowProducts is replaced by each report.
     */
    public final void setupReports() {
        if (binding == null) return;
        productAdapter.notifyDataSetChanged();
        binding.recLowProduct.setAdapter(new ProductReportAdapter(requireContext(), lowProducts, true));
        setLoading(false);
    }

    /**
     * Shows or hides the loading overlay; does nothing once the view is gone.
     */
    public final void setLoading(boolean isLoading) {
        if (binding == null) return;
        ConstraintLayout loading = binding.root.findViewById(R.id.loading);
        LottieAnimationView anim = binding.root.findViewById(R.id.anim);
        if (isLoading) {
            loading.setVisibility(View.VISIBLE);
            anim.playAnimation();
        } else {
            loading.setVisibility(View.GONE);
            anim.pauseAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
