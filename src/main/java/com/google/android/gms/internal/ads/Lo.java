/*
 * Links a billing connection to an activity. The constructor keeps the activity, the mode and the
 * purchase listener, then creates the connector and a MultiCallbacks of kind 4 around this object.
 * Unless restoreOnly is set, onConnected reads the product list and copies its first three entries
 * onto the premium screen.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import app.controlcenter.MultiCallbacks;

import billing.BillingConnector;
import billing.PriceOption;

import com.fensanor.icontrol.controlos.ui.ActivityPremiumNew;

import java.util.List;

/**
 * The billing helper. t is the billing client,
 * u its connection listener (MultiCallbacks kind 4), s the listener for purchase results. With
 * restoreOnly (the splash) it only connects; on the premium screen it also fills the three plans.
 */
public final class Lo {
    public final Activity activity;
    public final boolean restoreOnly;
    public final Object t;
    public final Object u;
    public Object s;

    public Lo(Activity activity, boolean restoreOnly, Object purchaseListener) {
        this.activity = activity;
        this.restoreOnly = restoreOnly;
        this.s = purchaseListener;
        this.t = new BillingConnector(activity);
        this.u = new MultiCallbacks(this, 4);
    }

    /**
     * Connected: the premium screen's cards get the products, in the order weekly, yearly, lifetime,
     * and the selection starts on the lifetime plan, the card the screen shows as chosen.
     */
    public final void onConnected() {
        if (restoreOnly) {
            return;
        }
        List<PriceOption> products = ((BillingConnector) t).queryProducts();
        // The cast holds only for the premium screen. The restoreOnly return above keeps other
        // activities from reaching it.
        ActivityPremiumNew premium = (ActivityPremiumNew) activity;
        // Needs at least three products; a shorter list throws IndexOutOfBoundsException before
        // any option is set.
        premium.firstOption = products.get(0);
        premium.secondOption = products.get(1);
        premium.fallbackOption = products.get(2);
        premium.selectedOption = premium.fallbackOption;
    }
}
