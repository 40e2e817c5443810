/*
 * Retrofit callback for a request whose body is an OrderNote; both handlers only check that their
 * arguments are non-null and take no further action on the response or the failure.
 */
package app.order.ui;

import com.renlario.store.models.OrderNote;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderNoteCallback implements Callback<OrderNote> {
    @Override // retrofit2.Callback
    public void onResponse(Call<OrderNote> call, Response<OrderNote> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<OrderNote> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
