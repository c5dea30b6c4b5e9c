/*
 * Routes several UI callbacks to a single wrapped target, which each callback casts to the view or
 * dialog it drives. The kind field picks the behaviour where one interface serves several screens,
 * in onProgressChanged and onSearch. The callbacks turn a found app's icon grey, show a picked
 * item mode, turn slider progress into a colour preview's opacity, fill and filter the app
 * picker's list, filter the settings picker and pass on an icon pick. A target of the wrong type
 * for the callback invoked throws ClassCastException at its cast.
 */
package app.support;



import android.content.res.AssetManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickItem;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;


import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;

import app.controlcenter.SearchResultListener;


import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickApps;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickIcon;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickSetting;
import com.fensanor.icontrol.controlos.item.ItemSearchSetting;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;
import java.util.List;
import callback.IconPickCallback;
import listeners.AppListCallback;
import ui.binding.PickAppsBinding;
import app.dialog.ColorPickerDialog;
import callback.AppItemSink;
import callback.ItemModeCallback;
import app.system.AppItem;
import app.animation.ItemIconTile;
import listeners.SeekBarListener;



public final class MultiTypeHolder implements ItemModeCallback, SearchResultListener, AppItemSink, AppListCallback, IconPickCallback, SeekBarListener
{
	// Selects which behaviour the shared methods use.
	public final int kind;
	/**
	 * Typed as Object so one holder class can serve every callback; each method casts it to its
	 * own view type.
	 */
	public final Object target;

	public MultiTypeHolder(final Object value, final int kind)
	{
		this.kind = kind;
		target = value;
	}

	@Override
	public final void onStopTracking(final View view)
	{
	}

	@Override
	public final void onAppFound(final AppItem entry)
	{
		Drawable icon = entry.icon;
		ItemIconTile iconView = (ItemIconTile) target;
		iconView.icon3 = icon;
		// A saturation of zero renders the stored icon in greyscale; invalidate then redraws the
		// tile with the filter.
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setYUV2RGB();
		colorMatrix.setSaturation(0.0F);
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
		Drawable icon2 = iconView.icon3;
		icon2.setColorFilter(colorFilter);
		iconView.invalidate();
	}

	@Override
	public final void onItemPicked(final ItemMode itemMode)
	{
		ViewPickItem view = (ViewPickItem) target;
		view.itemMode = itemMode;
		view.showContent();
	}

	/**
	 * Maps a 0–100 percentage onto 0–255 alpha with integer division, e.g. 50 gives 12750 / 100 =
	 * 127, and clamps anything outside that range.
	 */
	public final void setOpacity(final long percent)
	{
		long scaled = percent * 255L;
		long scaledPercent = scaled / 100L;
		int alphaValue = (int) scaledPercent;
		ColorPickerDialog picker = (ColorPickerDialog) target;
		picker.alpha = alphaValue;
		if (picker.alpha < 0)
			picker.alpha = 0;
		else if (picker.alpha > 0xFF)
			picker.alpha = 255;
		int color = picker.color;
		ImageView imageView = picker.previewImage;
		int alpha = picker.alpha;

		// A fresh 150 by 150 rectangle in the chosen colour and alpha replaces the preview image.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setSize(150, 150);
		gradientDrawable.setColor(color);
		gradientDrawable.setAlpha(alpha);
		imageView.setImageDrawable(gradientDrawable);
		// Converts back for the label, so 127 becomes 12700 / 255 = 49 and shows "49%".
		int n = picker.alpha * 100 / 255;
		picker.alphaText.setText(n + "%");
	}

	@Override
	public final void onProgressChanged(final int progress)
	{
		// Only kind 23 reacts; progress for any other kind is ignored.
		switch (kind)
		{
			// The colour dialog's alpha slider.
			case 23:
				setOpacity(progress);
				return;
		}
	}

	@Override
	public final void onAppsLoaded(final List<AppItem> apps)
	{
		// Kind 3: the app picker's list arrives on the main thread, sorted by label.
		ViewPickApps picker = (ViewPickApps) target;
		// Sorts the passed list in place by label, ignoring case, before it is copied, so both the
		// full list and the visible list share that order.
		Collections.sort(apps, (a, b) -> a.detail.compareToIgnoreCase(b.detail));
		picker.allApps.clear();
		picker.allApps.addAll(apps);
		picker.items.clear();
		picker.items.addAll(apps);
		PickAppsBinding binding = (PickAppsBinding) picker.getBinding();
		binding.progressBar.setVisibility(View.GONE);
		RecyclerView recyclerView = binding.recyclerView;
		// The grid of four columns and the adapter are attached only on the first load; later
		// loads just notify the existing adapter.
		if (recyclerView.getAdapter() == null)
		{
			recyclerView.setLayoutManager(new GridLayoutManager(picker.getContext(), 4));
			recyclerView.setAdapter(picker.adapter);
		}
		picker.adapter.notifyDataSetChanged();
		picker.loading = false;
	}

	@Override
	public final void onSearch(final String query)
	{
		// Any kind other than 11 takes the settings branch.
		switch (kind)
		{
			// Kind 11: the app picker shows the apps whose label holds the text.
			case 11 :
			{
				ViewPickApps picker = (ViewPickApps) target;
				picker.items.clear();
				for (AppItem app : picker.allApps)
				{
					// Only the label is lowercased, so a query holding capitals, such as "Cam",
					// never matches.
					if (app.detail.toLowerCase().contains(query))
					{
						picker.items.add(app);
					}
				}
				picker.adapter.notifyDataSetChanged();
				return;
			}
			// Kind 12: the settings picker shows the settings whose name holds the text.
			default :
			{
				ViewPickSetting picker = (ViewPickSetting) target;
				// Clearing and refilling sit between begin and end of batched updates, so the
				// sorted list sends its changes together instead of one per add.
				picker.adapter.sortedItems.beginBatchedUpdates();
				picker.adapter.sortedItems.clear();
				for (Object item : picker.adapter.items)
				{
					if (((ItemSearchSetting) item).name.toLowerCase().contains(query))
					{
						picker.adapter.sortedItems.add(item);
					}
				}
				picker.adapter.sortedItems.endBatchedUpdates();
				return;
			}
		}
	}

	@Override
	public final void onIconResult(final String icon, final boolean failed)
	{
		// Kind 5: the page-icon picker passes the glyph on and closes once it is taken.
		ViewPickIcon picker = (ViewPickIcon) target;
		// The result is forwarded only when a listener is set, and the picker switches back to its
		// content only when the pick did not fail.
		if (picker.iconPickResult != null)
		{
			picker.iconPickResult.onIconResult(icon, failed);
		}
		if (!failed)
		{
			picker.showContent();
		}
	}

}
