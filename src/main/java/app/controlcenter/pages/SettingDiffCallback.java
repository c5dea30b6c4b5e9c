/*
 * Tells a SortedList how to order and match its entries and relays each structural change to the
 * owning RecyclerView adapter. Settings are ordered by name with String.compareTo and matched by
 * equal names. Notification groups are ordered through a Collator on the string form of their
 * latestPostTime and matched by package name. The adapter field is cast to SearchSettingAdapter or
 * NotificationAdapter according to kind, so the kind and the adapter passed in must agree.
 */
package app.controlcenter.pages;

import com.fensanor.icontrol.controlos.item.ItemSearchSetting;

import java.text.Collator;

import kotlin.jvm.internal.Intrinsics;
import app.system.AppNotificationGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

/**
 * Kind 0 handles ItemSearchSetting in a SearchSettingAdapter, and any other kind handles
 * AppNotificationGroup in a NotificationAdapter.
 */
public final class SettingDiffCallback extends SortedList.Callback {

    public final RecyclerView.Adapter adapter;
    public final int kind;

    /**
     * Nothing is checked here, so a kind that does not match the adapter's class fails on the
     * first insert, removal or change.
     */
    public SettingDiffCallback(RecyclerView.Adapter adapter, int type) {
        kind = type;
        this.adapter = adapter;
    }

    @Override public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch(kind) {
            case 0:
                ItemSearchSetting i1 = (ItemSearchSetting) oldItem;
                ItemSearchSetting i2 = (ItemSearchSetting) newItem;
                Intrinsics.checkNotNullParameter(i1, "i1");
                Intrinsics.checkNotNullParameter(i2, "i2");
                // Names are the only content compared, so a setting whose other fields change but
                // whose name stays the same is not redrawn.
                return Intrinsics.areEqual(i1.name, i2.name);
            default:
                AppNotificationGroup group1 = (AppNotificationGroup) oldItem;
                AppNotificationGroup group2 = (AppNotificationGroup) newItem;
                return group1.packageName.equals(group2.packageName);
        }
    }

    @Override public int compare(Object a, Object b) {
        switch(kind) {
            case 0:
                ItemSearchSetting i1 = (ItemSearchSetting) a;
                ItemSearchSetting i2 = (ItemSearchSetting) b;
                Intrinsics.checkNotNullParameter(i1, "i1");
                Intrinsics.checkNotNullParameter(i2, "i2");
                String name1 = i1.name;
                String name2 = i2.name;
                Intrinsics.checkNotNullExpressionValue(name2, "name");
                // The comparison is by UTF-16 code units and is case-sensitive; for example,
                // "Wi-Fi" sorts before "bluetooth" because 'W' (87) is below 'b' (98).
                return name1.compareTo(name2);
            default:
                AppNotificationGroup group2 = (AppNotificationGroup) b;
                AppNotificationGroup group1 = (AppNotificationGroup) a;
                // The arguments are swapped, b before a, so the group whose latestPostTime string
                // collates higher comes first.
                Collator collator = Collator.getInstance();
                return collator.compare(String.valueOf(group2.latestPostTime),
                        String.valueOf(group1.latestPostTime));
        }
    }

    @Override public void onInserted(int position, int count) {
        switch(kind) {
            case 0:
                ((SearchSettingAdapter) this.adapter).notifyItemRangeInserted(position, count);
                return;
            default:
                ((NotificationAdapter) this.adapter).notifyItemRangeInserted(position, count);
                return;
        }
    }

    @Override public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch(this.kind) {
            case 0:
                ItemSearchSetting i1 = (ItemSearchSetting) oldItem;
                ItemSearchSetting i2 = (ItemSearchSetting) newItem;
                Intrinsics.checkNotNullParameter(i1, "oldItem");
                Intrinsics.checkNotNullParameter(i2, "newItem");
                // SortedList treats an item that compares equal and matches here as the same
                // entry, so adding a second setting with an existing name updates that row instead
                // of adding a new one.
                return Intrinsics.areEqual(i1.name, i2.name);
            default:
                AppNotificationGroup group1 = (AppNotificationGroup) oldItem;
                AppNotificationGroup group2 = (AppNotificationGroup) newItem;
                return group1.packageName.equals(group2.packageName);
        }
    }

    @Override public void onRemoved(int position, int count) {
        switch(kind) {
            case 0:
                ((SearchSettingAdapter) this.adapter).notifyItemRangeRemoved(position, count);
                return;
            default:
                ((NotificationAdapter) this.adapter).notifyItemRangeRemoved(position, count);
                return;
        }
    }

    @Override public void onChanged(int position, int count) {
        switch(kind) {
            case 0:
                ((SearchSettingAdapter) this.adapter).notifyItemRangeChanged(position, count);
                return;
            default:
                ((NotificationAdapter) this.adapter).notifyItemRangeChanged(position, count);
                return;
        }
    }

    @Override public void onMoved(int fromPosition, int toPosition) {
        // Moves need no cast because notifyItemMoved is defined on the base adapter class.
        this.adapter.notifyItemMoved(fromPosition, toPosition);
    }
}
