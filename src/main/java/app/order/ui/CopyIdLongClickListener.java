package app.order.ui;

import android.view.View;
import android.widget.TextView;

/**
 * A long press on the order id copies the id to the clipboard.
 */
public final class CopyIdLongClickListener implements View.OnLongClickListener {
    public final TextView idView;

    public CopyIdLongClickListener(TextView idView) {
        this.idView = idView;
    }

    @Override
    public final boolean onLongClick(View view) {
        CopyClickListener.copy(this.idView.getContext(), this.idView.getText().toString());
        return true;
    }
}
