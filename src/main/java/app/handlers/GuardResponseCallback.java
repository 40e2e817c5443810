package app.handlers;

import com.renlario.store.MainActivity;
import com.renlario.store.models.Responses;

import app.order.ui.OrderDatabaseHelper;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the result of the guard check for the current site. Success and failure both go on to
 * load the factor settings.
 */
public final class GuardResponseCallback implements Callback<Responses> {
   public final MainActivity activity;
   public final String token;

   @Override
   public void onFailure(Call<Responses> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
      MainActivity activity = this.activity;
      int defaultValue = MainActivity.DEFAULT_VALUE;
      activity.loadFactorSettings();
   }

   @Override
   public void onResponse(Call<Responses> call, Response<Responses> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      Object body = response.body();
      // Throws when the body is null, which Retrofit returns for non-2xx responses.
      Intrinsics.checkNotNull(body);
      // The token is stored under "ftf" for the active site only when the guard flag is true.
      if (((Responses)body).getGuard()) {
         (new OrderDatabaseHelper(this.activity)).updateSiteField("ftf", this.token, this.activity.siteUrl);
      }

      MainActivity activity = this.activity;
      int defaultValue = MainActivity.DEFAULT_VALUE;
      activity.loadFactorSettings();
   }

   public GuardResponseCallback(MainActivity activity, String token) {
      this.activity = activity;
      this.token = token;
   }
}
