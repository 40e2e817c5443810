/*
 * Holds screen state as MutableLiveData fields, each starting with no value. Five of them are
 * exposed again as LiveData fields that point at the same objects, so a value set on a mutable
 * field reaches observers of its counterpart. titleLive points at token, and avatarImage has no
 * LiveData counterpart.
 */
package app.order.viewmodel;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.network.OrderApi;

public final class OrderListViewModel extends ViewModel {
    public MutableLiveData<OrderApi> apiResult = new MutableLiveData<>();
    public MutableLiveData<BottomSheetBehavior<View>> bottomSheetState = new MutableLiveData<>();
    public MutableLiveData<String> phoneText = new MutableLiveData<>();
    public MutableLiveData<String> subtitleText = new MutableLiveData<>();
    public MutableLiveData<String> token = new MutableLiveData<>();
    public MutableLiveData<ImageView> avatarImage = new MutableLiveData<>();
    public final LiveData<OrderApi> apiResultLive = apiResult;
    public final LiveData<BottomSheetBehavior<View>> bottomSheetLive = bottomSheetState;
    public final LiveData<String> phoneLive = phoneText;
    public final LiveData<String> subtitleLive = subtitleText;
    public final LiveData<String> titleLive = token;
}
