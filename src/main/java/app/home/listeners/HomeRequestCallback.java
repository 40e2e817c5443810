package app.home.listeners;

import android.widget.Toast;

import com.renlario.store.ui.home.HomeFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the server's message for a request made from HomeFragment, or an error when it fails. */
public final class HomeRequestCallback implements Callback<Object> {

    public final HomeFragment fragment;

    public HomeRequestCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        if (response.isSuccessful()) {
            Object body = response.body();
            // A successful response with an empty body shows no toast.
            String text = body == null ? "" : body.toString();
            // The text after '=' is shown, without the closing brace
            List<String> parts = StringsKt.split(text, new String[]{"="}, false, 0);
            // Only a body with exactly one '=' shows a toast. For example, "{message=Saved}" shows
            // "Saved", while a message containing '=' shows nothing.
            if (parts.size() == 2) {
                String message = StringsKt.replace(parts.get(1), "}", "", false);
                Toast.makeText(fragment.requireContext(), message, 1).show();
            }
        } else {
            HomeFragment.showMessage(fragment, "مشکلی در ثبت در تاپین");
        }
        // This runs for every response, so loading is cleared even when no toast appears.
        fragment.setLoading(false);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        fragment.setLoading(false);
        HomeFragment.showMessage(fragment, "مشکلی در ثبت در تاپین");
    }
}
