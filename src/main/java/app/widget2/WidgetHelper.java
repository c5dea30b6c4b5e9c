/*
 * Helper attached to either a ProgressBar or an EditText, fixed at construction by the constructor
 * used and recorded in mode. For a progress bar it reads the indeterminate and progress drawables
 * from XML and rebuilds them so that bitmap images tile inside rounded, optionally clipped shapes.
 * For an edit text it holds an EmojiEditHelper in target and uses it to wrap key listeners and
 * input connections and to switch emoji handling on or off. The edit-text methods cast target to
 * EmojiEditHelper, so they work only on a helper built from an EditText.
 */
package app.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.Uj;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import compat.EmojiEditHelper;
import drawable.WrapperDrawable;
import drawable.WrapperDrawableImpl;
import emoji.EmojiInitCallback;
import emoji.EmojiInputConnection;
import emoji.EmojiKeyListener;
import emoji.EmojiWatcher;
import styleables.StyleableIds;
import util.NullGuard;

public class WidgetHelper {
    /**
     * Index 0 is the indeterminate drawable and index 1 the progress drawable; loadFromAttributes
     * reads them by these positions.
     */
    public static final int[] progressAttrs =
            {
                    android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable
            };
    public final View view;
    // 0 for a progress bar, 1 for an edit text
    public final int mode;
    /**
     * Holds the EmojiEditHelper in edit-text mode. In progress-bar mode it starts null and keeps
     * the first bitmap met by tileProgressDrawable.
     */
    public Object target;

    /**
     * Returns number listeners, listeners that are already EmojiKeyListeners, and null unchanged.
     * Any other listener is wrapped in an EmojiKeyListener.
     */
    public KeyListener wrapKeyListener(KeyListener filter) {
        if (filter instanceof NumberKeyListener) {
            return filter;
        }
        // Fails in progress-bar mode, where target is null or a Bitmap.
        Uj uj = (Uj) ((EmojiEditHelper) this.target).delegate;
        uj.getClass();
        if (filter instanceof EmojiKeyListener) {
            return filter;
        }
        if (filter == null) {
            return null;
        }
        if (filter instanceof NumberKeyListener) {
            return filter;
        }
        return new EmojiKeyListener(filter);
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Mode 0 reads the progress bar's drawables; any other mode reads the emoji flag for the
        // edit text.
        switch (this.mode) {
            case 0: {
                ProgressBar progressBar = (ProgressBar) this.view;
                Context context = progressBar.getContext();
                StyledAttributes styledAttrs = StyledAttributes.obtain(context, attributeSet, progressAttrs, defStyleAttr, 0);
                Drawable indeterminate = styledAttrs.getDrawable(0);
                if (indeterminate != null) {
                    // Each animation frame is tiled with clipping and set to level 10000, the
                    // maximum, so a clipped frame is drawn whole. The new animation keeps the
                    // original one-shot setting and each frame's duration.
                    if (indeterminate instanceof AnimationDrawable) {
                        AnimationDrawable ad = (AnimationDrawable) indeterminate;
                        int count = ad.getNumberOfFrames();
                        AnimationDrawable newAd = new AnimationDrawable();
                        newAd.setOneShot(ad.isOneShot());
                        for (int i = 0; i < count; i++) {
                            Drawable frame = tileProgressDrawable(ad.getFrame(i), true);
                            frame.setLevel(10000);
                            newAd.addFrame(frame, ad.getDuration(i));
                        }
                        newAd.setLevel(10000);
                        indeterminate = newAd;
                    }
                    progressBar.setIndeterminateDrawable(indeterminate);
                }
                Drawable progress = styledAttrs.getDrawable(1);
                if (progress != null) {
                    // Passed with clip false, so the only parts that end up clipped are layers
                    // with progress ids inside a layered drawable.
                    progressBar.setProgressDrawable(tileProgressDrawable(progress, false));
                }
                styledAttrs.recycle();
                return;
            }
            default: {
                Context context = ((EditText) this.view).getContext();
                TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableIds.attrsButton, defStyleAttr, 0);
                boolean isEmojiCapable;
                try {
                    // A missing attribute at index 14 counts as true, so emoji handling stays on
                    // unless the XML turns it off.
                    isEmojiCapable = attributes.hasValue(14)
                            ? attributes.getBoolean(14, true)
                            : true;
                } finally {
                    // finally recycles the array even if reading it throws.
                    attributes.recycle();
                }
                setEmojiEnabled(isEmojiCapable);
                return;
            }
        }
    }

    /**
     * Returns null for a null connection and passes through a connection that is already an
     * EmojiInputConnection. Any other connection is wrapped together with the EditText and the
     * editor info.
     */
    public EmojiInputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        Object result = inputConnection;
        EditText editText;
        Uj uj;
        EmojiEditHelper emojiHelper = (EmojiEditHelper) this.target;
        if (inputConnection == null) {
            emojiHelper.getClass();
            result = null;
        } else {
            uj = (Uj) emojiHelper.delegate;
            uj.getClass();
            if (!(inputConnection instanceof EmojiInputConnection)) {
                editText = (EditText) uj.p;
                result = new EmojiInputConnection(editText, inputConnection, editorInfo);
            }
        }
        return (EmojiInputConnection) result;
    }

    public void setEmojiEnabled(boolean z) {
        EmojiWatcher emojiReplaceStrategy = (EmojiWatcher) ((Uj) ((EmojiEditHelper) this.target).delegate).q;
        // Nothing changes when the flag already has the requested value.
        if (emojiReplaceStrategy.enabled != z) {
            // Any registered initCallback is removed under the write lock before the flag changes.
            if (emojiReplaceStrategy.initCallback != null) {
                androidx.emoji2.text.j_2 compat = androidx.emoji2.text.j_2.a();
                EmojiInitCallback initCallback = emojiReplaceStrategy.initCallback;
                compat.getClass();
                NullGuard.requireNonNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = compat.a;
                reentrantReadWriteLock.writeLock().lock();
                try {
                    compat.b.remove(initCallback);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            emojiReplaceStrategy.enabled = z;
            // When enabling, the current load state is applied to the watcher's target straight
            // away.
            if (z) {
                int loadState = androidx.emoji2.text.j_2.a().b();
                EmojiWatcher.applyLoadState(emojiReplaceStrategy.target, loadState);
            }
        }
    }

    /**
     * Rebuilds a progress drawable recursively. Layered drawables are copied layer by layer,
     * bitmaps become tiled rounded shapes, and any other drawable is returned unchanged. When clip
     * is true, the bitmap result is wrapped in a ClipDrawable so its visible width follows the
     * drawable's level.
     */
    public Drawable tileProgressDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof WrapperDrawable) {
            ((WrapperDrawableImpl) (WrapperDrawable) drawable).getClass();
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int count = layerDrawable.getNumberOfLayers();
            Drawable[] layersAry = new Drawable[count];
            int i;
            // For example, a layer list with background, secondaryProgress and progress layers
            // comes back with only the last two clipped.
            for (i = 0; i < count; ++i) {
                int id = layerDrawable.getId(i);
                // android.R.id.progress and android.R.id.secondaryProgress layers are clipped
                Drawable tiledLayer = tileProgressDrawable(layerDrawable.getDrawable(i), id == 16908301 || id == 16908303);
                layersAry[i] = tiledLayer;
            }
            LayerDrawable tiled = new LayerDrawable(layersAry);
            // The new LayerDrawable starts without each layer's id, gravity, size and insets, so
            // they are copied over. ProgressBar finds its progress layers by id.
            for (i = 0; i < count; ++i) {
                tiled.setId(i, layerDrawable.getId(i));
                tiled.setLayerGravity(i, layerDrawable.getLayerGravity(i));
                tiled.setLayerWidth(i, layerDrawable.getLayerWidth(i));
                tiled.setLayerHeight(i, layerDrawable.getLayerHeight(i));
                tiled.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
                tiled.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
                tiled.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
                tiled.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
                tiled.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
                tiled.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
            }
            drawable = tiled;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (this.target == null) {
                this.target = bitmap;
            }
            // The eight values are the x and y radii for each of the four corners, all set to 5
            // pixels.
            float[] radii = new float[8];
            radii[0] = 5.0f;
            radii[1] = 5.0f;
            radii[2] = 5.0f;
            radii[3] = 5.0f;
            radii[4] = 5.0f;
            radii[5] = 5.0f;
            radii[6] = 5.0f;
            radii[7] = 5.0f;
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
            // REPEAT along x repeats the bitmap across the bar's length, and CLAMP along y
            // stretches its edge pixels vertically.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(shader);
            // Carries over the source drawable's colour filter.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // Gravity 3 is LEFT and orientation 1 is HORIZONTAL, so the visible part grows from
            // the left as the level rises.
            drawable = clip ? new ClipDrawable(((Drawable) shapeDrawable), 3, 1) : shapeDrawable;
        }
        return drawable;
    }

    /**
     * Edit-text mode; target receives its EmojiEditHelper here.
     */
    public WidgetHelper(EditText editText) {
        super();
        this.mode = 1;
        this.view = editText;
        this.target = new EmojiEditHelper(editText);
    }

    /**
     * Progress-bar mode; target stays null until a bitmap is tiled.
     */
    public WidgetHelper(ProgressBar progressBar) {
        super();
        this.mode = 0;
        this.view = progressBar;
    }
}
