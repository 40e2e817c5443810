/*
 * Holds UI state for a report screen as LiveData pairs. Each mutable field is written by app code,
 * and its read-only twin is the same object under the LiveData type, which observers subscribe to.
 * count starts at 0, while the other holders start with no value until something sets them.
 */
package app.product.ui;

import android.widget.Button;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.renlario.store.models.ProductReport;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class ReportViewModel extends ViewModel {

    public MutableLiveData<ArrayList<ProductReport>> mutableReports;
    public final LiveData<ArrayList<ProductReport>> reports;

    public MutableLiveData<ArrayList<ProductReport>> mutableSales;
    public final LiveData<ArrayList<ProductReport>> sales;

    public MutableLiveData<Button> primaryButton = new MutableLiveData<>();
    public MutableLiveData<Button> secondaryButton = new MutableLiveData<>();

    public final LiveData<Button> primaryButtonLive = primaryButton;
    public final LiveData<Button> secondaryButtonLive = secondaryButton;

    public MutableLiveData<Integer> mutableCount = new MutableLiveData<> (0) ;
    public final LiveData<Integer> count = mutableCount;

    public MutableLiveData<ArrayList<ProductReport>> mutableList = new MutableLiveData<>();
    public final LiveData<ArrayList<ProductReport>> list = mutableList;

    {
        // The instance initializer makes reports and mutableReports one shared object, and does
        // the same for sales and mutableSales.
        reports = mutableReports = new MutableLiveData<>();
        sales = mutableSales = new MutableLiveData<>();
    }
    /**
     * LiveData.setValue must run on the main thread, so setButtons must be called there too.
     */
    public final void setButtons(Button a, Button t) {
        primaryButton.setValue(a);
        secondaryButton.setValue(t);
    }
}
