/*
 * Groups the views of one screen into final public fields, each set once in the constructor: a
 * root CoordinatorLayout, three MaterialButtons, an ImageButton, two LinearLayouts and three
 * RecyclerViews.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class DetailBinding {
  public final CoordinatorLayout root;

  public final MaterialButton btnAllProducts;

  public final MaterialButton btnAz;

  public final ImageButton btnCustomDate;

  public final MaterialButton btnTa;

  public final LinearLayout lyDateProduct;

  public final LinearLayout lyLowProduct;

  /**
   * recFilterProduct, recTopProduct and recLowProduct come from the three RecyclerView arguments
   * after the two LinearLayouts, in that order.
   */
  public final RecyclerView recFilterProduct;

  public final RecyclerView recTopProduct;

  public final RecyclerView recLowProduct;

  /**
   * Arguments bind by position, and the MaterialButton and RecyclerView arguments share types, so
   * only their order decides which button or list each field gets; a swap still compiles.
   */
  public DetailBinding(CoordinatorLayout root, MaterialButton btnAllProducts,
      MaterialButton btnAz, ImageButton btnCustomDate,
      MaterialButton btnTa, RecyclerView view,
      LinearLayout lyDateProduct, LinearLayout lyLowProduct, RecyclerView recFilterProduct,
      RecyclerView recTopProduct, RecyclerView recLowProduct, View outputValue,
      View outputUnit) {
    this.root = root;
    this.btnAllProducts = btnAllProducts;
    this.btnAz = btnAz;
    this.btnCustomDate = btnCustomDate;
    this.btnTa = btnTa;
    this.lyDateProduct = lyDateProduct;
    this.lyLowProduct = lyLowProduct;
    this.recFilterProduct = recFilterProduct;
    this.recTopProduct = recTopProduct;
    this.recLowProduct = recLowProduct;
  }
}
