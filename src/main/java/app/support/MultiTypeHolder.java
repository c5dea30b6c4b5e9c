package app.support;

import H2.g0_2;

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

import com.google.android.gms.internal.ads.Dj;
import com.google.android.gms.internal.ads.Pp;
import com.google.android.gms.internal.ads.dz;
import com.google.android.gms.internal.ads.lE;
import com.google.android.gms.internal.ads.my;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickItem;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;

import f.I_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;

import app.colors.AlphaPicker;
import app.items.AppItemSink;
import app.items.ItemModeCallback;
import app.media.PlayerPanel;
import app.model.IconEntry;
import app.panels.Panel;
import app.controlcenter.SearchResultListener;
import app.views.GrayIconView;
import app.widgets.ChangeListener;

import app.widget2.G0_2;
import app.widget2.V0;
import app.widget2.a1_2;

import r0.J_2;
import r0.K_2;
import r0.k0_2;

/**
 * One holder whose behaviour is picked by kind; each method casts target to the type it needs, so
 * a method used with a holder of another kind fails with a ClassCastException.
 */
public final class MultiTypeHolder implements ItemModeCallback, SearchResultListener, v1.a_2, ObjectConstructor, my, k.j_2, f1.s_2, f1.a_2, AppItemSink, i1.m_2, G0_2, ChangeListener, l.n_2, k0_2
{
	// Selects which behaviour the shared methods use.
	public final int kind;
	public final Object target;

	public MultiTypeHolder(final int kind)
	{
		this.kind = kind;
		// Kind 6 gets its own LinkedHashSet and kind 17 gets a new f1.o; every other kind shares
		// DefaultTarget.instance.
		switch (kind)
		{
			case 6 :
			this.target = new LinkedHashSet<>();
			return;
			case 17 :
			this.target = new f1.o(2, 500L);
			return;
			default :
			{
				DefaultTarget instance = DefaultTarget.instance;
				target = instance;
				return;
			}
		}
	}

	/**
	 * The value is stored as given; the caller must pair it with a kind whose methods cast target
	 * to that value's type.
	 */
	public MultiTypeHolder(final Object value, final int kind)
	{
		this.kind = kind;
		target = value;
	}

	public MultiTypeHolder(final TextView textView)
	{
		kind = 2;
		p3.b_2.j(textView, "textView cannot be null");
		target = new a0.g(textView);
	}

	@Override
	public final void C(final Throwable e)
	{
		lE ads = (Dj) target;
		String message = e.getMessage();
		synchronized (ads)
		{
			ads.r1(new dz(message, 9));
		}
	}

	@Override
	public final void i(final Object value)
	{
		lE ads = (Dj) target;
		d2.f_2 result = (d2.f_2) value;
		synchronized (ads)
		{
			Pp pp = new Pp(result, 24);
			ads.r1(pp);
		}
	}

	@Override
	public final void a(final k.l_2 menu, final k.n_2 item)
	{
		k.f_2 popup = (k.f_2) target;
		Handler handler = popup.u;
		// A null token clears every pending callback on the handler, not only this menu's.
		handler.removeCallbacksAndMessages(null);
		ArrayList mPanels = popup.w;
		int size = mPanels.size();
		int i = 0;
		while (true)
		{
			if (i >= size)
			{
				i = -1;
				break;
			}
			else if (menu == ((k.e_2) mPanels.get(i)).b)
			{
				break;
			}
			else
			{
				i++;
			}
		}
		// The menu belongs to no tracked panel, so nothing is scheduled.
		if (i == -1)
		{
			return;
		}
		int i2 = i + 1;
		// Null when the matched panel is the last one.
		k.e_2 mNextCallback = i2 < mPanels.size() ? (k.e_2) mPanels.get(i2) : null;
		g0_2 menuRunnable = new g0_2(this, mNextCallback, item, menu, 15);

		long uptimeMillis = SystemClock.uptimeMillis() + 200L;
		// The menu is the token, so d() can cancel this runnable with
		// removeCallbacksAndMessages(menu) before the 200 ms delay ends.
		popup.u.postAtTime(menuRunnable, menu, uptimeMillis);
	}

	/**
	 * Locks this holder rather than the set, so other code that touches the set must lock the same
	 * holder.
	 */
	public synchronized void remove(final TrackedEntry entry)
	{
		((LinkedHashSet) target).remove(entry);
	}

	public final void setMediaPlayerWithAudio()
	{
		PlayerPanel panel = (PlayerPanel) target;
		panel.host.post(panel.updateTask);
	}

	@Override
	public final int g()
	{
		J_2 layoutManager = (J_2) target;
		return layoutManager.o - layoutManager.D();
	}

	@Override
	public final int j(final View view)
	{
		ViewGroup.MarginLayoutParams response = (K_2) view.getLayoutParams();
		// Includes the inset in b and the top margin. Example: top 100, b.top 8, margin 4 gives
		// 88.
		return view.getTop() - ((K_2) view.getLayoutParams()).b.top - response.topMargin;
	}

	@Override
	public final int w(final View view)
	{
		ViewGroup.MarginLayoutParams response = (K_2) view.getLayoutParams();
		return view.getBottom() + ((K_2) view.getLayoutParams()).b.bottom + response.bottomMargin;
	}

	@Override
	public final View r(final int n)
	{
		return ((J_2) target).u(n);
	}

	public final void hideView(final View view)
	{
		// A detached view is not touched, but the panel state is reset to 0 in both cases.
		if (view.getParent() != null)
		{
			view.setVisibility(8);
		}
		((Panel) target).setState(0);
	}

	@Override
	public final void clearCallbacks(final View view)
	{
	}

	@Override
	public final void d(final k.l_2 menu, final MenuItem menuItem)
	{
		((k.f_2) target).u.removeCallbacksAndMessages(menu);
	}

	@Override
	public final boolean o(final k.l_2 menu, final MenuItem menuItem)
	{
		// Kind 14 never handles the item; other kinds expect the listener to be a holder wrapping
		// a Toolbar.
		switch (kind)
		{
			case 14 :
			return false;
			default :
			{
				l.n_2 listener = ((ActionMenuView) target).O;
				boolean handled = false;
				if (listener != null)
				{
					Toolbar toolbar = (Toolbar) ((MultiTypeHolder) listener).target;
					if (!toolbar.U.a(menuItem))
					{
						a1_2 menuCallback = toolbar.W;
						if (menuCallback == null || !((I_2) menuCallback).a.b.onMenuItemSelected(0, menuItem))
						{
							return handled;
						}
					}
					handled = true;
				}
				return handled;
			}
		}
	}

	@Override
	public final void z(final k.l_2 menu)
	{
		switch (kind)
		{
			case 14 :
			{
				f.J_2 actionBar = (f.J_2) target;
				boolean overflowShowing = actionBar.a.a.p();
				Window.Callback callback = actionBar.b;
				if (overflowShowing)
				{
					callback.onPanelClosed(108, menu);
				}
				else if (callback.onPreparePanel(0, null, menu))
				{
					callback.onMenuOpened(108, menu);
				}
				return;
			}
			default :
			{
				k.j_2 menuCallback = ((ActionMenuView) target).J;
				if (menuCallback != null)
				{
					menuCallback.z(menu);
				}
				return;
			}
		}
	}

	@Override
	public final short getUInt8() throws IOException
	{
		InputStream inputStream = (InputStream) target;
		int read = inputStream.read();
		if (read == -1)
		{
			// End of stream throws instead of returning -1, so the result is always 0 to 255.
			throw new i1.l_2();
		}
		return (short) read;
	}

	@Override
	public final int getUInt16() throws IOException
	{
		// Big-endian: the first byte is the high one. Bytes 0x12, 0x34 give 0x1234.
		return getUInt8() << 8 | getUInt8();
	}

	@Override
	public final int read(final byte[] array, final int n) throws IOException
	{
		int total = 0;
		int read = 0;
		while (total < n)
		{
			read = ((InputStream) target).read(array, total, n - total);
			if (read == -1)
			{
				break;
			}
			total += read;
		}
		// A short read returns the partial count; the exception comes only when end of stream is
		// hit before any byte. A request for 0 bytes returns 0.
		if (total == 0 && read == -1)
		{
			throw new i1.l_2();
		}
		else
		{
			return total;
		}
	}

	@Override
	public final long skip(final long count) throws IOException
	{
		if (count < 0)
		{
			return 0;
		}
		else
		{
			long skip = count;
			while (skip > 0)
			{
				InputStream inputStream = (InputStream) target;
				long skip2 = inputStream.skip(skip);
				if (skip2 > 0)
				{
					skip -= skip2;
				}
				else
				{
					// skip() may return 0 before the end, so a single read tells a stall from end
					// of stream.
					if (inputStream.read() == -1)
					{
						break;
					}
					skip--;
				}
			}
			// Bytes actually skipped, which is less than count if the stream ended.
			return count - skip;
		}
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

	@Override
	public final int t()
	{
		return ((J_2) target).G();
	}

	@Override
	public final Object k()
	{
		B2.z_2 source = (B2.z_2) target;
		return new b1.j_2((m2.i_2) source.c, (V0) source.d);
	}

	@Override
	public final com.bumptech.glide.load.data.e_2 l(final AssetManager manager, final String path)
	{
		return new com.bumptech.glide.load.data.k_2(manager, path, 1);
	}

	@Override
	public final f1.r_2 q(final f1.x_2 factory)
	{
		return new f1.b_2((AssetManager) target, 0, this);
	}

	@Override
	public final Object construct()
	{
		int kind2 = kind;
		switch (kind2)
		{
			case 9 :
			{
				Class instanceClass = (Class) target;
				try
				{
					// Creates the object without running any constructor, so fields keep their
					// default values.
					return UnsafeAllocator.INSTANCE.newInstance(instanceClass);
				}
				catch (final Exception e)
				{
					throw new RuntimeException("Unable to create instance of " + instanceClass + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
				}
			}
			case 10 :
			{
				Type mapType = (Type) target;
				if (!(mapType instanceof ParameterizedType))
				{
					throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());
				}
				// The first type argument must be a Class, the enum key type, or EnumMap cannot be
				// created.
				Type type = ((ParameterizedType) mapType).getActualTypeArguments()[0];
				if (!(type instanceof Class))
				{
					throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());
				}
				return new EnumMap((Class) type);
			}
			default :
			{
				Constructor constructor = (Constructor) target;
				try
				{
					// A null argument array means the constructor is called with no arguments.
					return constructor.newInstance(null);
				}
				catch (final InstantiationException ex)
				{
					throw new RuntimeException("Failed to invoke constructor '" + V3.c_2.b(constructor) + "' with no args", ex);
				}
				catch (final InvocationTargetException ex2)
				{
					// The constructor's own exception is passed on, not the reflective wrapper.
					throw new RuntimeException("Failed to invoke constructor '" + V3.c_2.b(constructor) + "' with no args", ex2.getCause());
				}
				catch (final IllegalAccessException ex3)
				{
					p3.b_2 helper = V3.c_2.a;
					throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", ex3);
				}
			}
		}
	}
}
