/*
 * Standalone progress dialog that builds its whole layout in onCreate: a centred, light rounded
 * panel half the screen wide, with a message line above a spinning ProgressBar. Every size is
 * derived from the screen width. The message field is read only in onCreate, so it must be set
 * before the dialog is first shown.
 */
package app.dialog;

import compat.TypefaceHelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fensanor.icontrol.controlos.R;

public final class LoadingDialog extends Dialog {
    public TextView messageView;
    /**
     * Null means the default loading string resource is shown.
     */
    public String message;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a 1080-pixel screen this gives a panel 540 wide, a spinner 54 square, corner radius
        // 27, text size 43.2 px, top padding 60, bottom padding 21 and a bottom margin of 60.
        int screenWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setGravity(17);
        LinearLayout contentLayout = new LinearLayout(this.getContext());
        contentLayout.setOrientation(1);
        contentLayout.setGravity(1);
        int backgroundColor = Color.parseColor("#f1ffffff");
        // One twentieth of the width. The panel's corner radius is set to half of this value.
        int progressBarSize = screenWidth / 20;
        GradientDrawable background = new GradientDrawable();
        background.setShape(0);
        background.setCornerRadius((float)progressBarSize / 2.0f);
        background.setColor(backgroundColor);
        contentLayout.setBackground(background);
        linearLayout.addView(contentLayout, screenWidth / 2, -2);
        this.setContentView(linearLayout);
        this.messageView = new TextView(this.getContext());
        if (this.message != null) {
            this.messageView.setText(this.message);
        } else {
            this.messageView.setText(R.string.loading);
        }
        this.messageView.setTextColor(Color.parseColor("#454545"));
        // API 28 and above go through TypefaceHelper; older releases build the sans-serif typeface
        // with style 0, which is normal.
        if (Build.VERSION.SDK_INT >= 28) {
            this.messageView.setTypeface(TypefaceHelper.getTypeface(Typeface.SANS_SERIF));
        } else {
            this.messageView.setTypeface(Typeface.create(Typeface.SANS_SERIF, 0));
        }
        // Unit 0 is pixels, so the text size is 4% of the screen width rather than a scaled sp
        // value.
        this.messageView.setTextSize(0, (float)screenWidth * 4.0f / 100.0f);
        this.messageView.setPadding(0, screenWidth / 18, 0, screenWidth / 50);
        contentLayout.addView(this.messageView, -2, -2);
        ProgressBar progressBar = new ProgressBar(this.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(progressBarSize, progressBarSize);
        layoutParams.setMargins(0, 0, 0, screenWidth / 18);
        contentLayout.addView(progressBar, layoutParams);
    }

    public LoadingDialog(Context context) {
        super(context);
    }
}
