/*
 * The floating preview card for the latest capture. show loads uri into imageView with Glide and
 * undoes any leftover hide animation. Touch goes through ItemSwipeView to MultiCallbacks mode 31.
 * handler and hideRunnable drive the delayed hide timed by HIDE_DELAY, and uriHandler receives the
 * uri to open. panel and contentView are moved separately, so a reset has to restore both.
 */
package capture;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fensanor.icontrol.controlos.R;

import app.connectivity.SwipeController;
import app.controlcenter.MultiCallbacks;
import app.invalidation.DispatchRunnable;
import gestures.ItemSwipeView;

/**
 * The floating thumbnail of the last screenshot or recording, which MediaSaver adds bottom-start.
 * A tap or long press opens uri through uriHandler, a drag to the left dismisses it, and otherwise
 * hideRunnable (DispatchRunnable 14) slides it away after HIDE_DELAY; its end removes the overlay
 * and stops ServiceScreen (SwitchTask 24). Touch goes through ItemSwipeView (GestureListener mode 1).
 */
public final class ThumbnailView extends FrameLayout {
    /**
     * The delay is in milliseconds: the thumbnail stays three seconds before hiding on its own.
     */
    public static final long HIDE_DELAY = 3000L;

    /** Slides and fades out on hide. */
    public final View panel;
    /** The card inside panel, which follows a drag. */
    public final View contentView;
    public final ImageView imageView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideRunnable = new DispatchRunnable(this, 14);
    public SwipeController uriHandler;
    public Uri uri;

    public ThumbnailView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_screen_thumbnail, this, true);
        this.panel = findViewById(R.id.thumbnail_panel);
        this.contentView = findViewById(R.id.thumbnail_card);
        this.imageView = findViewById(R.id.thumbnail_image);
        // The listener is attached to the whole frame, so a touch anywhere on the thumbnail feeds
        // the swipe detector.
        setOnTouchListener(new ItemSwipeView(context, new MultiCallbacks(this, 31)));
    }

    public final void setUriHandler(SwipeController controller) {
        this.uriHandler = controller;
    }

    /** Shows uri, undoing the slide of an earlier hide. */
    public final void show(Uri uri) {
        this.uri = uri;
        // Cancelling first stops a running slide-out from overwriting the alpha and offsets reset
        // below.
        this.panel.animate().cancel();
        this.panel.setAlpha(1.0f);
        this.panel.setTranslationX(0.0f);
        this.contentView.setTranslationX(0.0f);
        setVisibility(View.VISIBLE);
        // centerCrop fills the image view, trimming whichever side of the capture is longer.
        Glide.with(getContext()).load(uri).centerCrop().into(this.imageView);
    }
}
