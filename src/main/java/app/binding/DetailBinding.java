package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class DetailBinding {
  public final CoordinatorLayout root;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final ImageButton backButton;

  public final MaterialButton thirdButton;

  public final LinearLayout row1;

  public final LinearLayout row2;

  public final RecyclerView list1;

  public final RecyclerView list2;

  public final RecyclerView list3;

  /**
   * view, outputValue and outputUnit are accepted but not stored. The three MaterialButtons and
   * the RecyclerViews are told apart only by position, so a swapped argument compiles and binds
   * the wrong view.
   */
  public DetailBinding(CoordinatorLayout root, MaterialButton firstButton,
      MaterialButton secondButton, ImageButton backButton,
      MaterialButton thirdButton, RecyclerView view,
      LinearLayout row1, LinearLayout row2, RecyclerView list1,
      RecyclerView list2, RecyclerView list3, View outputValue,
      View outputUnit) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.backButton = backButton;
    this.thirdButton = thirdButton;
    this.row1 = row1;
    this.row2 = row2;
    this.list1 = list1;
    this.list2 = list2;
    this.list3 = list3;
  }
}
