/*
 * Lists searchable settings as text rows sorted by name. Row count and content come from a
 * SortedList whose SettingDiffCallback (kind 0) turns insertions, removals, changes and moves into
 * this adapter's notify calls. Tapping a row hands the setting and the SettingResult to an
 * ActionClickListener of kind 0.
 */
package app.controlcenter.pages;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.item.ItemSearchSetting;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import settingpick.SettingResult;
import android.view.ViewGroup;
import androidx.recyclerview.widget.SortedList;


public final class SearchSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items;
    public final SettingResult settingResult;
    public final SortedList sortedItems;

    public SearchSettingAdapter(SettingResult res) {
        this.settingResult = res;
        this.items = new ArrayList();
        // The callback keeps this adapter, so updates to sortedItems notify this adapter directly.
        SettingDiffCallback callback = new SettingDiffCallback(this, 0);
        this.sortedItems = new SortedList(ItemSearchSetting.class, callback);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131492939, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new TextItemHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextItemHolder tiHolder = (TextItemHolder) holder;
        // Positions index into sortedItems, so row order follows the callback's name comparison.
        Object item = this.sortedItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        ItemSearchSetting setting = (ItemSearchSetting) item;
        SettingResult result = this.settingResult;
        Intrinsics.checkNotNullParameter(result, "itemSettingResult");
        tiHolder.label.setText(setting.name);
        ActionClickListener listener = new ActionClickListener(result, 0, setting);
        tiHolder.root.setOnClickListener(listener);
    }

    @Override public int getItemCount() {
        // The count comes from the SortedList, so it matches what onBindViewHolder can read.
        return this.sortedItems.size();
    }
}
