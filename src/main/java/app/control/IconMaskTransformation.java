/*
 * Glide transformation that clips an icon bitmap to a rounded square whose corner radius is 42/180
 * of its width. For an AdaptiveIconDrawable on API 26 and above, it ignores the input bitmap and
 * draws the drawable's background and foreground layers straight into the clip. In every other
 * case it draws the input bitmap.
 */
package app.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class IconMaskTransformation extends BitmapTransformation {

   public final Drawable icon;

   public IconMaskTransformation(Drawable drawable) {
      this.icon = drawable;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest messageDigest) {
      messageDigest.update("mask transformation".getBytes());
   }

   @Override
   public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      float size = width;
      // Scales with width: 180 px gives a 42 px radius, and 90 px gives 21.
      float cornerRadius = 42.0f * size / 180.0f;
      Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Path path = new Path();
      path.addRoundRect(0.0f, 0.0f, size, (float) height, cornerRadius, cornerRadius, Path.Direction.CW);
      // Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the scaled drawing.
      Paint paint = new Paint(2);
      Canvas canvas = new Canvas(createBitmap);
      canvas.save();
      canvas.clipPath(path);
      if (Build.VERSION.SDK_INT < 26 || !(this.icon instanceof AdaptiveIconDrawable)) {
         canvas.drawBitmap(bitmap, (Rect) null, new Rect(0, 0, width, height), paint);
      } else {
         AdaptiveIconDrawable adaptiveIconDrawable = (AdaptiveIconDrawable) this.icon;

         // Both layers are drawn larger than the canvas and then cropped by the clip. For width
         // 100 the background spans -20 to 120, and the foreground, inset 25, spans -25 to 125.
         // The bounds use width for both axes.
         int inset = (int)(size * 0.2f);
         if(adaptiveIconDrawable.getBackground() != null) {
            adaptiveIconDrawable.getBackground().setBounds(new Rect(-inset, -inset, width + inset, width + inset));
            adaptiveIconDrawable.getBackground().draw(canvas);
         }

         inset = (int)(size * 0.25f);
         if(adaptiveIconDrawable.getForeground() != null) {
            adaptiveIconDrawable.getForeground().setBounds(new Rect(-inset, -inset, width + inset, width + inset));
            adaptiveIconDrawable.getForeground().draw(canvas);
         }
      }

      canvas.restore();
      return createBitmap;
   }
}
