/*
 * Submit handler for a note dialog. It reads the name, phone and code fields from the dialog's
 * view, and only when all three are non-empty it builds an OrderNote, hands it to
 * OrderNoteSender.sendNote and closes the dialog. If any field is empty, the click does nothing,
 * the dialog stays open and no error is shown.
 */
package app.order.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.renlario.store.R;
import com.renlario.store.models.OrderNote;

import kotlin.jvm.internal.Intrinsics;

public final class NoteSubmitListener implements View.OnClickListener {
    public final View view;
    public final OrderNoteSender host;
    public final AlertDialog dialog;

    public NoteSubmitListener(View view, OrderNoteSender host, AlertDialog dialog) {
        this.view = view;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        View v = view;
        OrderNoteSender sender = host;
        AlertDialog dl = dialog;
        Intrinsics.checkNotNullParameter(sender, "this$0");
        Intrinsics.checkNotNullParameter(dl, "$dl");
        CharSequence nameText = ((EditText) v.findViewById(R.id.name_bar)).getText();
        Intrinsics.checkNotNullExpressionValue(nameText, "v.name_bar.text");
        // Fields are checked in the order name, phone, code, and the first empty one ends the
        // click. Text made only of spaces counts as filled.
        if (!(nameText.length() > 0)) {
            return;
        }
        CharSequence phoneText = ((EditText) v.findViewById(R.id.phone_bar)).getText();
        Intrinsics.checkNotNullExpressionValue(phoneText, "v.phone_bar.text");
        if (!(phoneText.length() > 0)) {
            return;
        }
        CharSequence codeText = ((EditText) v.findViewById(R.id.code_bar)).getText();
        Intrinsics.checkNotNullExpressionValue(codeText, "v.code_bar.text");
        if (!(codeText.length() > 0)) {
            return;
        }
        OrderNote note = new OrderNote();

        // Values are stored exactly as typed, without trimming.
        note.setBar_code(((EditText) v.findViewById(R.id.code_bar)).getText().toString());
        note.setBar_name(((EditText) v.findViewById(R.id.name_bar)).getText().toString());
        note.setBar_phone(((EditText) v.findViewById(R.id.phone_bar)).getText().toString());
        sender.sendNote(note);
        // Dismiss comes after sendNote, so if sending throws, the dialog remains open.
        dl.dismiss();
    }
}
