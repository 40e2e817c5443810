/*
 * Groups the views of one screen into final public fields, each set once in the constructor: a
 * root ConstraintLayout, an ImageButton, three MaterialButtons, two Spinners, a nested
 * ConstraintLayout and LinearLayout, a RecyclerView and two TextViews. A built instance never
 * changes which view a field points to.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class CustomerBinding {
  public final ConstraintLayout root;

  public final ImageButton arrowCu;

  public final MaterialButton startDateButton;

  public final MaterialButton endDateButton;

  public final Spinner orderSpinner;

  public final Spinner orderTypeSpinner;

  public final ConstraintLayout lyCustomer;

  public final LinearLayout lyFilterCu;

  public final RecyclerView list;

  public final MaterialButton searchButton;

  public final TextView emptyText;

  public final TextView hintText;

  /**
   * Arguments bind by position. Three MaterialButtons, two Spinners and two TextViews share types,
   * so swapping a pair still compiles and points a field at the wrong view.
   */
  public CustomerBinding(ConstraintLayout root, ImageButton arrowCu,
      MaterialButton startDateButton, MaterialButton endDateButton,
      Spinner orderSpinner, Spinner orderTypeSpinner,
      LinearLayout searchBar, ConstraintLayout lyCustomer,
      LinearLayout lyFilterCu, RecyclerView list,
      MaterialButton searchButton, TextView emptyText,
      TextView hintText) {
    this.root = root;
    this.arrowCu = arrowCu;
    this.startDateButton = startDateButton;
    this.endDateButton = endDateButton;
    this.orderSpinner = orderSpinner;
    this.orderTypeSpinner = orderTypeSpinner;
    this.lyCustomer = lyCustomer;
    this.lyFilterCu = lyFilterCu;
    this.list = list;
    this.searchButton = searchButton;
    this.emptyText = emptyText;
    this.hintText = hintText;
  }
}
