/*
 * Dispatches slider, item-pick, billing and drag-release callbacks by an int kind fixed at
 * construction, casting the Object delegate to the type that kind expects. Kind 21 turns a
 * released slider into stored handle dimensions and broadcasts the change. Kind 10 forwards a
 * picked mode out of the size picker, and kinds 30 and 31 finish drags. Each method returns
 * without effect for any kind it has no case for.
 */
package app.controlcenter;

import android.view.View;

import app.connectivity.NotificationPanel;
import app.control.ControlHelper;
import app.settings.OrientationFragment;
import capture.ThumbnailView;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.ViewSeekbar;
import listeners.SeekBarListener;
import callback.ItemModeCallback;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickSize;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

/**
 * One holder whose callbacks are picked by kind, the delegate being what that kind acts on. Kind 29
 * holds the ServiceNotification for the control centre; kind 30 hosts the notification panel's
 * drag (SwipeTouchListener), its delegate the NotificationPanel; kind 31 hosts the
 * capture thumbnail's drag (gestures.ItemSwipeView), its delegate the ThumbnailView.
 */
public final class MultiCallbacks implements SeekBarListener, ItemModeCallback, callbacks.ConnectionListener {
    /**
     * The delegate is cast per kind: OrientationFragment for 21, ViewPickSize for 10,
     * NotificationPanel for 30 and ThumbnailView for 31.
     */
    public final Object delegate;
    public final int kind;

    public MultiCallbacks(Object target, int kind) {
        this.delegate = target;
        this.kind = kind;
    }

    /**
     * Live progress is ignored; values are stored only when tracking stops.
     */
    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onStopTracking(View view) {
        switch (kind) {
            case 21: {
                // The orientation page's two sliders: 0-100 becomes the handle's width or height,
                // the inverse of what OrientationFragment shows.
                OrientationFragment fragment = (OrientationFragment) delegate;
                // Using the smaller side keeps the stored size the same in portrait and landscape.
                int side = ControlHelper.getSmallerScreenSide(view.getContext());
                int progress = ((ViewSeekbar) view).getProgress();
                if (view.getId() == R.id.horizontal_view) {
                    // The width spans side/25 up to side/25 plus 45% of side, using integer
                    // division. With side 1080 and progress 50, the value is 43 + 50*486/100 = 43
                    // + 243 = 286, and progress 100 gives 529.
                    ControlHelper.getPreferences(view.getContext()).edit().putInt("width_notification", side / 25 + progress * (side * 45 / 100) / 100).apply();
                } else {
                    // The height rises only 10% of side above the same floor. With side 1080 and
                    // progress 50, the value is 43 + 50*108/100 = 97.
                    ControlHelper.getPreferences(view.getContext()).edit().putInt("height_notification", side / 25 + progress * (side * 10 / 100) / 100).apply();
                }
                // The broadcast is sent after apply(), so the new value is already in the
                // in-memory preferences when id 10 goes out.
                fragment.broadcastDataId(10);
                return;
            }
        }
    }

    /** Kind 30: the dragged panel content slides back to its open place. */
    public final void refresh() {
        switch (kind) {
            case 30:
                ((NotificationPanel) delegate).contentView.animate().translationY(0f).setDuration(200L).start();
                return;
        }
    }

    /**
     * Kind 31: the capture thumbnail (capture.ThumbnailView) was let go. Dragged left past a third of
     * its width it hides at once; otherwise it springs back and hides after the usual delay.
     */
    public final void settle() {
        switch (kind) {
            case 31:
                ThumbnailView thumbnail = (ThumbnailView) delegate;
                View card = thumbnail.contentView;
                // Any pending hide is cancelled first, so exactly one hide is scheduled afterwards
                // whichever branch runs.
                thumbnail.handler.removeCallbacks(thumbnail.hideRunnable);
                // The threshold is a third of the card's width to the left. For a card 300 px
                // wide, a translation of -120 hides at once, while -90 springs back.
                if (card.getTranslationX() < -card.getWidth() / 3f) {
                    thumbnail.handler.post(thumbnail.hideRunnable);
                } else {
                    card.animate().translationX(0f).setDuration(200L).start();
                    // The hide delay restarts from the release, not from when the thumbnail first
                    // appeared.
                    thumbnail.handler.postDelayed(thumbnail.hideRunnable, ThumbnailView.HIDE_DELAY);
                }
                return;
        }
    }

    @Override
    public final void onItemPicked(ItemMode itemMode) {
        switch (kind) {
            case 10: {
                // The size picker: it closes and hands the sized mode on to be placed.
                ViewPickSize picker = (ViewPickSize) delegate;
                // The picker closes before the result is delivered, and a null itemPickerResult
                // just closes it.
                picker.showContent();
                if (picker.itemPickerResult != null) {
                    picker.itemPickerResult.onItemPicked(itemMode);
                }
                return;
            }
        }
    }

    @Override
    public void onBillingSetupFinished(billing.BillingResult result) {
        // Only kind 4 reacts; the default branch returns without reading the result.
        switch (kind) {
            case 4:
                // The billing helper (gms Lo) is connected.
                if (result.getResponseCode() == 0) {
                    ((com.google.android.gms.internal.ads.Lo) delegate).onConnected();
                }
                return;
            default:
                return;
        }
    }
}
