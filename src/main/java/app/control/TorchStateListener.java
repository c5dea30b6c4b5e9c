/*
 * Mirrors torch changes of the first listed camera into the controller and the UI. On each change
 * it stores the new state in TorchController.torchOn. Then, through the ServiceNotification held
 * by the controller's event sink, it updates the control center's big flash view on API 33+,
 * refreshes every TorchTile on every page and swaps the notification panel icon.
 */
package app.control;

import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;
import com.fensanor.icontrol.controlos.service.ServiceNotification;

import app.animation.TorchTile;
import kotlin.jvm.internal.Intrinsics;
import app.connectivity.NotificationPanel;
import app.connectivity.ControlCenterManager;
import app.control.action.ControlItemView;
import ui.binding.PagerBinding;

import java.util.Iterator;

public final class TorchStateListener extends CameraManager.TorchCallback {

   public final TorchController controller;

   public TorchStateListener(TorchController controller) {
      this.controller = controller;
   }

   @Override
   public final void onTorchModeChanged(String cameraId, boolean enabled) {
      super.onTorchModeChanged(cameraId, enabled);
      // Only the first listed camera, the one TorchController switches, is handled.
      String firstId;
      try {
         // If the camera list cannot be read, the change is ignored.
         firstId = this.controller.cameraManager.getCameraIdList()[0];
      } catch (Exception e) {
         return;
      }
      if(cameraId.equals(firstId)) {
         TorchController torchController = this.controller;
         // Set before any UI work, so views refreshed below see the new state.
         torchController.torchOn = enabled;
         ServiceNotification service = (ServiceNotification)torchController.eventSink.target;
         ControlCenterManager controlCenter = service.controlCenterView;
         if(controlCenter != null) {
            if(Build.VERSION.SDK_INT >= 33) {
               PageManager pageManager = controlCenter.pageManager;
               PagerBinding binding = pageManager.binding;
               if(binding == null) {
                  // Throws when the binding is not yet initialized, which aborts the rest of this
                  // update, the notification icon included.
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               TorchController source = pageManager.sourceProvider;
               // Passes null when the page manager has no source controller.
               binding.flashBig.rootView.setFlashState(source != null ? Boolean.valueOf(source.torchOn) : null);
            }

            PageManager pageManager = controlCenter.pageManager;
            int pageCount = pageManager.pages.size();

            for(int index = 0; index < pageCount; ++index) {
               // Pages for which findPageControl returns null are skipped.
               PageControl pageControl = pageManager.findPageControl(index);
               if(pageControl != null) {
                  // Every TorchTile on every page is refreshed with the page manager's
                  // sourceProvider.
                  torchController = pageManager.sourceProvider;
                  Iterator iterator = pageControl.views.iterator();

                  while(iterator.hasNext()) {
                     ControlItemView itemView = (ControlItemView)iterator.next();
                     if(itemView instanceof TorchTile) {
                        // Only TorchTile views are refreshed, and the controller is the only
                        // non-null argument.
                        itemView.refreshStatusBasic(null, null, torchController, null);
                     }
                  }
               }
            }
         }

         NotificationPanel notificationView = service.notificationView;
         // The notification icon is updated even when there is no control center.
         if(notificationView != null) {
            if(enabled) {
               notificationView.icon.setBackgroundResource(2131231218);
               notificationView.icon.setImageResource(2131230994);
            } else {
               notificationView.icon.setBackgroundResource(2131231217);
               notificationView.icon.setImageResource(2131230991);
            }
         }

      }
   }

   @Override
   public final void onTorchModeUnavailable(String cameraId) {
      super.onTorchModeUnavailable(cameraId);
   }
}
