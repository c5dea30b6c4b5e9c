/*
 * Caches two views of one icon list item, found once by id in the item view: a ViewShowIcon and a
 * plain ImageView. IconPickClickListener reads the ImageView only to obtain a Context.
 */
package app.controlcenter.pages;

import android.view.View;
import android.widget.ImageView;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.ViewShowIcon;

import androidx.recyclerview.widget.RecyclerView;

public final class ShowIconHolder
        extends RecyclerView.ViewHolder {
    public final ViewShowIcon showIcon;
    public final ImageView imageView;

    public ShowIconHolder(View v) {
        super(v);

        View showIconView = v.findViewById(R.id.vIcon);
        this.showIcon = (ViewShowIcon) showIconView;

        View imageView = v.findViewById(R.id.ivImage);
        this.imageView = (ImageView) imageView;
    }
}
