/*
 * Switches the torch of the first listed camera and tracks whether it is on. The constructor
 * registers a TorchStateListener that writes torchOn back on every torch change, so a toggle made
 * elsewhere is reflected before the next toggleTorch call.
 */
package app.control;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.widget.Toast;

import listener.SwitchListener;

public final class TorchController {

   public final SwitchListener eventSink;
   public int maxStrength = 100;
   public final CameraManager cameraManager;
   public final Context context;
   public boolean torchOn;
   /**
    * -1 until the first toggle on API 33+ reads it; after that it is the level used when turning
    * the torch on.
    */
   public int torchStrength = -1;
   public int torchLevel = 0;
   public final TorchStateListener torchCallback;


   public TorchController(Context context, SwitchListener eventSink) {
      this.torchCallback = new TorchStateListener(this);
      this.context = context;
      this.eventSink = eventSink;
      this.cameraManager = context.getSystemService(CameraManager.class);
      // A null handler delivers torch callbacks on the looper of the constructing thread.
      this.cameraManager.registerTorchCallback(this.torchCallback, null);
   }

   public final void toggleTorch() {
      CameraManager manager = this.cameraManager;

      try {
         // An empty camera list throws here and ends in the toast below, as does any camera access
         // failure.
         String cameraId = manager.getCameraIdList()[0];
         if(Build.VERSION.SDK_INT < 33) {
            // Flips torchOn first and then passes the new value.
            manager.setTorchMode(cameraId, this.torchOn ^= true);
         } else {
            // -1 means not read yet. The first toggle on API 33+ stores the current level and the
            // camera's maximum level.
            if(this.torchStrength == -1) {
               this.torchStrength = manager.getTorchStrengthLevel(cameraId);
               this.maxStrength = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL);
            }

            if(this.torchOn) {
               this.torchOn = false;
               manager.setTorchMode(cameraId, false);
            } else {
               this.torchOn = true;
               // A stored level of 0 is read again from the camera before the torch is turned on.
               if(this.torchStrength == 0) {
                  this.torchStrength = manager.getTorchStrengthLevel(cameraId);
               }

               manager.turnOnTorchWithStrengthLevel(cameraId, this.torchStrength);
            }
         }
      } catch (Exception e) {
         Toast.makeText(this.context, 2131886223, 0).show();
      }

   }
}
