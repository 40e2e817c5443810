/*
 * Groups the views of a screen with a title, subtitle, date, list, footer and total into final
 * public fields that the constructor sets once.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class HistoryBinding {
  public final ConstraintLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final RecyclerView list;

  public final TextView footerText;

  public final TextView totalText;

  /**
   * Five of the arguments are TextViews, so the caller's argument order alone decides which text
   * each field refers to.
   */
  public HistoryBinding(ConstraintLayout root, TextView titleText,
      TextView subtitleText, LinearLayout headerRow, TextView dateText,
      RecyclerView list, TextView footerText, TextView totalText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.list = list;
    this.footerText = footerText;
    this.totalText = totalText;
  }
}
