/*
 * Caches the icon ImageView and the MyText title of a labelled list item, each looked up once by
 * id.
 */
package app.controlcenter.pages;

import android.view.View;
import android.widget.ImageView;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.MyText;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextHolder
        extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final MyText text;

    public ImageTextHolder(View v) {
        super(v);

        View imageView = v.findViewById(R.id.ivItemIcon);
        this.imageView = (ImageView) imageView;

        View text = v.findViewById(R.id.tvItemTitle);
        // The cast throws ClassCastException if tvItemTitle is not a MyText.
        this.text = (MyText) text;
    }
}
