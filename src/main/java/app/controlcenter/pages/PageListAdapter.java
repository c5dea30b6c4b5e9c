/*
 * Adapts a list of pages to a RecyclerView, one PageControl per page, all bound against the same
 * shared state: the status flag, the system managers, the torch controller, the media controller
 * and one PageResult. Binding pushes that state into the page and refreshes each control item on
 * it, then installs the page-wide click and long-click handlers. Because status and
 * mediaController are mutable fields read at bind time, new values reach a page only when it is
 * bound again.
 */
package app.controlcenter.pages;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.control.action.ControlItemView;
import app.control.action.ItemActionHandler;
import callback.PageResult;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemPage;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import app.control.TorchController;

import java.util.ArrayList;
import java.util.Iterator;
import android.view.ViewGroup;

public final class PageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is a raw list, so each element must be an ItemPage or binding fails with
     * ClassCastException. Its size is the item count.
     */
    public final ArrayList pages;
    public boolean status;
    public final BluetoothAdapter bluetoothAdapter;
    public final WifiManager wifiManager;
    public final AudioManager audioManager;
    public final TorchController flashlightProvider;
    public MediaController mediaController;
    public final PageResult pageResult;

    public PageListAdapter(
            ArrayList pages, boolean status,
            BluetoothAdapter bluetoothAdapter,
            WifiManager wifiManager,
            AudioManager a,
            TorchController flash,
            MediaController mediaController,
            ItemActionHandler pageResult
    ) {
        this.pages = pages;
        this.status = status;
        this.bluetoothAdapter = bluetoothAdapter;
        this.wifiManager = wifiManager;
        this.audioManager = a;
        this.flashlightProvider = flash;
        this.mediaController = mediaController;
        this.pageResult = pageResult;
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        PageControlHolder holder = (PageControlHolder) baseHolder;

        Object pageObj = pages.get(position);

        ItemPage page = (ItemPage) pageObj;

        // save these as locals
        boolean isActive = status;
        MediaController localMedia = mediaController;
        PageResult localPageResult = pageResult;
        BluetoothAdapter localBt = bluetoothAdapter;
        WifiManager localWifi = wifiManager;
        TorchController localFlash = flashlightProvider;
        AudioManager am = audioManager;

        PageControl control = holder.pageControl;

        control.setPageResult(localPageResult);
        control.setItemPage(page);
        control.setStatus(isActive);

        Iterator iterator = control.views.iterator();

        while (iterator.hasNext()) {
            Object obj = iterator.next();
            ControlItemView v = (ControlItemView) obj;

            // Each item is refreshed twice per bind: first with the media controller, then by the
            // basic refresh, which does not take it.
            v.refreshStatus(localWifi, am, localFlash, localBt, localMedia);
            v.refreshStatusBasic(localWifi, am, localFlash, localBt);
        }

        // Both listeners use kind 0 and target the shared PageResult: a long press toggles the
        // page manager's status mode, and a tap dismisses.
        holder.view.setOnLongClickListener(new PageLongClickListener(localPageResult, 0));

        holder.view.setOnClickListener(new PageClickListener(localPageResult, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Only one view type is used. attachToRoot is false because the RecyclerView attaches the
        // view itself.
        View parent = LayoutInflater.from(parentView.getContext()).inflate(R.layout.layout_page_control, parentView, false);

        return new PageControlHolder(parent);
    }
}
