/*
 * Dispatches one untyped result by kind: only kind 1 acts, other kinds drop the result, and target
 * is stored but never read here.
 */
package results;

import android.location.Location;

import location.LocationHelper;

/**
 * A result of the weather screen's location request, picked by kind; target is the request's
 * permission.LocationSession and helper its location.LocationHelper. Kind 1: the fix Play services
 * gave (null when it found none), handed on through listener.SwitchListener kind 16.
 */
public final class LocationResultListener {
    public final Object target;
    public final int kind;
    public final Object helper;

    public LocationResultListener(Object target, int kind, Object helper) {
        this.target = target;
        this.kind = kind;
        this.helper = helper;
    }

    public final void onResult(Object result) {
        switch (this.kind) {
            // A null result casts to Location without error and reaches onLocation as null.
            case 1:
                ((LocationHelper) this.helper).onLocation((Location) result);
                return;
        }
    }
}
