/*
 * Builds a row in code: an icon at the start, a single-line ellipsized label after it and, when
 * the attributes ask for it, an arrow at the end. Icon, text, weight and the arrow flag are read
 * only when an AttributeSet is given. A row created without one keeps an empty icon and label and
 * gets no arrow.
 */
package com.fensanor.icontrol.controlos.custom;

import app.ui.ThemeAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fensanor.icontrol.controlos.R;

/**
 * Row made of an icon, a single-line label and an optional trailing arrow, built in code and
 * configured from ThemeAttributes.VIEW_ITEM_ATTRS.
 */
public class ViewItem extends RelativeLayout {
    public ViewItem(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundResource(R.drawable.ripple_radius);

        int screenW = getResources().getDisplayMetrics().widthPixels;
        int sp = (int) getResources().getDimension(R.dimen.space);
        int iconSize = (int) getResources().getDimension(R.dimen.three_icon);

        ImageView imageView = new ImageView(context);
        // The label's END_OF rule refers to this id, so the icon needs it before the label is
        // added.
        imageView.setId(123);
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        layoutParams.setMargins(sp * 5 / 4,sp,sp,sp);
        layoutParams.addRule(CENTER_VERTICAL);
        addView(imageView,layoutParams);

        MyText myText = new MyText(context);
        myText.setSingleLine();
        myText.setEllipsize(TextUtils.TruncateAt.END);
        myText.setTextColor(Color.BLACK);
        // Label size is 3.75% of screen width, for example 40.5 px on a 1080 px wide screen.
        myText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.75f * screenW / 100);
        myText.setStyleText(500);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.END_OF, imageView.getId());
        // The label is not anchored to the arrow, so this icon-sized end margin is the only space
        // held at its end.
        layoutParams.setMargins(sp/2,0,iconSize,0);
        addView(myText,layoutParams);

        if(attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ThemeAttributes.VIEW_ITEM_ATTRS);
            Drawable iconLeft = typedArray.getDrawable(0);
            String text = typedArray.getString(1);
            // Indexes follow the order of ThemeAttributes.VIEW_ITEM_ATTRS: 0 is the icon, 1 the
            // text, 2 the arrow flag (shown by default) and 3 the text weight (default 400). The
            // weight read here replaces the 500 set above.
            int typeface = typedArray.getInt(3,400);

            boolean isShowArrow = typedArray.getBoolean(2,true);

            imageView.setImageDrawable(iconLeft);
            myText.setText(text);
            myText.setStyleText(typeface);

            if(isShowArrow){
                int as = (int) getResources().getDimension(R.dimen.item_arrow);
                ImageView arrow = new ImageView(context);
                arrow.setImageResource(R.drawable.ic_arrow_100);
                layoutParams = new LayoutParams(as,as);
                layoutParams.addRule(ALIGN_PARENT_END);
                layoutParams.addRule(CENTER_VERTICAL);
                layoutParams.setMargins(0,0,sp*5/4,0);
                addView(arrow,layoutParams);
            }

            // Recycled only after all four values have been read from it.
            typedArray.recycle();
        }

    }

    public void setStatus(boolean enable){

    }
}
