/*
 * Shows wallpaper thumbnails from the app's assets, one per file name in the list, loaded through
 * Glide with rounded corners and a cross-fade.
 */
package app.controlcenter.pages;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import android.view.ViewGroup;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperHolder> {

    public final ArrayList<String> paths;

    public WallpaperAdapter(ArrayList<String> arrPath) { paths = arrPath; }

    @NonNull @Override
    public WallpaperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131492941, parent, false);
        // The image view is looked up here rather than in the holder's constructor, so only
        // holders made by this method have it set.
        WallpaperHolder holder = new WallpaperHolder(v); holder.image = v.findViewById(2131296517);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperHolder holder, int position) {
        WallpaperHolder wallHolder = (WallpaperHolder) holder;

        // The corner radius is read as a pixel offset from a dimension resource and applied by a
        // RoundedCorners transform.
        int radius = wallHolder.image.getResources().getDimensionPixelOffset(2131165255);
        RequestOptions opts = new RequestOptions().transform(new RoundedCorners(radius));
        ImageView img = wallHolder.image;
        // Each entry is a name relative to the wallpaper asset folder; for example, the entry
        // "a.jpg" is loaded from a.jpg inside the assets' wallpaper folder.
        Glide.with(img.getContext())
                .load("file:///android_asset/wallpaper/" + paths.get(position))
                .apply(opts).transition(DrawableTransitionOptions.withCrossFade()).into(img);
    }

    @Override public int getItemCount() { return paths.size(); }
}
