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

  public final FrameLayout container;

  public final Switch toggle;

  public final ConstraintLayout contentLayout;

  public final ImageView icon;

  public final BottomNavigationView bottomNav;

  public final TextView title;

  /**
   * qrScan and appBar are accepted but never stored, so they cannot be reached from this binding.
   * Every other argument is kept in the field of the same name.
   */
  public MainBinding(CoordinatorLayout root, FrameLayout container,
      ImageButton qrScan, Switch toggle, ConstraintLayout contentLayout,
      ImageView icon, LinearLayout appBar,
      BottomNavigationView bottomNav, TextView title) {
    this.root = root;
    this.container = container;
    this.toggle = toggle;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.bottomNav = bottomNav;
    this.title = title;
  }
}
