/*
 * Shows the system screen brightness as a 0 to 100 bar with a sun glyph at the bottom.
 * refreshStatus turns the raw setting into a percent of the cached maximum held in brightness.
 * setLevel jumps the bar straight to a value, and drawExtra adds the glyph after the base drawing.
 */
package brightness;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.fensanor.icontrol.controlos.R;

import app.control.TorchController;
import app.widget.ProgressBarView;

/**
 * Brightness slider (type 2 style 3): shows screen_brightness as a share of the device maximum,
 * and a drag reports that share in percent to ItemActionHandler.adjustLevel(value, 2, 3), which
 * writes screen_brightness.
 */
public final class BrightnessView extends ProgressBarView {
    /**
     * The device's maximum screen_brightness, cached in the "max_brightness" preference.
     */
    public int brightness = 256;
    public final Drawable sun;

    public BrightnessView(Context context) {
        super(context);
        this.sun = context.getDrawable(R.drawable.ic_brightness);
    }

    /**
     * Shows the level in percent at once, without the animation setProgressValue runs.
     */
    public void setLevel(int level) {
        updateProgress(level);
    }

    @Override
    public void refreshStatus(WifiManager wifiManager, AudioManager audioManager, TorchController torchController, BluetoothAdapter bluetoothAdapter, MediaController mediaController) {
        // When the setting is missing, the fallback is half of brightness, which shows as 50%.
        int current = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, this.brightness / 2);
        // For example, 128 with a maximum of 256 gives 50, and min caps readings above the cached
        // maximum at 100. brightness must stay above zero here.
        setProgressValue(Math.min(100, current * 100 / this.brightness));
    }

    @Override
    public void drawExtra(Canvas canvas) {
        super.drawExtra(canvas);
        drawBottomGlyph(canvas, this.sun);
    }
}
