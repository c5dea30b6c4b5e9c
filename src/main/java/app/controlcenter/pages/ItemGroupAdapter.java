/*
 * Feeds a RecyclerView either with grouped widget rows or with a flat list of size choices,
 * depending on which constructor built it. Grouped rows take an ItemPage per position, title the
 * group from its first ItemMode, and fill a horizontal strip with an ItemModeView for each entry
 * of area 4 or less. Size choices show each ItemMode as an image with a "spanX x spanY" caption.
 * In both forms a click reaches the shared callback's onItemPicked through ItemPickListener.
 */
package app.controlcenter.pages;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;

import java.util.ArrayList;
import java.util.Iterator;

import app.controlcenter.ItemModeView;
import app.controlcenter.MultiCallbacks;
import app.system.ItemTitle;
import callback.ItemModeCallback;
import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;


/**
 * Variant 0 comes from the ItemModeCallback constructor and holds ItemPage rows. Variant 1 comes from
 * the MultiCallbacks constructor and holds ItemMode entries.
 */
public final class ItemGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ItemModeCallback pickResult;
    /**
     * Holds ItemPage objects for variant 0 and ItemMode objects for variant 1. The caller's list
     * is stored without a copy, so changes the caller makes are seen on later binds.
     */
    public final ArrayList items;
    public final int variant;

    /**
     * Builds the grouped form. The list must not be null, while the callback is only checked when
     * a row is bound.
     */
    public ItemGroupAdapter(ArrayList items, ItemModeCallback res) {
        variant = 0;
        Intrinsics.checkNotNullParameter(items, "arrItem");
        this.items = items;
        this.pickResult = res;
    }

    @Override public int getItemCount() {
        switch(variant) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(variant) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(2131492930, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                return new ItemGroupHolder(view);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(2131492940, parent, false);
                Intrinsics.checkNotNullExpressionValue(view2, "inflate(...)");
                return new ImageTextHolder(view2);
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(variant) {
            case 0:
                // Each page must hold at least one ItemMode, because arr.get(0) below throws on an
                // empty page.
                ArrayList arr = ((ItemPage) items.get(position)).getItems();
                boolean isFirst = position == 0;
                Intrinsics.checkNotNullParameter(arr, "arr");
                Intrinsics.checkNotNullParameter(this.pickResult, "itemPickerResult");

                // The first item's type picks the group's icon and title.
                ItemTitle title;
                switch(((ItemMode) arr.get(0)).getType()) {
                    case 2: title = new ItemTitle(2131231064, 2131886212);
                        break;
                    case 3: title = new ItemTitle(2131231074, 2131886557);
                        break;
                    case 4: title = new ItemTitle(2131231065, 2131886165);
                        break;
                    case 5: title = new ItemTitle(2131231075, 2131886537);
                        break;
                    case 6: title = new ItemTitle(2131231066, 2131886172);
                        break;
                    case 7: title = new ItemTitle(2131231071, 2131886562);
                        break;
                    case 8: title = new ItemTitle(2131231069, 2131886426);
                        break;
                    case 9: title = new ItemTitle(2131231067, 2131886194);
                        break;
                    case 10: title = new ItemTitle(2131231068, 2131886239);
                        break;
                    case 11: title = new ItemTitle(2131231072, 2131886504);
                        break;
                    case 12: title = new ItemTitle(2131231070, 2131886436);
                        break;
                    case 13: title = new ItemTitle(2131231076, 2131886575);
                        break;
                    default: title = new ItemTitle(2131231073, 2131886508);
                }

                ((ItemGroupHolder) holder).icon.setImageResource(title.image);
                ((ItemGroupHolder) holder).title.setText(title.text);
                // Only the row at position 0 hides its divider (View.GONE), so dividers appear
                // between groups but not on the top one.
                if(isFirst) {
                    ((ItemGroupHolder) holder).divider.setVisibility(8);
                } else {
                    ((ItemGroupHolder) holder).divider.setVisibility(0);
                }

                ((ItemGroupHolder) holder).scrollView.setScrollX(0);

                ((ItemGroupHolder) holder).container.removeAllViews();
                // A recycled holder keeps the previous page's scroll offset and child views, so
                // both are reset just above before views are added for this page.
                Iterator iter = arr.iterator();

                while(iter.hasNext()) {
                    ItemMode mode = (ItemMode) iter.next();
                    // Entries whose area exceeds 4 are skipped; for example, a page with areas 1,
                    // 4 and 6 shows two views.
                    if(mode.getArea() > 4) {
                        continue;
                    }

                    LinearLayout ll = ((ItemGroupHolder) holder).container;
                    ItemModeView modeView = new ItemModeView(ll.getContext());
                    modeView.setItem(mode);
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so each
                    // view keeps its own size in the strip.
                    ll.addView(modeView, -2, -2);
                    modeView.setViewOnClick(new ItemPickListener(this.pickResult, mode, 0));
                }

                return;
            default:
                ImageTextHolder imgHolder = (ImageTextHolder) holder;
                Object element = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(element, "get(...)");
                ItemMode item = (ItemMode) element;
                Intrinsics.checkNotNullParameter(this.pickResult, "itemPickerResult");
                // For spanX 2 and spanY 1 the caption reads "2 x 1".
                imgHolder.text.setText(item.getSpanX() + " x " + item.getSpanY());
                // The value returned by getLocX() is passed straight to setImageResource as a
                // drawable resource id.
                imgHolder.imageView.setImageResource(item.getLocX());
                imgHolder.imageView.setOnClickListener(new ItemPickListener(this.pickResult, item, 1));
                return;
        }
    }

    /**
     * Builds the size-choice form. MultiCallbacks is stored as the ItemModeCallback that
     * ItemPickListener later calls.
     */
    public ItemGroupAdapter(ArrayList arrSize, MultiCallbacks res) {
        variant = 1;
        Intrinsics.checkNotNullParameter(arrSize, "arrSize");
        this.items = arrSize;
        this.pickResult = res;
    }
}
