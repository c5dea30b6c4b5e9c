/*
 * Shows an app icon on a tile. setItemMode clears the current icon and runs an AppLookupTask for
 * the item's package and class names on a single-use worker thread, with a main-looper Handler and
 * a callback. drawExtra draws icon3 whenever it is set.
 */
package app.animation;

import app.control.AppLookupTask;
import app.control.action.ControlItemView;
import app.support.MultiTypeHolder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ItemIconTile extends ControlItemView {

    public Drawable icon3;

    @Override
    public final void drawExtra(Canvas canvas) {
        Canvas canvas2 = canvas;
        if (this.icon3 != null) {
            // The icon is inset by 2.8 × getPa() on each side, truncated to int; getPa() 15 gives
            // 42, so a 200 px tile gets a 116 px icon.
            int iconSize = (int) (getPa() * 2.8f);
            Drawable drawable = this.icon3;
            if (drawable != null) {
                drawable.setBounds(iconSize, iconSize, getWidth() - iconSize, getHeight() - iconSize);
            }
            Drawable drawable2 = this.icon3;
            if (drawable2 != null) {
                drawable2.draw(canvas2);
            }
        }
    }

    @Override
    public void setItemMode(ItemMode itemMode) {
        super.setItemMode(itemMode);
        // Clearing and invalidating first removes the previous item's icon at once, before the
        // lookup ends.
        this.icon3 = null;
        invalidate();
        Context context = getContext();
        String packageName = itemMode.getPkg();
        String className = itemMode.getClassName();
        MultiTypeHolder callback = new MultiTypeHolder(this, 19);
        Handler mainHandler = new Handler(context.getMainLooper());
        // Look up the item's icon off the main thread; the worker ends once the lookup is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AppLookupTask(context, packageName, className, mainHandler, callback));
        executor.shutdown();
    }

    public ItemIconTile(Context context) {
        super(context);
    }
}
