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

  public final ImageButton backButton;

  public final ImageButton filterButton;

  public final ImageButton closeButton;

  public final MaterialButton saveButton;

  public final ImageButton refreshButton;

  public final ImageButton shareButton;

  public final ImageView avatar;

  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public final Spinner typeSpinner;

  public final LinearLayout row1;

  public final LinearLayout row2;

  public final LinearLayout row3;

  public final ImageButton menuButton;

  public final MaterialButton addButton;

  public final EditText searchInput;

  public final MaterialButton applyButton;

  /**
   * list1, list2 and list3 share one type, so only the argument order decides which list is which.
   */
  public final RecyclerView list1;

  public final RecyclerView list2;

  public final RecyclerView list3;

  public final CheckBox checkBox;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * badge, container, header and view are accepted but not stored. With 27 arguments, many of the
   * same type, callers must keep the exact order. Swapping two ImageButtons or two RecyclerViews
   * still compiles but binds the wrong view.
   */
  public ListBinding(CoordinatorLayout root, ImageButton backButton,
      ImageButton filterButton, ImageButton closeButton,
      MaterialButton saveButton, ImageButton refreshButton,
      ImageButton shareButton, ImageView avatar,
      MaterialButton cancelButton, MaterialButton badge,
      MaterialButton confirmButton, Spinner typeSpinner,
      LinearLayout row1, LinearLayout row2, LinearLayout row3,
      LinearLayout container, ImageButton menuButton,
      NestedScrollView header, MaterialButton addButton,
      EditText searchInput, MaterialButton applyButton,
      RecyclerView list1, RecyclerView list2, RecyclerView list3,
      CheckBox checkBox, SwipeRefreshLayout refreshLayout, View view) {
    this.root = root;
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.refreshButton = refreshButton;
    this.shareButton = shareButton;
    this.avatar = avatar;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.typeSpinner = typeSpinner;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.menuButton = menuButton;
    this.addButton = addButton;
    this.searchInput = searchInput;
    this.applyButton = applyButton;
    this.list1 = list1;
    this.list2 = list2;
    this.list3 = list3;
    this.checkBox = checkBox;
    this.refreshLayout = refreshLayout;
  }
}
