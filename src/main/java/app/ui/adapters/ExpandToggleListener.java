/*
 * Switches a ProductInfoAdapter row between collapsed and expanded on each click, and the rotation
 * of the holder's moreImage records which state the row is in. At rotation 0 the click turns the
 * image to 180 over 200 ms, shows view4 and btn_shp, sets the expanded label and expands
 * ly_variable. At any other angle it turns the image back to 0, hides both views, sets the other
 * label and collapses ly_variable.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.renlario.store.R;

import app.order.ui.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandToggleListener implements View.OnClickListener {
  public final ProductInfoAdapter adapter;
  public final View itemView;
  public final ProductInfoAdapter.ProductInfoHolder holder;

  public ExpandToggleListener(ProductInfoAdapter productInfoAdapter, View view, ProductInfoAdapter.ProductInfoHolder productInfoHolder) {
    this.adapter = productInfoAdapter;
    this.itemView = view;
    this.holder = productInfoHolder;
  }

  @Override
  public final void onClick(View unused) {
    int visible;
    ProductInfoAdapter adapter = this.adapter;
    View itemView = this.itemView;
    ProductInfoAdapter.ProductInfoHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(itemView, "$itemView");
    Intrinsics.checkNotNullParameter(holder, "this$1");
    // These views are looked up in the row on every click instead of being kept in the holder.
    TextView tv_more = (TextView) itemView.findViewById(R.id.tv_more);
    Intrinsics.checkNotNullExpressionValue(tv_more, "itemView.tv_more");
    View ivExpandCollapse = holder.moreImage;
    View view4 = itemView.findViewById(R.id.view4);
    Intrinsics.checkNotNullExpressionValue(view4, "itemView.view4");
    MaterialButton btn_shp = (MaterialButton) itemView.findViewById(R.id.btn_shp);
    Intrinsics.checkNotNullExpressionValue(btn_shp, "itemView.btn_shp");
    LinearLayout ly_variable = (LinearLayout) itemView.findViewById(R.id.ly_variable);
    Intrinsics.checkNotNullExpressionValue(ly_variable, "itemView.ly_variable");
    // The test is exact equality with 0. A click while a rotation is still running sees an angle
    // between 0 and 180, so it collapses the row.
    float start = ivExpandCollapse.getRotation();
    // An unrotated arrow means the section is collapsed, so this click expands it
    boolean toExpand = start == 0.0f;
    ViewPropertyAnimator animator = ivExpandCollapse.animate().setDuration(200);
    if (toExpand) {
      animator.rotation(180.0f);
      visible = 1;
    } else {
      animator.rotation(0.0f);
      visible = 0;
    }
    // 0 and 8 are View.VISIBLE and View.GONE, and GONE also removes the space the views took up.
    if (visible != 0) {
      tv_more.setText("کمتر");
      view4.setVisibility(0);
      btn_shp.setVisibility(0);
      ViewUtils.expand(ly_variable, NoOpCallback.INSTANCE);
    } else {
      view4.setVisibility(8);
      btn_shp.setVisibility(8);
      tv_more.setText("بیشتر");
      ViewUtils.collapse(ly_variable);
    }
  }
}
