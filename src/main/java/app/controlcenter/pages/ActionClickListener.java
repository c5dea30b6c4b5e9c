/*
 * Handles clicks for several unrelated controls through one listener class, picking the behaviour
 * from the kind number given at construction. Callers pass an untyped target and payload that
 * onClick casts to the types each kind expects, so a mismatched pair fails with a
 * ClassCastException only when the view is clicked. SearchSettingAdapter builds kind 0 for setting
 * rows and ChoiceAdapter builds kind 1 for app icons; the other kinds route to notification,
 * widget, panel and camera handlers.
 */
package app.controlcenter.pages;

import android.service.notification.StatusBarNotification;
import android.view.View;

import com.fensanor.icontrol.controlos.controlcenter.custom.ViewPickSetting;
import com.fensanor.icontrol.controlos.controlcenter.item.ItemMode;
import com.fensanor.icontrol.controlos.item.ItemSearchSetting;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import settingpick.SettingResult;
import functions.WidgetPickCallback;
import kotlin.jvm.internal.Intrinsics;
import app.connectivity.NotificationPanel;
import app.control.ControlHelper;
import app.system.AppItem;
import callback.AppItemSink;
import panel.ActionPanel;
import panel.BasePanel;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    /**
     * 0 is a setting pick, 1 an app pick, 2 a notification, 3 a widget mode and 4 a panel action;
     * any other value takes the default camera branch.
     */
    public final int kind;

    public ActionClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override public void onClick(View v) {
        switch(kind) {
            case 0:
                SettingResult result = (SettingResult) target;
                ItemSearchSetting item = (ItemSearchSetting) payload;
                Intrinsics.checkNotNullParameter(result, "$itemSettingResult");
                Intrinsics.checkNotNullParameter(item, "$itemSearchSetting");
                ViewPickSetting picker = (ViewPickSetting) result.view;

                // The package is only set when the picker already has a mode, but close() runs
                // either way.
                if(picker.getItemMode() != null) {
                    picker.expanded = true;
                    ItemMode mode = picker.getItemMode();
                    Intrinsics.checkNotNull(mode);
                    mode.setPkg(item.action);
                }

                picker.close();
                return;
            case 1:
                AppItemSink sink = (AppItemSink) target;
                AppItem item2 = (AppItem) payload;
                Intrinsics.checkNotNullParameter(sink, "$itemAppResult");
                Intrinsics.checkNotNullParameter(item2, "$itemIcon");
                sink.onAppFound(item2);
                return;
            // The target must be a NotificationViewHolder whose adapter exposes a service, and the
            // payload notification goes to that service's handleNotification.
            case 2:
                ((NotificationViewHolder) target).adapter.service.handleNotification((StatusBarNotification) payload);
                return;
            case 3:
                WidgetPickCallback callback = (WidgetPickCallback) target;
                ItemMode mode2 = (ItemMode) payload;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(mode2, "$itemMode");
                callback.onResult(mode2);
                return;
            case 4:
                // The payload listener runs before the panel's onAction(1), so the panel reacts
                // only after the wrapped click has been handled.
                BasePanel holder = (ActionPanel) target;
                holder.getClass();
                ((View.OnClickListener) payload).onClick(v);
                holder.onAction(1);
                return;
            default:
                NotificationPanel bc = (NotificationPanel) target;
                Object service = payload;
                // The panel controller is reset before the camera is opened, and the payload must
                // be a ServiceNotification.
                bc.panelController.reset();
                ControlHelper.openCamera((ServiceNotification) service);
                return;
        }
    }
}
