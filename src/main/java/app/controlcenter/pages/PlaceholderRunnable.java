package app.controlcenter.pages;

import android.widget.TextView;

import com.fensanor.icontrol.controlos.R;

/**
 * Fills in a button label once its width has changed. Kind 0 labels the dismiss button with close;
 * any other kind labels clearButton with clear.
 */
public final class PlaceholderRunnable implements Runnable {

    public final NotificationViewHolder holder;
    public final int kind;

    public PlaceholderRunnable(NotificationViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final NotificationViewHolder viewHolder = holder;
        switch (kind) {
            case 0: {
                TextView clearText = viewHolder.clearButton;
                clearText.requestFocus();
                clearText.requestLayout();
                // 17 is Gravity.CENTER.
                clearText.setGravity(17);
                viewHolder.dismissButton.setText(R.string.close);
                break;
            }
            default: {
                TextView clearText = viewHolder.clearButton;
                clearText.requestFocus();
                clearText.requestLayout();
                clearText.setGravity(17);
                clearText.setText(R.string.clear);
            }
        }
    }
}
