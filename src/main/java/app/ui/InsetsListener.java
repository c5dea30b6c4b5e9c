/*
 * Pads a view by the system bar insets and records the top inset, the status bar height, in the
 * "sharedpreferences" store under "size_status_bar". BaseActivity creates it with kind 0 for its
 * status bar view and kind 1 from paddingMain.
 */
package app.ui;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final BaseActivity activity;

    public InsetsListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Kind 0 and every other kind run the same steps, so any value besides 0 takes the default
        // branch with the same effect.
        switch (this.kind) {
            case 0:
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                Insets barInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(barInsets, "getInsets(...)");
                int statusBarHeight = barInsets.top;
                // Only a positive top inset is stored, so a zero inset leaves the saved height as
                // it was. For example, a top inset of 63 px is saved as 63 and also becomes the
                // top padding.
                if (statusBarHeight > 0) {
                    SharedPreferences.Editor edit = context.getSharedPreferences("sharedpreferences", 0).edit();
                    edit.putInt("size_status_bar", statusBarHeight);
                    edit.apply();
                }
                // This replaces all four existing paddings of the view with the bar insets, so
                // padding set in the layout is lost.
                view.setPadding(barInsets.left, statusBarHeight, barInsets.right, barInsets.bottom);
                // The insets are returned exactly as received.
                return windowInsets;
            default:
                Context context2 = this.activity;
                Intrinsics.checkNotNullParameter(context2, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                Insets barInsets2 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(barInsets2, "getInsets(...)");
                int statusBarHeight2 = barInsets2.top;
                // Same rule as kind 0: a zero top inset does not overwrite the stored status bar
                // height.
                if (statusBarHeight2 > 0) {
                    SharedPreferences.Editor edit2 = context2.getSharedPreferences("sharedpreferences", 0).edit();
                    edit2.putInt("size_status_bar", statusBarHeight2);
                    edit2.apply();
                }
                view.setPadding(barInsets2.left, statusBarHeight2, barInsets2.right, barInsets2.bottom);
                return windowInsets;
        }
    }
}
