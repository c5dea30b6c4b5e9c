package app.ui;

import app.function.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import app.view.ViewInsets;
import app.view.ViewRegistry;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.M_2;
import androidx.activity.N_2;
import androidx.activity.r_2;
import androidx.activity.s_2;
import androidx.activity.t_2;
import androidx.activity.u_2;
import androidx.activity.v_2;
import androidx.activity.w_2;

import app.compat.CompatActivity;

import java.util.WeakHashMap;

import app.system.ObjectsCompat;

public abstract class BaseActivity extends CompatActivity {
    /**
     * Disabled views are dimmed to 0.4 alpha and enabled ones restored to 1.0; with animate the
     * fade takes 400 ms, while setEnabled applies at once either way. An empty array does nothing.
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
     * Attaches the kind 0 listener to a fixed view; findViewById returns null when the current
     * layout lacks that id.
     */
    public final void setupStatusBarInsets() {
        final int kind = 0;
        View view = findViewById(2131296996);
        InsetsListener listener = new InsetsListener(this, kind);
        WeakHashMap weakHashMap = ViewRegistry.views;
        ViewInsets.setOnApplyListener(view, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bar styles for drawing the window edge to edge
        int scrim = r_2.a;
        BooleanCallback detectDarkMode = M_2.p;
        // The first style uses 0, fully transparent, for both colors; the second takes r_2.a and
        // r_2.b.
        N_2 transparentStyle = new N_2(0, 0, detectDarkMode);
        N_2 scrimStyle = new N_2(r_2.a, r_2.b, detectDarkMode);
        View decorView = this.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        Resources resources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        // Dark mode is evaluated separately for each style from the decor view's resources.
        boolean isDark = ((Boolean) detectDarkMode.invoke(resources)).booleanValue();
        Resources resources2 = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "view.resources");
        boolean isDark2 = ((Boolean) detectDarkMode.invoke(resources2)).booleanValue();
        int sdkInt = Build.VERSION.SDK_INT;
        // Implementation picked by API level: 30 and up, 29, 28, 26 to 27, and below 26 each get
        // their own class.
        ObjectsCompat edgeToEdge = sdkInt >= 30 ? new w_2() : sdkInt >= 29 ? new v_2() : sdkInt >= 28 ? new u_2() : sdkInt >= 26 ? new t_2() : new s_2();
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        edgeToEdge.setUp(transparentStyle, scrimStyle, window, decorView, isDark, isDark2);
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        edgeToEdge.adjustWindow(window2);
        // These run after the edge-to-edge setup, so they override any bar colors it applied; -1
        // is opaque white, 0xFFFFFFFF.
        getWindow().setStatusBarColor(-1);
        getWindow().setNavigationBarColor(Color.parseColor("#D3C1FF"));
    }

    /**
     * Same listener behaviour as setupStatusBarInsets but kind 1 and a caller-supplied view; a
     * null view throws.
     */
    public final void paddingMain(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final int kind = 1;
        InsetsListener listener = new InsetsListener(this, kind);
        WeakHashMap weakHashMap = ViewRegistry.views;
        ViewInsets.setOnApplyListener(view, listener);
    }
}
