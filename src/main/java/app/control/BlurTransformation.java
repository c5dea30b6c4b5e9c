/*
 * Glide bitmap transformation that blurs an image at one third of its size. transform draws the
 * source into a pooled bitmap scaled by 1/3, then blurs that bitmap in place with RenderScript's
 * intrinsic blur. If RenderScript throws RSRuntimeException, a two-pass stack blur in Java runs
 * over the same pixels instead. The returned bitmap keeps the reduced size, and the disk cache key
 * includes the radius so that different radii are cached apart.
 */
package app.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.lang.reflect.Array;
import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {

    public final Context context;
    /**
     * Blur radius in pixels of the downscaled bitmap; 0 makes transform return the input
     * unchanged.
     */
    public final int radius;

    public BlurTransformation(Context context, int radius) {
        this.context = context;
        this.radius = radius;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Appends the radius and the constant 3, the same value as the downscale divisor, so each
        // radius gets its own cache entry.
        messageDigest.update(("mask transformation" + this.radius + "3").getBytes());
    }

    /**
     * Blurs bitmap in place: the input allocation wraps it, the output allocation has the same
     * type, and the result is copied back into it. The finally block frees whichever RenderScript
     * objects were created before any failure.
     */
    public static void applyRenderScriptBlur(Context context, Bitmap bitmap, int radius) {
        RenderScript renderScript = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            // Usage flag 1 is Allocation.USAGE_SCRIPT, which lets the script read the bitmap's
            // pixels.
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            output = Allocation.createTyped(renderScript, input.getType());
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            if (renderScript != null) {
                RenderScript.releaseAllContexts();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        int blurRadius = this.radius;
        if (blurRadius == 0) {
            return bitmap;
        }
        // Integer division, so a 100 by 61 source becomes 33 by 20.
        int width = bitmap.getWidth() / 3;
        int height = bitmap.getHeight() / 3;
        Bitmap scaled = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        scaled.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(scaled);
        float scale = 1.0f / 3;
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which filters pixels while the canvas scales the
        // source down.
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        try {
            // Because the blur runs after downscaling, the radius covers three times as many
            // source pixels: radius 5 spans about 15 original pixels on each side.
            applyRenderScriptBlur(this.context, scaled, blurRadius);
            return scaled;
        } catch (RSRuntimeException unused) {
            // Stack blur done in Java when RenderScript is not available
            if (blurRadius < 1) {
                // Reached only with a negative radius, since 0 returned early; transform then
                // returns null.
                scaled = null;
            } else {
                int w = scaled.getWidth();
                int h = scaled.getHeight();
                int pixelCount = w * h;
                int[] pixels = new int[pixelCount];
                scaled.getPixels(pixels, 0, w, 0, 0, w, h);
                int widthMax = w - 1;
                int heightMax = h - 1;
                // Window width of 2r+1 pixels: radius 2 gives 5.
                int div = (blurRadius + blurRadius) + 1;
                int[] red = new int[pixelCount];
                int[] green = new int[pixelCount];
                int[] blue = new int[pixelCount];
                // Shared by both passes: it holds column indices in the horizontal pass and row
                // offsets in the vertical pass, hence it is sized to the larger side.
                int[] vmin = new int[Math.max(w, h)];
                // divSum is r+1, and its square is the total of the triangular weights r+1-|i|
                // across the window: for r=2 the weights 1,2,3,2,1 add up to 9.
                int divSum = (div + 1) >> 1;
                int divSumSquared = divSum * divSum;
                // Replaces a division per channel: a weighted sum is at most 255 times the weight
                // total, so dv[sum] is directly the averaged channel value.
                int[] dv = new int[divSumSquared * 256];
                for (int i = 0; i < dv.length; i++) {
                    dv[i] = i / divSumSquared;
                }
                // Ring buffer of the div RGB triples currently inside the window, reused by both
                // passes.
                int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, div, 3);
                int r1 = blurRadius + 1;
                int yi = 0;
                int yw = 0;
                for (int y = 0; y < h; y++) {
                    int rSum = 0;
                    int gSum = 0;
                    int bSum = 0;
                    int rOutSum = 0;
                    int gOutSum = 0;
                    int bOutSum = 0;
                    int rInSum = 0;
                    int gInSum = 0;
                    int bInSum = 0;
                    // Primes the window for a row, clamping indices left of 0 or right of widthMax
                    // to the edge pixels. Pixels right of centre go into the in-sums, and the
                    // centre and left pixels go into the out-sums.
                    for (int i = -blurRadius; i <= blurRadius; i++) {
                        int pixel = pixels[yi + Math.min(widthMax, Math.max(i, 0))];
                        int[] sir = stack[i + blurRadius];
                        sir[0] = (pixel & 0xff0000) >> 16;
                        sir[1] = (pixel & 0xff00) >> 8;
                        sir[2] = pixel & 0xff;
                        int rbs = r1 - Math.abs(i);
                        rSum += sir[0] * rbs;
                        gSum += sir[1] * rbs;
                        bSum += sir[2] * rbs;
                        if (i > 0) {
                            rInSum += sir[0];
                            gInSum += sir[1];
                            bInSum += sir[2];
                        } else {
                            rOutSum += sir[0];
                            gOutSum += sir[1];
                            bOutSum += sir[2];
                        }
                    }
                    int stackPointer = blurRadius;
                    // Slides the window one pixel per step. It writes the average, drops the left
                    // half's total from the weighted sum, and overwrites the oldest stack slot
                    // with the next incoming pixel. It then moves the new centre from the in-sums
                    // to the out-sums, so each step takes constant time whatever the radius.
                    for (int x = 0; x < w; x++) {
                        // The horizontal result goes into separate channel arrays, so the vertical
                        // pass reads blurred rows while pixels still holds the alpha.
                        red[yi] = dv[rSum];
                        green[yi] = dv[gSum];
                        blue[yi] = dv[bSum];
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        int[] sir = stack[(stackPointer - blurRadius + div) % div];
                        rOutSum -= sir[0];
                        gOutSum -= sir[1];
                        bOutSum -= sir[2];
                        if (y == 0) {
                            // The clamped incoming column depends only on x, so it is computed on
                            // the first row and reused for every later row.
                            vmin[x] = Math.min(x + blurRadius + 1, widthMax);
                        }
                        int pixel = pixels[yw + vmin[x]];
                        sir[0] = (pixel & 0xff0000) >> 16;
                        sir[1] = (pixel & 0xff00) >> 8;
                        sir[2] = pixel & 0xff;
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer = (stackPointer + 1) % div;
                        sir = stack[stackPointer % div];
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                        rInSum -= sir[0];
                        gInSum -= sir[1];
                        bInSum -= sir[2];
                        yi++;
                    }
                    yw += w;
                }
                for (int x = 0; x < w; x++) {
                    int rSum = 0;
                    int gSum = 0;
                    int bSum = 0;
                    int rOutSum = 0;
                    int gOutSum = 0;
                    int bOutSum = 0;
                    int rInSum = 0;
                    int gInSum = 0;
                    int bInSum = 0;
                    // Starts r rows above the top; Math.max clamps the negative offsets to row 0.
                    int yp = -blurRadius * w;
                    for (int i = -blurRadius; i <= blurRadius; i++) {
                        int sourceIndex = Math.max(0, yp) + x;
                        int[] sir = stack[i + blurRadius];
                        sir[0] = red[sourceIndex];
                        sir[1] = green[sourceIndex];
                        sir[2] = blue[sourceIndex];
                        int rbs = r1 - Math.abs(i);
                        rSum += red[sourceIndex] * rbs;
                        gSum += green[sourceIndex] * rbs;
                        bSum += blue[sourceIndex] * rbs;
                        if (i > 0) {
                            rInSum += sir[0];
                            gInSum += sir[1];
                            bInSum += sir[2];
                        } else {
                            rOutSum += sir[0];
                            gOutSum += sir[1];
                            bOutSum += sir[2];
                        }
                        // Stops advancing at the last row, so a window taller than the image
                        // repeats the bottom row.
                        if (i < heightMax) {
                            yp += w;
                        }
                    }
                    int position = x;
                    int stackPointer = blurRadius;
                    for (int y = 0; y < h; y++) {
                        // Keeps the source alpha byte and replaces only red, green and blue.
                        pixels[position] = pixels[position] & ~0xffffff | dv[rSum] << 16 | dv[gSum] << 8 | dv[bSum];
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        int[] sir = stack[(stackPointer - blurRadius + div) % div];
                        rOutSum -= sir[0];
                        gOutSum -= sir[1];
                        bOutSum -= sir[2];
                        if (x == 0) {
                            // Stores the offset of the clamped incoming row, not its index; it is
                            // computed in the first column and reused for the others.
                            vmin[y] = Math.min(y + r1, heightMax) * w;
                        }
                        int sourceIndex = vmin[y] + x;
                        sir[0] = red[sourceIndex];
                        sir[1] = green[sourceIndex];
                        sir[2] = blue[sourceIndex];
                        rInSum += sir[0];
                        gInSum += sir[1];
                        bInSum += sir[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer = (stackPointer + 1) % div;
                        sir = stack[stackPointer];
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                        rInSum -= sir[0];
                        gInSum -= sir[1];
                        bInSum -= sir[2];
                        position += w;
                    }
                }
                // Writes the blurred pixels back into the downscaled bitmap, which is then
                // returned.
                scaled.setPixels(pixels, 0, w, 0, 0, w, h);
            }
            return scaled;
        }
    }
}
