package app.controlcenter.pages;

import android.view.View;
import android.widget.ImageView;

import com.fensanor.icontrol.controlos.R;

import r0.Z_2;

/**
 * Holder that caches the single item image looked up at creation.
 */
public final class ImageHolder
        extends Z_2 {
    public final ImageView imageView;

    public ImageHolder(View v) {
        super(v);

        View imageView = v.findViewById(R.id.ivImageItem);
        this.imageView = (ImageView) imageView;
    }
}
