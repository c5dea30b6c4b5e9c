/*
 * Caches the single ImageView of an image list item, found once by id so binding does not repeat
 * the lookup.
 */
package app.controlcenter.pages;

import android.view.View;
import android.widget.ImageView;

import com.fensanor.icontrol.controlos.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageHolder
        extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageHolder(View v) {
        super(v);

        View imageView = v.findViewById(R.id.ivImageItem);
        this.imageView = (ImageView) imageView;
    }
}
