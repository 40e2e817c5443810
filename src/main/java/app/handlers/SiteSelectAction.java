package app.handlers;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDialog;

import com.renlario.store.MainActivity;
import com.renlario.store.models.SiteHolderData;

import app.order.ui.ActivityHelper;
import app.order.ui.OrderDatabaseHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * Switches to the tapped site. The index selects from sites, so it must be within that list's
 * range.
 */
public final class SiteSelectAction extends Lambda implements Function1 {
   public final MainActivity activity;
   public final ArrayList<SiteHolderData> sites;

   @Override
   public Object invoke(Object p1) {
      int it = ((Number)p1).intValue();
      // The URL is stored first, so it is in place when the activity restarts below.
      new OrderDatabaseHelper(this.activity).setSelectedSite(this.sites.get(it).getUrl());
      AppCompatDialog dialog = this.activity.dialogHolder;
      if (dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialogHolder");
         throw (RuntimeException)null;
      } else {
         dialog.dismiss();
         ActivityHelper.themeApplied = false;
         // Finishing and then starting the same intent rebuilds the main screen. The restarting
         // flag is cleared before that.
         this.activity.finish();
         Activity activity = this.activity;
         activity.startActivity(activity.getIntent());
         return Unit.INSTANCE;
      }
   }

   public SiteSelectAction(MainActivity activity, ArrayList<SiteHolderData> sites) {
      super(1);
      this.activity = activity;
      this.sites = sites;
   }
}
