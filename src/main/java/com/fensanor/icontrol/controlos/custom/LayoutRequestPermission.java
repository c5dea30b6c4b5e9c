/*
 * Compound view that inflates a fixed layout into itself and switches one image between two
 * drawables to show an on or off status.
 */
package com.fensanor.icontrol.controlos.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutRequestPermission
extends ConstraintLayout {
    public LayoutRequestPermission(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from((Context)context).inflate(2131492957, this);
    }

    /**
     * True shows the first drawable and false the second; the image view must exist in the
     * inflated layout.
     */
    public final void setStatus(boolean bl) {
        ImageView imageView;
        int n;
        if (bl) {
            imageView = (ImageView)this.findViewById(2131296533);
            n = 2131230984;
        } else {
            imageView = (ImageView)this.findViewById(2131296533);
            n = 2131231025;
        }
        imageView.setImageResource(n);
    }
}
