package app.product.ui;

import android.widget.Button;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.renlario.store.models.ProductReport;

import d.o.o;

import java.util.ArrayList;

/**
 * reports and sales are assigned in the initializer below, so they point at the same objects as
 * mutableReports and mutableSales.
 */
public final class ReportViewModel extends ViewModel {

    public o<ArrayList<ProductReport>> mutableReports;
    public final LiveData<ArrayList<ProductReport>> reports;

    public o<ArrayList<ProductReport>> mutableSales;
    public final LiveData<ArrayList<ProductReport>> sales;

    public o<Button> primaryButton = new o<>();
    public o<Button> secondaryButton = new o<>();

    public final LiveData<Button> primaryButtonLive = primaryButton;
    public final LiveData<Button> secondaryButtonLive = secondaryButton;

    public o<Integer> mutableCount = new o<> (0) ;
    public final LiveData<Integer> count = mutableCount;

    public o<ArrayList<ProductReport>> mutableList = new o<>();
    public final LiveData<ArrayList<ProductReport>> list = mutableList;

    {
        // Reassigning mutableReports or mutableSales later leaves reports and sales on the first
        // objects.
        reports = mutableReports = new o<>();
        sales = mutableSales = new o<>();
    }
    public final void setButtons(Button a, Button t) {
        primaryButton.i(a);
        secondaryButton.i(t);
    }
}
