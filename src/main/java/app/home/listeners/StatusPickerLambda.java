/*
 * Builds and shows a dialog that lists the fragment's statuses for one order id. It inflates the
 * dialog layout, wires the close button to dismiss it, and fills a vertical list through a
 * StatusDialogAdapter over the fragment's statuses. The adapter's click hook gets a
 * StatusConfirmAction holding the dialog, fragment, id and status view. The dialog is then shown
 * and its window sized to a share of the screen.
 */
package app.home.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.StatusDialogAdapter;

import com.renlario.store.R;
import com.renlario.store.models.CuStatus;
import com.renlario.store.ui.home.HomeFragment;

import app.util.TextFormatter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Lambda that opens the status-selection dialog for the given id and status view. */
public final class StatusPickerLambda extends Lambda<Unit> implements Function2<Long, TextView, Unit> {

    public final HomeFragment fragment;

    public StatusPickerLambda(HomeFragment fragment) {
        // Arity 2 matches the two Function2 parameters.
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Long orderId, TextView statusView) {
        // Unboxing throws NullPointerException on a null id, before statusView is checked.
        long id = orderId.longValue();
        Intrinsics.checkNotNullParameter(statusView, "tv");
        HomeFragment fragment = this.fragment;
        Context context = fragment.requireContext();

        AlertDialog.Builder db = new AlertDialog.Builder(context);
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_select_status, null);
        db.setView(dialogView);
        AlertDialog dialog = db.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "db.create()");

        ((ImageButton) dialogView.findViewById(R.id.close_dialog)).setOnClickListener(new DialogDismissClickListener(dialog));

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.rec_dialog);
        Context recyclerContext = fragment.requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerContext));

        Context adapterContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(adapterContext, "requireContext()");
        ArrayList<CuStatus> statuses = fragment.statuses;
        StatusDialogAdapter adapter = new StatusDialogAdapter(adapterContext, statuses);
        recyclerView.setAdapter(adapter);

        // The hook is set before show, so every click in the list has a handler.
        adapter.onStatusClick = new StatusConfirmAction(dialog, fragment, id, statusView);

        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            TextFormatter.setWindowFlags(0, window);
        }
        // Sizing runs after show so the size chosen while showing is replaced.
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // On a 1080 by 2400 display this gives 1080 / 1.2 = 900 wide and 2400 / 1.4 = 1714.28,
            // truncated to 1714, high.
            window2.setLayout(
                    (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.2),
                    (int) (Resources.getSystem().getDisplayMetrics().heightPixels / 1.4));
        }
        return Unit.INSTANCE;
    }
}
