/*
 * Handles the Retrofit reply that loads an order's notes into OrderNoteActivity. On an accepted
 * response, the notes are appended to the activity's orderNotes list, sorted by id, and shown in
 * the rec_comment RecyclerView through a new OrderNoteAdapter. A failure hides the loading state,
 * while a response that TextFormatter.checkResponse rejects leaves it as it is.
 */
package app.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.OrderNoteAdapter;
import app.util.TextFormatter;
import com.renlario.store.OrderNoteActivity;
import com.renlario.store.R;
import com.renlario.store.models.OrderNote;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderNoteCallback implements Callback<ArrayList<OrderNote>> {
    private final OrderNoteActivity activity;

    public OrderNoteCallback(OrderNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<OrderNote>> call, Response<ArrayList<OrderNote>> response) {
        if (TextFormatter.checkResponse(call, "call", response, "response")) {
            ArrayList<OrderNote> orderNotes = activity.orderNotes;
            Object body = response.body();
            // A null body fails here with an exception, after checkResponse has already passed.
            Intrinsics.checkNotNull(body);
            // Notes are appended rather than replacing earlier entries, so a second successful
            // call adds its notes after those already held.
            orderNotes.addAll((Collection<? extends OrderNote>) body);

            List<OrderNote> noteList = activity.orderNotes;
            // Sorting is skipped for zero or one note, where the order cannot change.
            if (noteList.size() > 1) {
                CollectionsKt.sortWith(noteList, new NoteIdComparator<>());
            }

            // Notes are stacked from the bottom of the list
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setReverseLayout(false);
            layoutManager.setStackFromEnd(true);

            RecyclerView noteRecycler = activity.findViewById(R.id.rec_comment);
            noteRecycler.setLayoutManager(layoutManager);

            // A new adapter is built on each successful response and replaces any previous one on
            // the RecyclerView.
            activity.orderNoteAdapter = new OrderNoteAdapter(activity, activity.orderNotes);

            RecyclerView recyclerView = activity.findViewById(R.id.rec_comment);
            RecyclerView.Adapter orderAdapter = activity.orderNoteAdapter;
            if (orderAdapter != null) {
                recyclerView.setAdapter(orderAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("orderNoteAdapter");
                throw null;
            }
            activity.showLoading(false);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<OrderNote>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        activity.showLoading(false);
    }
}
