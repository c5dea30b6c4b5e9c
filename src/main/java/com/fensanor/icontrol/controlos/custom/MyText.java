/*
 * TextView that sets a sans-serif typeface from a numeric weight, read from an XML attribute or
 * defaulting to 400. From API 28 the exact weight is used; on older versions the weight only
 * chooses between normal and bold. setFont instead loads a typeface by file name from the assets
 * fonts folder.
 */
package com.fensanor.icontrol.controlos.custom;


import app.ui.ThemeAttributes;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyText
extends TextView {
    public MyText(Context context) {
        super(context);
        this.setStyleText(400);
    }

    public MyText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int n = 400;
        if (attributeSet != null) {
            Context context2 = this.getContext();
            TypedArray typedArray = context2.obtainStyledAttributes(attributeSet, ThemeAttributes.MY_TEXT_ATTRS);
            // The weight comes from the first attribute in the styled set and falls back to 400
            // when it is not given.
            n = typedArray.getInt(0, 400);
            typedArray.recycle();
        }
        this.setStyleText(n);
    }

    public void setFont(String string) {
        // Null or empty names leave the current typeface unchanged.
        if (string != null && !string.isEmpty()) {
            Context context = this.getContext();
            AssetManager assetManager = context.getAssets();
            Typeface typeface = Typeface.createFromAsset((AssetManager)assetManager, (String)"fonts/".concat(string));
            this.setTypeface(typeface);
        }
    }

    public void setStyleText(int n) {
        Typeface typeface;
        if (Build.VERSION.SDK_INT >= 28) {
            Typeface typeface2 = Typeface.SANS_SERIF;
            typeface = Typeface.create(typeface2, (int)n, false);
        } else {
            Typeface typeface3;
            // Before API 28, weights of 450 and above give bold (style 1) and lower ones normal,
            // e.g. 500 is bold and 400 normal.
            int n2 = 1;
            if (n < 450) {
                n2 = 0;
                typeface3 = Typeface.SANS_SERIF;
            } else {
                typeface3 = Typeface.SANS_SERIF;
            }
            typeface = Typeface.create((Typeface)typeface3, (int)n2);
        }
        this.setTypeface(typeface);
    }
}
