/*
 * Shows two rows, location and phone state. Each row is a LayoutRequestPermission whose title and
 * description are filled here and whose status reflects whether the matching runtime permissions
 * are already granted. Taps on the close icon and the two rows go to
 * PermissionRequestClickListener with tags 0, 1 and 2.
 */
package com.fensanor.icontrol.controlos.ui;

import androidx.core.content.ContextCompat;


import app.ui.BaseActivity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.LayoutRequestPermission;

import app.ui2.PermissionRequestClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityRequestPermission extends BaseActivity {

    public static final int defaultValue;
    public LayoutRequestPermission phoneLayout;
    public LayoutRequestPermission locationLayout;

    static {
        defaultValue = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_permission);
        setupStatusBarInsets();
        findViewById(R.id.ic_close).setOnClickListener(new PermissionRequestClickListener(this, 0));

        View locationView;
        View phoneView;

        locationView = findViewById(R.id.ly_location);
        // Throws NullPointerException at once if the layout lacks ly_location, instead of failing
        // later at the cast or at first use.
        Intrinsics.checkNotNullExpressionValue(locationView, "findViewById(...)");
        locationLayout = (LayoutRequestPermission) locationView;
        phoneView = findViewById(R.id.ly_phone);
        // The same check for ly_phone: a missing view fails here with NullPointerException.
        Intrinsics.checkNotNullExpressionValue(phoneView, "findViewById(...)");
        phoneLayout = (LayoutRequestPermission) phoneView;

        if (locationLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lLocation");
            throw null;
        }
        ((TextView) locationLayout.findViewById(R.id.tv_title)).setText(R.string.location_permission);
        ((TextView) locationLayout.findViewById(R.id.tv_desc)).setText(R.string.location_permission_description);
        if (phoneLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lPhone");
            throw null;
        }
        ((TextView) phoneLayout.findViewById(R.id.tv_title)).setText(R.string.phone_state_permission);
        ((TextView) phoneLayout.findViewById(R.id.tv_desc)).setText(R.string.phone_state_permission_description);
        if (locationLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lLocation");
            throw null;
        }
        // checkSelfPermission returns 0, PERMISSION_GRANTED, for a held permission. Location
        // counts as granted only when both fine and coarse return 0; holding coarse alone leaves
        // the row unset.
        locationLayout.setStatus(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0);
        if (phoneLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lPhone");
            throw null;
        }
        // The phone row depends on READ_PHONE_STATE alone. Both statuses are computed here in
        // onCreate only.
        phoneLayout.setStatus(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == 0);
        if (locationLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lLocation");
            throw null;
        }
        locationLayout.setOnClickListener(new PermissionRequestClickListener(this, 1));
        if (phoneLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lPhone");
            throw null;
        }
        phoneLayout.setOnClickListener(new PermissionRequestClickListener(this, 2));
    }
}
