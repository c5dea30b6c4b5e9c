/*
 * Inflates the price_premium layout into this ConstraintLayout and fills its text and selection
 * views when asked.
 */
package com.fensanor.icontrol.controlos.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensanor.icontrol.controlos.R;

public class ViewPricePremium extends ConstraintLayout {
    public ViewPricePremium(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.price_premium, this);
    }

    /**
     * Both arguments are string resource ids: price is shown as is and again after a slash in
     * textPer, and desc fills the description.
     */
    public final void setPriceTexts(int price, int desc) {
        ((MyText) findViewById(R.id.price3)).setText(price);
        MyText t = findViewById(R.id.textPer);
        String s = "/" + getContext().getString(price);
        t.setText(s);
        ((MyText) findViewById(R.id.des)).setText(desc);
    }

    /**
     * Swaps the check icon and the background together, so the two can't show different states.
     */
    public void setChoose(boolean choose) {
        int res;
        if (choose) {
            ((ImageView) findViewById(R.id.imgChoose)).setImageResource(R.drawable.ic_small_select);
            res = R.drawable.bg_premium_round_choose;
        } else {
            ((ImageView) findViewById(R.id.imgChoose)).setImageResource(R.drawable.ic_small_deselect);
            res = R.drawable.bg_premium_round;
        }
        setBackgroundResource(res);
    }

    /**
     * Unlike setPriceTexts, this takes ready text rather than a resource id.
     */
    public void setPrice(String s) {
        ((MyText) findViewById(R.id.textPrice)).setText(s);
    }
}
