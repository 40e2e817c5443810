/*
 * Opens the call screen for a tapped row: invoke takes the row position, looks up that call in the
 * shared list and starts CallActivity with its phone and "new" set to false.
 */
package app.handlers;

import android.content.Intent;

import com.renlario.store.CallActivity;
import com.renlario.store.models.CallModel;
import com.renlario.store.ui.call.CallFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class CallItemClickHandler extends Lambda implements Function1 {
    public final CallFragment fragment;
    public final ArrayList<CallModel> calls;

    public CallItemClickHandler(CallFragment fragment, ArrayList<CallModel> calls) {
        super(1);
        this.fragment = fragment;
        this.calls = calls;
    }

    @Override
    public Object invoke(Object item) {
        // The position arrives boxed as a Number; one outside the list's bounds makes get throw.
        int position = ((Number) item).intValue();
        fragment.startActivity(new Intent(fragment.requireContext(), CallActivity.class).putExtra("phone", calls.get(position).getPhone()).putExtra("new",false));
        return Unit.INSTANCE;
    }
}
