package app.support;


import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;


import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickItem;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;



import app.colors.AlphaPicker;
import app.items.AppItemSink;
import app.items.ItemModeCallback;
import app.model.IconEntry;
import app.controlcenter.SearchResultListener;
import app.views.GrayIconView;
import app.widgets.ChangeListener;



/**
 * One holder whose behaviour is picked by kind; each method casts target to the type it needs, so
 * a method used with a holder of another kind fails with a ClassCastException.
 */
public final class MultiTypeHolder implements ItemModeCallback, SearchResultListener, AppItemSink, ChangeListener
{
	// Selects which behaviour the shared methods use.
	public final int kind;
	public final Object target;

	/**
	 * The value is stored as given; the caller must pair it with a kind whose methods cast target
	 * to that value's type.
	 */
	public MultiTypeHolder(final Object value, final int kind)
	{
		this.kind = kind;
		target = value;
	}

	@Override
	public final void clearCallbacks(final View view)
	{
	}

	@Override
	public final void handleResolveItemsResult(final IconEntry entry)
	{
		Drawable icon = entry.icon;
		GrayIconView iconView = (GrayIconView) target;
		iconView.icon3 = icon;
		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setYUV2RGB();
		// Saturation 0 makes the icon draw in grey.
		colorMatrix.setSaturation(0.0F);
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
		Drawable icon2 = iconView.icon3;
		icon2.setColorFilter(colorFilter);
		iconView.invalidate();
	}

	@Override
	public final void setItemMode(final ItemMode itemMode)
	{
		ViewPickItem view = (ViewPickItem) target;
		view.itemMode = itemMode;
		view.showContent();
	}

	@Override
	public final void setOpacity(final long percent)
	{
		// Integer division rounds down: 50 gives 127. The label converts back with the same
		// rounding, so 127 shows as 49%.
		long scaled = percent * 255L;
		long scaledPercent = scaled / 100L;
		int alphaValue = (int) scaledPercent;
		AlphaPicker picker = (AlphaPicker) target;
		picker.alpha = alphaValue;
		// Clamped to the 0 to 255 range that setAlpha accepts.
		if (picker.alpha < 0)
			picker.alpha = 0;
		else if (picker.alpha > 0xFF)
			picker.alpha = 255;
		int color = picker.color;
		ImageView imageView = picker.previewImage;
		int alpha = picker.alpha;

		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setSize(150, 150);
		gradientDrawable.setColor(color);
		gradientDrawable.setAlpha(alpha);
		imageView.setImageDrawable(gradientDrawable);
		int n = picker.alpha * 100 / 255;
		picker.alphaText.setText(n + "%");
	}

}
