package app.controlcenter.pages;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import imageload.ImageRequestOptions;
import imagetransform.RoundedTransform;
import imagetransition.ImageTransition;
import recycler.PageAdapterHolder;
import recycler.PageViewHolder;

/**
 * Each entry in paths is a file name under assets/wallpaper.
 */
public final class WallpaperAdapter extends PageAdapterHolder {

    public final ArrayList<String> paths;

    public WallpaperAdapter(ArrayList<String> arrPath) { paths = arrPath; }

    @NonNull @Override
    public PageViewHolder onCreateViewHolder(int viewType, @NonNull RecyclerView parent) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches holder views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(2131492941, parent, false);
        WallpaperHolder holder = new WallpaperHolder(v); holder.image = v.findViewById(2131296517);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        WallpaperHolder wallHolder = (WallpaperHolder) holder;

        // The corner radius comes from a dimension resource, read in pixels on each bind.
        int radius = wallHolder.image.getResources().getDimensionPixelOffset(2131165255);
        ImageRequestOptions opts = (ImageRequestOptions) new ImageRequestOptions().applyTransform(new RoundedTransform(radius), true);
        ImageView img = wallHolder.image;
        Glide.with(img.getContext())
                .load("file:///android_asset/wallpaper/" + paths.get(position))
                .apply(opts).transition(ImageTransition.create()).into(img);
    }

    @Override public int getItemCount() { return paths.size(); }
}
