/*
 * Shows the current weather and the weather settings, and asks for a new location fix when the
 * stored weather is stale. onCreate checks each layout view and builds the binding. It then
 * creates the PermissionManager, loads the saved ItemSettingWeather, and fills the setting labels,
 * the temperature and the icon. The same itemSettingWeather object is read by showWeatherSettings
 * and refreshWeather, and saveWeatherSetting writes it back as JSON before redrawing both.
 * requestLocation shows a loading dialog and passes the location result, or its failure, to a
 * LocationHelper through a shared LocationSession that also holds a 20 s timeout.
 */
package com.fensanor.icontrol.controlos.ui;

import app.ui2.WeatherClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.WorkSource;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;



import app.ui.BaseActivity;

import ui.binding.ActivityWeatherBinding;



import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.vJ;
import com.fensanor.icontrol.controlos.custom.MyText;
import com.fensanor.icontrol.controlos.weather.ItemSettingWeather;
import com.fensanor.icontrol.controlos.weather.WeatherModel;

import androidx.core.content.ContextCompat;
import app.util.SwitchTask;



import app.connectivity.SwipeController;

import app.dialog.LoadingDialog;


import location.LocationHelper;



import permission.LocationSession;
import permission.PermissionManager;


import results.LocationResultListener;

import switches.SwitchErrorListener;

import androidx.viewbinding.ViewBindings;
import android.graphics.drawable.Drawable;
import android.location.Location;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;
import com.google.gson.Gson;
import converters.WeatherConditions;
import listener.SwitchListener;

public final class ActivityWeather extends BaseActivity {
   /**
    * Created in onCreate only after every required view is found; every other method here
    * dereferences it without a check.
    */
   public ActivityWeatherBinding binding;
   /**
    * Loaded in onCreate and shared by the display and save methods, so changes made to this object
    * appear only after showWeatherSettings or saveWeatherSetting runs.
    */
   public ItemSettingWeather itemSettingWeather;
   /**
    * Its context drives requestLocation, so it has to exist before that method is called; onCreate
    * creates it just before the first call.
    */
   public PermissionManager permissionManager;

   public final void saveWeatherSetting() {
      vJ preferences = d_2.s(this);
      ItemSettingWeather setting = this.itemSettingWeather;
      ((SharedPreferences) preferences.p).edit().putString("setting_weather", new Gson().toJson(setting)).apply();
      // The temperature is redrawn because its text is formatted through the setting that was just
      // changed; the labels follow.
      this.refreshWeather();
      this.showWeatherSettings();
   }

   /**
    * Does nothing unless d_2.s(context).isWeatherStale() is true. permissionManager must be set first, because
    * its context is used for every step here.
    */
   public final void requestLocation() {
      PermissionManager pm = this.permissionManager;
      // Built on every call, even when the weather is not stale and nothing else happens; it is
      // used only inside the completion handed to the helper.
      SwipeController controller = new SwipeController(this, 4);
      Context context = pm.context;
      if (d_2.s(context).isWeatherStale()) {
         LoadingDialog loadingDialog = new LoadingDialog(context);
         // 1 is Window.FEATURE_NO_TITLE, and a window feature must be requested before the dialog
         // is shown.
         loadingDialog.requestWindowFeature(1);
         if (loadingDialog.getWindow() != null) {
            // A ColorDrawable of 0 is fully transparent, so only the dialog's own content is
            // visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
         }

         // Back presses and outside touches cannot dismiss the dialog.
         loadingDialog.setCancelable(false);
         String message = context.getString(2131886260);
         // The text is stored on the dialog, and it is pushed into the message view directly only
         // when that view already exists.
         loadingDialog.message = message;
         TextView messageView = loadingDialog.messageView;
         if (messageView != null) {
            messageView.setText(message);
         }

         // Prevents a second show() on a dialog that is already on screen.
         if (!loadingDialog.isShowing()) {
            loadingDialog.show();
         }

         // Session, completion and helper refer to each other. The completion holds the dialog and
         // controller, the helper holds the session, context and completion, and the session keeps
         // the completion and helper so that later callbacks can reach them.
         LocationSession session = new LocationSession();
         vJ completion = new vJ(loadingDialog, controller);
         session.completion = completion;
         LocationHelper helper = new LocationHelper(session, context, completion);
         session.helper = helper;
         FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
         // Without any location permission the helper asks for it, otherwise a single fix is requested
         if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            helper.finishWithoutFix(1);
         } else {
            // Marked unfinished before the request starts.
            session.finished = false;
            Handler handler = session.handler;
            SwitchTask timeoutTask = session.timeoutTask;
            // Any pending timeout is removed before a new 20 000 ms one is posted, so repeated
            // requests never leave two timeouts queued on the session's handler.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 20000L);
            CancellationTokenSource token = new CancellationTokenSource();
            WorkSource workSource = new WorkSource(null);
            // 100 is Priority.PRIORITY_HIGH_ACCURACY; a fix up to 10 s old is taken as it is.
            CurrentLocationRequest locationRequest = new CurrentLocationRequest.Builder().setPriority(100).setMaxUpdateAgeMillis(10000L).build();
            // The task completes once, either with a location, which can be null when none is
            // found, or with an exception.
            Task<Location> pending = client.getCurrentLocation(locationRequest, token.getToken());
            Executor executor = ContextCompat.getMainExecutor(context);
            LocationResultListener resultListener = new LocationResultListener(session, 1, helper);
            SwitchListener switchListener = new SwitchListener(resultListener, 16);
            // Success and failure both run on the main thread.
            pending.addOnSuccessListener(executor, switchListener);
            pending.addOnFailureListener(executor, new SwitchErrorListener(session, 11, helper));
         }
      }
   }

   /**
    * Copies five texts from itemSettingWeather to their labels; it reads only memory, so it also
    * shows unsaved changes.
    */
   public final void showWeatherSettings() {
      String value = this.itemSettingWeather.getUnitText();
      this.binding.textUnit.setText(value);
      value = this.itemSettingWeather.getThemeText();
      this.binding.textTheme.setText(value);
      value = this.itemSettingWeather.getFontText();
      this.binding.textFont.setText(value);
      value = this.itemSettingWeather.getFontSizeText();
      this.binding.textFontSize.setText(value);
      value = this.itemSettingWeather.getProviderText();
      this.binding.textProvider.setText(value);
   }

   public final void refreshWeather() {
      // With no cached model the method returns at once, and the temperature and icon keep
      // whatever they showed before.
      WeatherModel model = d_2.s(this).getWeatherModel();
      if (model == null) {
         return;
      }

      // The raw temperature goes through the setting, so the shown text follows its formatting.
      String temperature = this.itemSettingWeather.formatTemperature(model.getCurrent().getTemp());
      this.binding.textTemperature.setText(temperature);
      RequestBuilder<Drawable> imageRequest = Glide.with(this)
              .load("file:///android_asset/" + ("weather/" + WeatherConditions.getWeatherIcon(model.getCurrent().getCondition().getCode(), model.getCurrent().getIsDay() == 1) + ".png"));
      imageRequest.into(this.binding.imageWeather);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Inflated without a parent; the root becomes the content view only after every lookup below
      // succeeds.
      View view = getLayoutInflater().inflate(2131492899, null, false);
      // Every view of the layout is looked up; the id of the first missing one is reported
      int missingId = 2131296501;
      ImageView imageBack = (ImageView) ViewBindings.findChildViewById(view, 2131296501);
      if (imageBack != null) {
         missingId = 2131296534;
         ImageView imageWeather = (ImageView) ViewBindings.findChildViewById(view, 2131296534);
         if (imageWeather != null) {
            missingId = 2131296576;
            // Some views are checked only for presence and are not passed to the binding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131296576) != null) {
               missingId = 2131296893;
               if ((MyText) ViewBindings.findChildViewById(view, 2131296893) != null) {
                  missingId = 2131296914;
                  if ((MyText) ViewBindings.findChildViewById(view, 2131296914) != null) {
                     missingId = 2131296916;
                     if ((MyText) ViewBindings.findChildViewById(view, 2131296916) != null) {
                        missingId = 2131296918;
                        MyText textPermission = (MyText) ViewBindings.findChildViewById(view, 2131296918);
                        if (textPermission != null) {
                           missingId = 2131296926;
                           MyText textTheme = (MyText) ViewBindings.findChildViewById(view, 2131296926);
                           if (textTheme != null) {
                              missingId = 2131296927;
                              MyText textFont = (MyText) ViewBindings.findChildViewById(view, 2131296927);
                              if (textFont != null) {
                                 missingId = 2131296928;
                                 MyText textUnit = (MyText) ViewBindings.findChildViewById(view, 2131296928);
                                 if (textUnit != null) {
                                    missingId = 2131296929;
                                    MyText textFontSize = (MyText) ViewBindings.findChildViewById(view, 2131296929);
                                    if (textFontSize != null) {
                                       missingId = 2131296930;
                                       MyText textProvider = (MyText) ViewBindings.findChildViewById(view, 2131296930);
                                       if (textProvider != null) {
                                          missingId = 2131296932;
                                          if ((MyText) ViewBindings.findChildViewById(view, 2131296932) != null) {
                                             missingId = 2131296933;
                                             MyText textTemperature = (MyText) ViewBindings.findChildViewById(view, 2131296933);
                                             if (textTemperature != null) {
                                                missingId = 2131296938;
                                                if ((MyText) ViewBindings.findChildViewById(view, 2131296938) != null) {
                                                   missingId = 2131296955;
                                                   if ((MyText) ViewBindings.findChildViewById(view, 2131296955) != null) {
                                                      missingId = 2131296957;
                                                      if ((MyText) ViewBindings.findChildViewById(view, 2131296957) != null) {
                                                         // All checks passed, and the inflated root is cast
                                                         // to ConstraintLayout to serve as the binding's
                                                         // root.
                                                         ConstraintLayout root = (ConstraintLayout) view;
                                                         this.binding = new ActivityWeatherBinding(root, imageBack, imageWeather,
                                                                 textPermission, textTheme, textFont, textUnit, textFontSize,
                                                                 textProvider, textTemperature);
                                                         setContentView(root);
                                                         // paddingMain is inherited from BaseActivity and is
                                                         // applied after the root is attached as content.
                                                         paddingMain(this.binding.root);
                                                         this.binding.imageBack.setOnClickListener(new WeatherClickListener(this, 0));
                                                         // Created before requestLocation, which reads its
                                                         // context.
                                                         this.permissionManager = new PermissionManager(this);
                                                         // Set before showWeatherSettings and refreshWeather,
                                                         // which both dereference it.
                                                         this.itemSettingWeather = d_2.s(this).getWeatherSetting();
                                                         // Both fine and coarse access must be granted to
                                                         // hide the prompt (8 is View.GONE) and fetch a
                                                         // location; otherwise the prompt stays visible and
                                                         // becomes clickable.
                                                         if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0
                                                                 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                                                            this.binding.textPermission.setVisibility(8);
                                                            this.requestLocation();
                                                         } else {
                                                            this.binding.textPermission.setOnClickListener(new WeatherClickListener(this, 1));
                                                         }

                                                         // Each settings label gets its own
                                                         // WeatherClickListener, told apart by the integer
                                                         // passed along with the activity.
                                                         this.binding.textUnit.setOnClickListener(new WeatherClickListener(this, 2));
                                                         this.binding.textTheme.setOnClickListener(new WeatherClickListener(this, 3));
                                                         this.binding.textFont.setOnClickListener(new WeatherClickListener(this, 4));
                                                         this.binding.textFontSize.setOnClickListener(new WeatherClickListener(this, 5));
                                                         this.binding.textProvider.setOnClickListener(new WeatherClickListener(this, 6));
                                                         // Labels and cached weather are drawn whether or not
                                                         // a location request started, so stored data shows
                                                         // at once.
                                                         this.showWeatherSettings();
                                                         this.refreshWeather();
                                                         return;
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup above failed; the message carries the resource name of
      // missingId.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }
}
