package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (not served here). It shows no editor: it takes the largest
 * centred part of the source image with the asked aspect ratio, scales it down to fit the maximum
 * size, writes it as JPEG to the destination Uri and finishes with RESULT_OK and that Uri, or with
 * RESULT_CANCELED when the image cannot be read or written.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Crops at once, without an editor; uCrop waits for the user to set and confirm the crop.
        try {
            crop(source, destination, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, Integer.MAX_VALUE), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, Integer.MAX_VALUE));
            // Only the output Uri comes back; uCrop's result also carries the crop's aspect ratio,
            // size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination).setData(destination));
        } catch (IOException | RuntimeException e) {
            // Failure ends as RESULT_CANCELED with no error; uCrop reports it as RESULT_ERROR with
            // the throwable.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Uri source, Uri destination, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        // The crop rectangle in the source's pixels: full height or full width, whichever keeps
        // the ratio (no ratio keeps the whole image).
        float ratio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : (float) bounds.outWidth / bounds.outHeight;
        int cropWidth = Math.min(bounds.outWidth, Math.round(bounds.outHeight * ratio));
        int cropHeight = Math.min(bounds.outHeight, Math.round(bounds.outWidth / ratio));
        float scale = Math.min(1f, Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight));
        // Decodes at the smallest power-of-two reduction that still leaves enough pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (scale * options.inSampleSize * 2 <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = open(source)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("cannot decode " + source);
        }
        float step = (float) decoded.getWidth() / bounds.outWidth;
        int width = Math.min(decoded.getWidth(), Math.round(cropWidth * step));
        int height = Math.min(decoded.getHeight(), Math.round(cropHeight * step));
        // Always the centred part; in uCrop the user places the crop.
        Bitmap cropped = Bitmap.createBitmap(decoded, (decoded.getWidth() - width) / 2, (decoded.getHeight() - height) / 2, width, height);
        int outWidth = Math.max(1, Math.round(cropWidth * scale));
        int outHeight = Math.max(1, Math.round(cropHeight * scale));
        Bitmap result = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
        try (OutputStream out = "file".equals(destination.getScheme())
                ? new FileOutputStream(new File(destination.getPath()))
                : getContentResolver().openOutputStream(destination)) {
            if (out == null || !result.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + destination);
            }
        }
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(new File(uri.getPath())) : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
