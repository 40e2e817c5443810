/*
 * Groups the views of a list screen into final public fields, each set once in the constructor. It
 * holds action ImageButtons, MaterialButtons, a search EditText, a Spinner, filter LinearLayouts,
 * three RecyclerViews, a select-all CheckBox and a SwipeRefreshLayout under a root
 * CoordinatorLayout. The class holds references only and has no behaviour of its own.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

public final class ListBinding {
  public final CoordinatorLayout root;

  /**
   * addOrder, addOrder2 and addOrder3 are all ImageButtons filled from consecutive arguments, so
   * their numbering follows the argument order and nothing else.
   */
  public final ImageButton addOrder;

  public final ImageButton addOrder2;

  public final ImageButton addOrder3;

  /**
   * btnAz, btnSellers, btnTa, nexOrder and preOrder all share the MaterialButton type, so the
   * compiler cannot catch a swap among them.
   */
  public final MaterialButton btnAz;

  public final ImageButton btnCloseSearch;

  public final ImageButton btnCustomDate;

  public final ImageView btnOrderSearch;

  public final MaterialButton btnSellers;

  public final MaterialButton btnTa;

  /**
   * changeStatusSpinner is the only Spinner field in this binding.
   */
  public final Spinner changeStatusSpinner;

  public final LinearLayout row1;

  public final LinearLayout lyOrderFilter;

  public final LinearLayout lyOrderGro;

  public final ImageButton menuButton;

  public final MaterialButton nexOrder;

  public final EditText searchInput;

  public final MaterialButton preOrder;

  /**
   * recLyFilterReport, recReportHome and recShowOrder share one type, so only the argument order
   * decides which list is which.
   */
  public final RecyclerView recLyFilterReport;

  public final RecyclerView recReportHome;

  public final RecyclerView recShowOrder;

  public final CheckBox selectAll;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * With this many positional arguments, several of the same type, each caller must pass views in
   * exactly this order. The compiler checks only types, and the argument order does not match the
   * order in which the fields are declared.
   */
  public ListBinding(CoordinatorLayout root, ImageButton addOrder,
      ImageButton addOrder2, ImageButton addOrder3,
      MaterialButton btnAz, ImageButton btnCloseSearch,
      ImageButton btnCustomDate, ImageView btnOrderSearch,
      MaterialButton btnSellers, MaterialButton badge,
      MaterialButton btnTa, Spinner changeStatusSpinner,
      LinearLayout row1, LinearLayout lyOrderFilter, LinearLayout lyOrderGro,
      LinearLayout container, ImageButton menuButton,
      NestedScrollView header, MaterialButton nexOrder,
      EditText searchInput, MaterialButton preOrder,
      RecyclerView recLyFilterReport, RecyclerView recReportHome, RecyclerView recShowOrder,
      CheckBox selectAll, SwipeRefreshLayout refreshLayout, View view) {
    this.root = root;
    this.addOrder = addOrder;
    this.addOrder2 = addOrder2;
    this.addOrder3 = addOrder3;
    this.btnAz = btnAz;
    this.btnCloseSearch = btnCloseSearch;
    this.btnCustomDate = btnCustomDate;
    this.btnOrderSearch = btnOrderSearch;
    this.btnSellers = btnSellers;
    this.btnTa = btnTa;
    this.changeStatusSpinner = changeStatusSpinner;
    this.row1 = row1;
    this.lyOrderFilter = lyOrderFilter;
    this.lyOrderGro = lyOrderGro;
    this.menuButton = menuButton;
    this.nexOrder = nexOrder;
    this.searchInput = searchInput;
    this.preOrder = preOrder;
    this.recLyFilterReport = recLyFilterReport;
    this.recReportHome = recReportHome;
    this.recShowOrder = recShowOrder;
    this.selectAll = selectAll;
    this.refreshLayout = refreshLayout;
  }
}
