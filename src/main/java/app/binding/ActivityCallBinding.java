package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ActivityCallBinding {
  public final CoordinatorLayout rootView;

  public final TextView addressCu;

  public final MaterialButton btnAddOrder;

  public final ImageButton btnArrowCall;

  public final ImageView btnWhat;

  public final TextView callData;

  public final TextView commentCu;

  public final ViewFlipper flipCall;

  public final ImageView imgProfile;

  public final LinearLayout lyArrowCall;

  public final LinearLayout lyCallData;

  public final LinearLayout lyInfo;

  public final TextView nameCu;

  public final TextView numCall;

  public final TextView numSales;

  public final TextView phoneCu;

  public final TextView postCu;

  public final RecyclerView recCallAc;

  public final RecyclerView recDataCall;

  public final RecyclerView recPhoneOrder;

  public final TextView salesCu;

  public final NestedScrollView scroll;

  /**
   * root (the same view as rootView), lyPhoneSheet, num1Sales, view7 and view8 are accepted but
   * not stored. Every other argument is kept in the field of the same name.
   */
  public ActivityCallBinding(CoordinatorLayout rootView, TextView addressCu,
      MaterialButton btnAddOrder, ImageButton btnArrowCall, ImageView btnWhat,
      TextView callData, TextView commentCu, CoordinatorLayout root,
      ViewFlipper flipCall, ImageView imgProfile, LinearLayout lyArrowCall,
      LinearLayout lyCallData, LinearLayout lyInfo, LinearLayout lyPhoneSheet,
      TextView nameCu, TextView num1Sales, TextView numCall, TextView numSales,
      TextView phoneCu, TextView postCu, RecyclerView recCallAc,
      RecyclerView recDataCall, RecyclerView recPhoneOrder, TextView salesCu,
      NestedScrollView scroll, View view7, View view8) {
    this.rootView = rootView;
    this.addressCu = addressCu;
    this.btnAddOrder = btnAddOrder;
    this.btnArrowCall = btnArrowCall;
    this.btnWhat = btnWhat;
    this.callData = callData;
    this.commentCu = commentCu;
    this.flipCall = flipCall;
    this.imgProfile = imgProfile;
    this.lyArrowCall = lyArrowCall;
    this.lyCallData = lyCallData;
    this.lyInfo = lyInfo;
    this.nameCu = nameCu;
    this.numCall = numCall;
    this.numSales = numSales;
    this.phoneCu = phoneCu;
    this.postCu = postCu;
    this.recCallAc = recCallAc;
    this.recDataCall = recDataCall;
    this.recPhoneOrder = recPhoneOrder;
    this.salesCu = salesCu;
    this.scroll = scroll;
  }
}
