/*
 * Groups views under a root CoordinatorLayout into final public fields set once in the
 * constructor: a FrameLayout, the changeTheme Switch, a content ConstraintLayout, an ImageView, a
 * BottomNavigationView and a title TextView.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding {
  public final CoordinatorLayout root;

  public final FrameLayout bottomSheetHome;

  public final Switch changeTheme;

  public final ConstraintLayout contentLayout;

  public final ImageView imgName;

  public final BottomNavigationView bottomNav;

  public final TextView title;

  /**
   * Every field has a different type, so swapping two of them fails to compile. An ImageButton can
   * still be passed where the ImageView is expected, because ImageButton extends ImageView.
   */
  public MainBinding(CoordinatorLayout root, FrameLayout bottomSheetHome,
      ImageButton qrScan, Switch changeTheme, ConstraintLayout contentLayout,
      ImageView imgName, LinearLayout appBar,
      BottomNavigationView bottomNav, TextView title) {
    this.root = root;
    this.bottomSheetHome = bottomSheetHome;
    this.changeTheme = changeTheme;
    this.contentLayout = contentLayout;
    this.imgName = imgName;
    this.bottomNav = bottomNav;
    this.title = title;
  }
}
