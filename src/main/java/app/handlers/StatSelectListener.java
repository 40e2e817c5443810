package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.renlario.store.AddOrderActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the cities of the chosen state.
 */
public final class StatSelectListener implements AdapterView.OnItemSelectedListener {
   public final AddOrderActivity activity;

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Position 0 is skipped. stateNames is read at the spinner position, so its order must match
      // the spinner entries.
      if (position > 0) {
         AddOrderActivity activity = this.activity;
         Object state = activity.stateNames.get(position);
         Intrinsics.checkNotNullExpressionValue(state, "statList[position]");
         activity.loadCities((String)state);
      }

   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }

   public StatSelectListener(AddOrderActivity activity) {
      this.activity = activity;
   }
}
