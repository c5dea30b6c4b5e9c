package com.fensanor.icontrol.controlos.controlcenter.custom;

import kotlin.jvm.internal.Intrinsics;

import tiles.ScreenTimeoutTile;
import app.control.action.ControlItemView;
import app.control.action.ItemActionHandler;
import app.controlcenter.TimeoutClickListener;
import app.controlcenter.ViewToggleLayout;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;

import callbacks.TimeScreenCallback;

import com.fensanor.icontrol.controlos.controlcenter.newview.PageControl;
import com.fensanor.icontrol.controlos.controlcenter.newview.PageManager;

import ui.binding.PickTimeScreenBinding;

import java.util.ArrayList;

/**
 * {@code ViewPickTimeScreen} is a custom {@link ViewToggleLayout} for handling time screen selection.
 *
 * <p>This class represents a custom toggle layout for selecting the desired time screen settings.</p>
 *
 * @see ViewToggleLayout
 */
public final class ViewPickTimeScreen extends ViewToggleLayout {
    public static final int INIT_VALUE = 0;

    public TimeScreenCallback timeScreenResult;

    /**
     * Constructor for creating a {@link ViewPickTimeScreen} instance.
     *
     * @param context The context in which the view is created.
     * @param attributeSet The XML attributes for the view.
     */
    public ViewPickTimeScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    /**
     * The picker binds its own options once they are inflated.
     */
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        bindView();
    }

    /**
     * Each option writes its timeout; the bands hideContent highlights name the values: label1 10
     * min, label2 15 s, label3 1 min, label4 2 min, label5 30 s, label6 30 min, label7 5 min. A tap
     * on the background closes the picker.
     */
    public final void bindView() {
        setBinding(PickTimeScreenBinding.bind(this));
        PickTimeScreenBinding binding = (PickTimeScreenBinding) getBinding();
        binding.rootView.setOnClickListener(new TimeoutClickListener(this, 0));
        binding.label1.setOnClickListener(new TimeoutClickListener(this, 600000));
        binding.label2.setOnClickListener(new TimeoutClickListener(this, 15000));
        binding.label3.setOnClickListener(new TimeoutClickListener(this, 60000));
        binding.label4.setOnClickListener(new TimeoutClickListener(this, 120000));
        binding.label5.setOnClickListener(new TimeoutClickListener(this, 30000));
        binding.label6.setOnClickListener(new TimeoutClickListener(this, 1800000));
        binding.label7.setOnClickListener(new TimeoutClickListener(this, 300000));
    }

    /**
     * Writes the timeout to the system setting and refreshes permission-checking controls, but
     * only when a callback is set. showContent runs either way.
     */
    public final void setScreenTimeout(long timeoutMillis) {
        TimeScreenCallback callback = this.timeScreenResult;
        if (callback != null) {
            PageManager pageManager = ((ItemActionHandler) callback).pageManager;
            Context localContext = pageManager.getContext();
            // Without the write-settings permission, putInt throws SecurityException. The int cast
            // truncates values above Integer.MAX_VALUE.
            Settings.System.putInt(localContext.getContentResolver(),
                    "screen_off_timeout", (int) timeoutMillis);
            // refresh the controls that display the screen timeout
            int pageCount = pageManager.pages.size();
            for (int index = 0; index < pageCount; index++) {
                PageControl pageControl = pageManager.findPageControl(index);
                // Page controls that come back null are skipped.
                if (pageControl != null) {
                    for (ControlItemView controlItemView : (ArrayList<ControlItemView>) pageControl.views) {
                        if (controlItemView instanceof ScreenTimeoutTile) {
                            controlItemView.refreshStatus(null, null, null, null, null);
                        }
                    }
                }
            }
        }
        showContent();
    }

    /**
     * Must be set before setScreenTimeout, or the timeout is never written.
     */
    public final void setTimeResult(TimeScreenCallback timeScreenResult) {
        Intrinsics.checkNotNullParameter(timeScreenResult, "timeScreenResult");
        this.timeScreenResult = timeScreenResult;
    }

    @Override
    public final void hideContent() {
        super.hideContent();
        // current timeout in seconds; the matching option gets highlighted
        int seconds = Settings.System.getInt(getContext().getContentResolver(), "screen_off_timeout", 30000) / 1000;
        ((PickTimeScreenBinding) getBinding()).label2.setBackgroundResource(2131231226);
        ((PickTimeScreenBinding) getBinding()).label5.setBackgroundResource(2131231226);
        ((PickTimeScreenBinding) getBinding()).label3.setBackgroundResource(2131231226);
        ((PickTimeScreenBinding) getBinding()).label4.setBackgroundResource(2131231226);
        ((PickTimeScreenBinding) getBinding()).label7.setBackgroundResource(2131231226);
        ((PickTimeScreenBinding) getBinding()).label1.setBackgroundResource(2131231226);
        ((PickTimeScreenBinding) getBinding()).label6.setBackgroundResource(2131231226);

        // All seven labels were reset above, so exactly one ends up highlighted. The bands are
        // half-open: 15 s gives label2, 30 s label5, 60 s label3, 120 s label4, 300 s label7, 600
        // s label1, and 650 s or more label6. A missing setting counts as 30 s, and integer
        // division floors, so 39999 ms becomes 39 s.
        if (seconds < 20) {
            ((PickTimeScreenBinding) getBinding()).label2.setBackgroundResource(2131231227);
        } else if (seconds < 40) {
            ((PickTimeScreenBinding) getBinding()).label5.setBackgroundResource(2131231227);
        } else if (seconds < 70) {
            ((PickTimeScreenBinding) getBinding()).label3.setBackgroundResource(2131231227);
        } else if (seconds < 150) {
            ((PickTimeScreenBinding) getBinding()).label4.setBackgroundResource(2131231227);
        } else if (seconds < 350) {
            ((PickTimeScreenBinding) getBinding()).label7.setBackgroundResource(2131231227);
        } else if (seconds < 650) {
            ((PickTimeScreenBinding) getBinding()).label1.setBackgroundResource(2131231227);
        } else {
            ((PickTimeScreenBinding) getBinding()).label6.setBackgroundResource(2131231227);
        }
    }
}
