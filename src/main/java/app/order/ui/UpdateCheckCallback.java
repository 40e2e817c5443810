/*
 * Retrofit callback for a version check. When the server's version string differs from this
 * build's, it shows a custom alert that offers a download link. The response's iss flag decides
 * whether the user can dismiss the alert. Failed calls and non-successful responses change nothing
 * on screen. Any exception raised while building or showing the dialog is swallowed.
 */
package app.order.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renlario.store.R;
import com.renlario.store.models.Responses;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateCheckCallback implements Callback<Responses> {
   public final Activity activity;

   public UpdateCheckCallback(Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(Call<Responses> call, Throwable t) {
      // A failed version check is silently ignored.
   }

   @Override
   public void onResponse(Call<Responses> call, Response<Responses> response) {
      if (response.isSuccessful()) {
         Responses body = response.body();
         Intrinsics.checkNotNull(body);
         // Any version other than this build's one shows the update dialog.
         if (!Intrinsics.areEqual(body.getLis(), "2.5.3")) {
            try {
               Responses current = response.body();
               Boolean iss = current != null ? current.getIss() : null;
               Intrinsics.checkNotNull(iss);
               // When iss is true the dialog is not cancelable, so back presses and outside taps
               // cannot close it.
               boolean ask = iss.booleanValue();
               AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
               View viewBox = this.activity.getLayoutInflater().inflate(R.layout.dialog_alert, null);
               builder.setCancelable(!ask);
               builder.setView(viewBox);
               AlertDialog boxN = builder.create();
               ((TextView) viewBox.findViewById(R.id.alt_msg)).setText("ورژن جدیدی از نرم افزار و افزونه منتشر شده است");
               ((TextView) viewBox.findViewById(R.id.alt_no)).setText("دانلود اپلیکیشن");
               ((TextView) viewBox.findViewById(R.id.alt_yes)).setVisibility(8);
               // The confirm button is hidden just above, which leaves only the download action.
               Responses named = response.body();
               Intrinsics.checkNotNull(named);
               // An empty name gives the base download address. Otherwise the name is appended as
               // a path segment.
               String link = named.getName().length() == 0 ? "https://app-download.example" : "https://app-download.example/" + response.body().getName();
               TextView downloadView = (TextView) viewBox.findViewById(R.id.alt_no);
               Activity activity = this.activity;
               // The listener gets the dialog as well as the link and activity.
               downloadView.setOnClickListener(new LinkOpenListener(link, activity, boxN));
               // The window tweaks below run after show(), once the dialog's window is set up.
               boxN.show();
               Window window = boxN.getWindow();
               if (window != null) {
                  // Color 0 is fully transparent, so only the inflated layout's own background is
                  // visible.
                  ColorDrawable background = new ColorDrawable(0);
                  window.setBackgroundDrawable(background);
               }

               window = boxN.getWindow();
               if (window != null) {
                  // The width is the system display width divided by 1.2, so 1080 px gives 900 px.
                  // The value -2 is WRAP_CONTENT for the height.
                  window.setLayout((int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2), -2);
               }
            } catch (Exception ignored) {
            }

         }
      }
   }
}
