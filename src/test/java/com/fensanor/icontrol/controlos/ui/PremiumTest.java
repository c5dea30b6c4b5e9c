/*
 * Covers both sides of the premium check. Unpaid, the home banner is visible and tapping it opens
 * ActivityPremiumNew. There, Continue (tvRestore) with no card tapped buys the preselected
 * lifetime plan; after vp5 is tapped it buys the second option, which fails with the
 * something_went_wrong toast. The check stays false throughout and icClose finishes the screen.
 * With a lifetime purchase recorded before home starts, the check is true and the banner is
 * INVISIBLE.
 */
package com.fensanor.icontrol.controlos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.settings.Home;

import billing.BillingConnector;

import com.bumptech.glide.d_2;
import com.fensanor.icontrol.controlos.MainActivity;
import com.fensanor.icontrol.controlos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The premium screen's plans and buy button, and the premium gate both ways. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Test
    public void buyingAPlanFailsUnpaidAndAdsStay() {
        MainActivity home = Home.start();
        assertEquals(View.VISIBLE, home.adBanner.getVisibility());
        Home.tap(home.adBanner);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Built from the intent home started, so the premium screen gets the same extras it would
        // at run time.
        ActivityPremiumNew premium = Robolectric.buildActivity(ActivityPremiumNew.class, intent).setup().get();

        // Continue with no card tapped buys the lifetime plan the screen shows as chosen: the
        // click passes the selection gate (it hands the helper a new purchase listener).
        Object listenerBefore = premium.purchaseHelper.s;
        Home.tap(premium.binding.tvRestore);
        assertEquals("lifetime", premium.selectedOption.getProductId());
        assertNotSame(listenerBefore, premium.purchaseHelper.s);
        // The same check that BillingConnector.recordPurchase turns true in the other test stays
        // false, because nothing was paid.
        assertFalse(d_2.s(premium).s());

        Home.tap(premium.binding.vp5);
        // Tapping vp5 must make secondOption the selected option, replacing the lifetime default.
        assertSame(premium.secondOption, premium.selectedOption);
        Home.tap(premium.binding.tvRestore);
        assertEquals(premium.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(d_2.s(premium).s());

        Home.tap(premium.binding.icClose);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void aRecordedPurchaseHidesTheBanner() {
        // Recorded before Home.start because home reads the check while it starts.
        BillingConnector.recordPurchase(RuntimeEnvironment.getApplication(), "lifetime");
        MainActivity home = Home.start();
        assertTrue(d_2.s(home).s());
        // INVISIBLE rather than GONE, so the banner keeps its layout space.
        assertEquals(View.INVISIBLE, home.adBanner.getVisibility());
    }
}
