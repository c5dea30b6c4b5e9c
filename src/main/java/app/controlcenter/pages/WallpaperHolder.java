/*
 * Holds a wallpaper thumbnail view whose image field WallpaperAdapter fills after construction.
 */
package app.controlcenter.pages;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperHolder extends RecyclerView.ViewHolder { public ImageView image;
    public WallpaperHolder(@NonNull View v) { super(v); } }
