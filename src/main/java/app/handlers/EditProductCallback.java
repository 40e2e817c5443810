/*
 * Retrofit callback for one request in a chain of child image uploads. Success and failure are
 * treated alike: both call uploadNextChildImage, so the chain moves on whatever the outcome, and
 * neither the response body nor the error is inspected.
 */
package app.handlers;

import com.renlario.store.EditProductActivity;
import com.renlario.store.models.Responses;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditProductCallback implements Callback<Responses> {
    public final EditProductActivity activity;

    public EditProductCallback(EditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Responses> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "p0");
        Intrinsics.checkNotNullParameter(t, "p1");
        EditProductActivity this$0 = activity;
        int i = EditProductActivity.placeholderCode;
        // A failed upload is neither retried nor reported here; the next one simply starts.
        this$0.uploadNextChildImage();
    }

    @Override
    public void onResponse(Call<Responses> call, Response<Responses> response) {
        Intrinsics.checkNotNullParameter(call, "p0");
        Intrinsics.checkNotNullParameter(response, "p1");
        EditProductActivity this$0 = activity;
        int i = EditProductActivity.placeholderCode;
        this$0.uploadNextChildImage();
    }
}
