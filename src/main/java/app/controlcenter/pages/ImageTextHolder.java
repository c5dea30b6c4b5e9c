package app.controlcenter.pages;

import android.view.View;
import android.widget.ImageView;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.MyText;

import r0.Z_2;

/**
 * Holder that caches the item's icon and title views, looked up once when the holder is created.
 */
public final class ImageTextHolder
        extends Z_2 {
    public final ImageView imageView;
    public final MyText text;

    public ImageTextHolder(View v) {
        super(v);

        View imageView = v.findViewById(R.id.ivItemIcon);
        this.imageView = (ImageView) imageView;

        View text = v.findViewById(R.id.tvItemTitle);
        this.text = (MyText) text;
    }
}
