/*
 * Caches the views of a grid page item: a nested RecyclerView, an icon and a title, each found
 * once by id in the item view.
 */
package app.controlcenter.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.R;



public final class GridPageHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final ImageView icon;
    public final TextView title;

    public GridPageHolder(View v) {
        super(v);

        RecyclerView list = (RecyclerView) v.findViewById(R.id.rvItem);

        list.getContext();
        // The nested list gets its layout manager here, once per holder: four columns, vertical
        // scrolling, not reversed.
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 4, GridLayoutManager.VERTICAL, false));
        this.recyclerView = list;

        View iconView = v.findViewById(R.id.ivIcon);

        this.icon = (ImageView) iconView;

        View titleView = v.findViewById(R.id.tvTitle);

        this.title = (TextView) titleView;
    }
}
