/*
 * Lets the user browse ten bundled wallpaper images in a ViewPager2 and apply one. The asset names
 * feed WallpaperAdapter, and pageChangeCallback is registered for page changes and removed again
 * in onDestroy. The close and apply buttons share WallpaperApplyClickListener with tags 0 and 1.
 */
package com.fensanor.icontrol.controlos.ui;

import pager.PageChangeCallback;

import app.ui.BaseActivity;

import app.controlcenter.pages.WallpaperAdapter;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.fensanor.icontrol.controlos.R;

import java.util.ArrayList;

import app.ui2.WallpaperApplyClickListener;
import app.ui2.ScaleValue;
import app.ui2.SpacingItemDecoration;

public class ActivityTheme extends BaseActivity {

    public static final int defaultValue;
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback(this, 2);
    public ArrayList backgrounds;
    public ViewPager2 viewPager;
    public boolean firstLaunch;
    public String wallpaperUrl;

    static {
        defaultValue = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        setupStatusBarInsets();
        // Uses the same "data_fist" key that ActivityPermission puts on its MainActivity intent. A
        // missing extra reads as false.
        firstLaunch = getIntent().getBooleanExtra("data_fist", false);
        backgrounds = new ArrayList();
        backgrounds.add("background_theme_1.png");
        backgrounds.add("background_theme_2.png");
        backgrounds.add("background_theme_3.png");
        backgrounds.add("background_theme_4.png");
        backgrounds.add("background_theme_5.png");
        backgrounds.add("background_theme_6.png");
        backgrounds.add("background_theme_7.png");
        backgrounds.add("background_theme_8.png");
        backgrounds.add("background_theme_9.png");
        backgrounds.add("background_theme_10.png");
        // This default matches the page opened below: setCurrentItem(3) is the zero-based fourth
        // entry, background_theme_4.png.
        wallpaperUrl = "file:///android_asset/wallpaper/background_theme_4.png";
        findViewById(R.id.ic_close).setOnClickListener(new WallpaperApplyClickListener(this, 0));
        findViewById(R.id.apply).setOnClickListener(new WallpaperApplyClickListener(this, 1));
        viewPager = (ViewPager2) findViewById(R.id.view_pager);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        viewPager.setAdapter(new WallpaperAdapter(backgrounds));
        // Keeps one page on each side of the current one built.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(3);
        // The transformer receives margin plus offset as a float, while the item decoration
        // receives only the offset truncated to int; 30.5 px, for example, becomes 30.
        float pageMarginPx = getResources().getDimension(R.dimen.page_margin);
        float offsetPx = getResources().getDimension(R.dimen._28sdp);
        viewPager.setPageTransformer(new ScaleValue(pageMarginPx + offsetPx));
        viewPager.addItemDecoration(new SpacingItemDecoration((int) offsetPx));
    }

    @Override
    public final void onDestroy() {
        // Removes the callback registered in onCreate so the pager no longer calls into this
        // finished activity.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }
}
