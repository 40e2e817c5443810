/*
 * Handles the confirm button of a note dialog: it reads the post_code field, wraps the text in an
 * OrderNote and passes it to the OrderNoteSender. The dialog closes only after a note is sent.
 */
package app.order.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.renlario.store.R;
import com.renlario.store.models.OrderNote;

public final class OrderNoteClickListener implements View.OnClickListener {
    public final View v;
    public final OrderNoteSender ns;
    public final AlertDialog dl;

    public OrderNoteClickListener(View v, OrderNoteSender ns, AlertDialog dl) {
        this.v = v;
        this.ns = ns;
        this.dl = dl;
    }

    @Override
    public final void onClick(View view) {
        CharSequence text = ((EditText) v.findViewById(R.id.post_code)).getText();
        // With an empty field nothing is sent and the dialog stays open.
        if (text.length() > 0) {
            OrderNote nt = new OrderNote();
            nt.setCustomer_note(true);
            // The field is read a second time here, so the note carries its text at this moment as
            // a String.
            nt.setBar_code(((EditText) v.findViewById(R.id.post_code)).getText().toString());
            ns.sendNote(nt);
            dl.dismiss();
        }
    }
}
