/*
 * Backs two kinds of picker list with one RecyclerView adapter, chosen by the variant argument.
 * Variant 0 shows an ArrayList of AppItem entries as icon-and-label rows, and a click passes the
 * item to an AppItemSink through ActionClickListener kind 1. Any other variant shows a String
 * array as text tiles with an optional marker image, and wires each tile to an
 * IconPickClickListener that gets the position, holder, text and IconPickCallback. The data and
 * result fields must match the chosen variant, because every method casts them.
 */
package app.controlcenter.pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.d_2;
import com.fensanor.icontrol.controlos.custom.ViewShowIcon;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.system.AppItem;
import callback.AppItemSink;
import callback.IconPickCallback;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.view.ViewGroup;


public final class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Object result;
    public final Object data;
    /**
     * 0 selects the app-icon list; every other value selects the text-tile list.
     */
    public final int variant;

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(variant) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View iconView = LayoutInflater.from(parent.getContext()).inflate(2131492929, parent, false);
                Intrinsics.checkNotNullExpressionValue(iconView, "inflate(...)");
                return new AppIconHolder(iconView);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View showIconView = LayoutInflater.from(parent.getContext()).inflate(2131492934, parent, false);
                Intrinsics.checkNotNullExpressionValue(showIconView, "inflate(...)");
                return new ShowIconHolder(showIconView);
        }
    }

    /**
     * No type check happens here, so a data or result object of the wrong type only fails when a
     * row is created, counted or bound.
     */
    public ChoiceAdapter(Object data, int variant, Object result) {
        this.variant = variant;
        this.data = data;
        this.result = result;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch(this.variant) {
            case 0:
                AppIconHolder icHolder = (AppIconHolder) holder;
                Object item = ((ArrayList) this.data).get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                AppItem appItem = (AppItem) item;
                AppItemSink result = (AppItemSink) this.result;
                Intrinsics.checkNotNullParameter(result, "itemAppResult");
                ImageView img = icHolder.icon;
                // Glide loads the app icon asynchronously into the recycled ImageView with a
                // cross-fade, and a rebound row replaces any earlier request on that view.
                Glide.with(img.getContext()).load(appItem.icon).transition(DrawableTransitionOptions.withCrossFade()).into(img);
                icHolder.label.setText(appItem.detail);
                // A new listener is attached on each bind, so the click carries the item now at
                // this position and not one from an earlier binding of the holder.
                img.setOnClickListener(new ActionClickListener(result, 1, appItem));
                return;
            default:
                ShowIconHolder showIconHolder = (ShowIconHolder) holder;
                String text = ((String[]) this.data)[position];
                Intrinsics.checkNotNullParameter(text, "text");
                IconPickCallback pickResult = (IconPickCallback) this.result;
                Intrinsics.checkNotNullParameter(pickResult, "iconPickResult");
                ViewShowIcon showIcon = showIconHolder.showIcon;
                showIcon.setText(text);
                ImageView imageView = showIconHolder.imageView;
                // The marker is shown from the fourth entry on, unless the check below is true.
                int visibility;
                // Example: position 2 always gives 8 (View.GONE); position 3 gives 0
                // (View.VISIBLE) when the check returns false and 8 when it returns true.
                if(position >= 3) {
                    Context context = imageView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    if(!d_2.s(context).s()) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                } else {
                    visibility = 8;
                }

                imageView.setVisibility(visibility);
                showIcon.setOnClickListener(new IconPickClickListener(position, showIconHolder, pickResult, text));
                return;
        }
    }

    @Override public int getItemCount() {
        switch(this.variant) {
            case 0:
                return ((ArrayList) this.data).size();
            default:
                return ((String[]) this.data).length;
        }
    }
}
