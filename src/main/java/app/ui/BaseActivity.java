/*
 * Base activity that draws its window edge to edge. It then pads views by the system bar insets
 * through InsetsListener, so content does not sit under the bars. setupStatusBarInsets attaches an
 * InsetsListener of kind 0 to one fixed view, and paddingMain attaches kind 1 to any given view.
 * setViewsEnabled enables or disables groups of views and marks the change by fading them between
 * full and 0.4 opacity.
 */
package app.ui;


import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;


import androidx.appcompat.app.AppCompatActivity;

import java.util.WeakHashMap;


public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The enabled state changes at once even when animate is true; only the alpha change runs over
     * 400 ms. An empty views array does nothing.
     */
    public final void setViewsEnabled(boolean enable, boolean animate, View... views) {
        for (View view : views) {
            if (enable) {
                view.setEnabled(true);
                if (animate) {
                    view.animate().setDuration(400L).alpha(1.0f).start();
                } else {
                    view.setAlpha(1.0f);
                }
            } else {
                view.setEnabled(false);
                if (animate) {
                    view.animate().setDuration(400L).alpha(0.4f).start();
                } else {
                    view.setAlpha(0.4f);
                }
            }
        }
    }

    /**
     * Looks the view up in the current layout with findViewById, so it must run after the content
     * view holding that id has been set.
     */
    public final void setupStatusBarInsets() {
        final int kind = 0;
        View view = findViewById(2131296996);
        InsetsListener listener = new InsetsListener(this, kind);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bar styles for drawing the window edge to edge
        View decorView = this.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        Resources resources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        Resources resources2 = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "view.resources");
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // With decor fitting turned off, content extends under the status and navigation bars.
        // That is why views need the inset padding that InsetsListener applies.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        getWindow().setStatusBarColor(-1);
        getWindow().setNavigationBarColor(Color.parseColor("#D3C1FF"));
    }

    /**
     * Works on any view passed in, unlike setupStatusBarInsets, which targets one fixed view id.
     */
    public final void paddingMain(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final int kind = 1;
        InsetsListener listener = new InsetsListener(this, kind);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
