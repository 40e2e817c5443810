package app.handlers;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;

import app.ui.adapters.MetaKeyAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Adds a meta key and its title to the selection. selectKy and selectVl are parallel lists, so the
 * key at index i pairs with the value at i.
 */
public final class MetaKeyAddClickListener implements View.OnClickListener {
   public final SettingActivity activity;
   public final ArrayList selectKy;
   public final ArrayList ky;
   public final ArrayList selectVl;
   public final ArrayAdapter ap;
   public final MetaKeyAdapter adp;

   @Override
   public final void onClick(View view) {
      AppCompatActivity activity = this.activity;
      ArrayList selectKy = this.selectKy;
      ArrayList ky = this.ky;
      ArrayList selectVl = this.selectVl;
      ArrayAdapter ap = this.ap;
      RecyclerView.Adapter adp = this.adp;
      int initialMode = SettingActivity.INITIAL_MODE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(selectKy, "$selectKy");
      Intrinsics.checkNotNullParameter(ky, "$ky");
      Intrinsics.checkNotNullParameter(selectVl, "$selectVl");
      Intrinsics.checkNotNullParameter(ap, "$ap");
      Intrinsics.checkNotNullParameter(adp, "$adp");
      CharSequence titleText = ((EditText)activity.findViewById(R.id.title_ky_mata)).getText();
      Intrinsics.checkNotNullExpressionValue(titleText, "title_ky_mata.text");
      // An empty title or spinner entry 0 adds nothing and shows no message.
      if (titleText.length() > 0) {
         if (((Spinner)activity.findViewById(R.id.spiner_ky_meta)).getSelectedItemPosition() > 0) {
            // The duplicate check uses the spinner's displayed text, but the stored key comes from
            // ky at the same position. Both must be the same string for a repeat to be caught.
            if (!selectKy.contains(((Spinner)activity.findViewById(R.id.spiner_ky_meta)).getSelectedItem().toString())) {
               selectKy.add(ky.get(((Spinner)activity.findViewById(R.id.spiner_ky_meta)).getSelectedItemPosition()));
               selectVl.add(((EditText)activity.findViewById(R.id.title_ky_mata)).getText().toString());
               ap.notifyDataSetChanged();
               // Both the spinner adapter and the list adapter are refreshed, then the form is
               // reset for the next entry.
               adp.notifyDataSetChanged();
               ((Spinner)activity.findViewById(R.id.spiner_ky_meta)).setSelection(0);
               ((EditText)activity.findViewById(R.id.title_ky_mata)).setText("");
            } else {
               Toast.makeText(activity, "کلید متا انتخاب شده قبلا انتخاب شده است.", 0).show();
            }
         }

      }
   }

   public MetaKeyAddClickListener(SettingActivity activity, ArrayList selectKy, ArrayList ky, ArrayList selectVl, ArrayAdapter ap, MetaKeyAdapter adp) {
      this.activity = activity;
      this.selectKy = selectKy;
      this.ky = ky;
      this.selectVl = selectVl;
      this.ap = ap;
      this.adp = adp;
   }
}
