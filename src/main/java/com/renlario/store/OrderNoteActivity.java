/*
 * Shows the notes of one order and posts new ones to the store API. onCreate reads the order id
 * from the intent and closes at once when it is absent. Otherwise it fills the header views and
 * starts an asynchronous fetch whose callback is given this activity. sendChat posts the typed
 * text as a new note. On a confirmed reply it appends the note to orderNotes, refreshes
 * orderNoteAdapter and scrolls to it, with showLoading wrapped around each post.
 */
package com.renlario.store;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.renlario.store.models.OrderNote;

import app.handlers.OrderNoteCallback;
import app.ui.adapters.OrderNoteAdapter;
import app.order.ui.ActivityHelper;
import app.order.ui.StoreSettings;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderNoteActivity extends AppCompatActivity {

    public static final int noneId = 0;
    /**
     * Final list read by the adapter; sendChat appends each confirmed note here before notifying
     * it.
     */
    public final ArrayList<OrderNote> orderNotes = new ArrayList<>();
    /**
     * Not assigned in this class, yet sendChat calls notifyDataSetChanged on it after a successful
     * post, so it must be set before the first note is added.
     */
    public OrderNoteAdapter orderNoteAdapter;
    public long orderId;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Locale and theme are applied before super.onCreate and setContentView so they are in
        // place when the layout is inflated.
        ActivityHelper.Companion.applyLocale(this);
        ActivityHelper.Companion.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_note);
        // A missing extra yields 0, which the next check treats as no order and closes the screen.
        orderId = getIntent().getLongExtra("order_id", 0);
        if (orderId == 0) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.name_comment)).setText(Objects.requireNonNull(getIntent().getStringExtra("name")));
        ((TextView) findViewById(R.id.order_comment)).setText(String.valueOf(orderId));
        ((TextView) findViewById(R.id.order_comment)).setVisibility(View.VISIBLE);
        StoreSettings.Companion.getStoreApi().getOrderNotes(StoreSettings.lastKey, orderId).enqueue(new OrderNoteCallback(OrderNoteActivity.this));
        ((Spinner) findViewById(R.id.spinner_item_note)).setVisibility(View.VISIBLE);
    }

    // Send Comment To Server
    public final void sendChat(View view) {
        String code = ((EditText) findViewById(R.id.chat_edit)).getText().toString();
        // Empty input sends nothing and never shows the loading overlay.
        if (code.length() > 0) {
            showLoading(true);
            OrderNote note = new OrderNote();
            note.setContent(code);
            // Spinner position 1 marks the note as a customer note; every other position sends
            // false.
            note.setCustomer_note(((Spinner) findViewById(R.id.spinner_item_note)).getSelectedItemPosition() == 1);
            StoreSettings.Companion.getStoreApi().addOrderNote(StoreSettings.lastKey, orderId, note).enqueue(new Callback<OrderNote>() {
                @Override
                public void onResponse(Call<OrderNote> call, Response<OrderNote> response) {
                    // requireNonNull throws if a successful response has no body. An id of 0 or
                    // less counts as not created, so nothing is added and the input keeps its
                    // text.
                    if (response.isSuccessful() && Objects.requireNonNull(response.body()).getId() > 0) {
                        orderNotes.add(Objects.requireNonNull(response.body()));
                        // After the add, orderNotes.size() - 1 is the new note's index: with three
                        // notes before, the list scrolls to position 3.
                        orderNoteAdapter.notifyDataSetChanged();
                        ((EditText) findViewById(R.id.chat_edit)).setText("");
                        ((RecyclerView) findViewById(R.id.rec_comment)).scrollToPosition(orderNotes.size() - 1);
                    }
                    // The overlay is hidden for every response, accepted or not.
                    showLoading(false);
                }

                @Override
                public void onFailure(Call<OrderNote> call, Throwable t) {
                    showLoading(false);
                }
            });
        }
    }

    // Loading Animation
    public final void showLoading(boolean onOff) {
        if (onOff) {
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
            ((LottieAnimationView) findViewById(R.id.anim)).playAnimation();
        } else {
            findViewById(R.id.loading).setVisibility(View.GONE);
            ((LottieAnimationView) findViewById(R.id.anim)).pauseAnimation();
        }
    }
}
