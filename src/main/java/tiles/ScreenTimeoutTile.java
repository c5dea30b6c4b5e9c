/*
 * Shows the system screen-off timeout as a short duration on a control tile. refreshStatus reads
 * the setting, formats durationText and invalidates, and drawExtra then paints that text and the
 * paginator's label lines with the shared paint. Before the first draw, durationText, both
 * typefaces, paginator and labelHeight must be set, and refreshStatus is what fills durationText.
 */
package tiles;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import app.control.TextPaginator;
import app.control.TorchController;
import app.control.action.ControlItemView;

/**
 * Screen-timeout tile (type 2 style 4, two cells wide): the current screen_off_timeout in the left
 * cell, the wrapped label beside it.
 */
public final class ScreenTimeoutTile extends ControlItemView {
    public String durationText;
    public int textSize;
    public Typeface regularTypeface;
    public Typeface semiboldTypeface;
    public TextPaginator paginator;
    public int labelHeight;

    public ScreenTimeoutTile(Context context) {
        super(context);
    }

    @Override
    public final void drawExtra(Canvas canvas) {
        // The duration is centred in the first cell, the label lines start at the second, both in
        // white: the tile's draw has left the paint at its background colour.
        getPaint().setColor(Color.WHITE);
        // The label size is saved so it can be restored after the enlarged duration. For example,
        // a 20 px paint draws the duration at 32 px and the label back at 20 px.
        float textSizeLabel = getPaint().getTextSize();
        getPaint().setTypeface(this.semiboldTypeface);
        getPaint().setTextSize(textSizeLabel * 1.6f);
        float width = getPaint().measureText(this.durationText);
        // Subtracting ascent (negative) and descent, then halving, centres the glyphs vertically
        // in the square of side getSize; x is centred by the measured width.
        canvas.drawText(this.durationText, (getSize() - width) / 2.0f, (getSize() - getPaint().ascent() - getPaint().descent()) / 2.0f, getPaint());
        getPaint().setTypeface(this.regularTypeface);
        getPaint().setTextSize(textSizeLabel);
        // The label block starts at x = getSize, the second cell, and labelHeight centres it
        // vertically.
        this.paginator.drawLines(canvas, (int) getSize(), (int) ((getSize() - this.labelHeight) / 2.0f));
    }

    @Override
    public final void refreshStatus(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter, MediaController mediaController) {
        updateStatusColor(wifiManager, audioManager, bluetoothAdapter);
        // 120000 ms is used when the setting is absent. Integer division in the next line
        // truncates: 45000 gives "45s", 90000 gives "1m".
        int timeout = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
        // Under a minute shows seconds ("30s"), otherwise whole minutes ("2m").
        this.durationText = timeout < 60000 ? (timeout / 1000) + "s" : (timeout / 60000) + "m";
        // invalidate schedules a redraw so drawExtra shows the new text.
        invalidate();
    }
}
