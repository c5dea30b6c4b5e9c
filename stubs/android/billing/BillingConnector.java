package billing;

import android.app.Activity;
import android.content.Context;

import callbacks.ConnectionListener;

import client.ServiceClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient (the library and Google Play are not here). It
 * connects at once and lists three products (weekly and yearly subscriptions, a lifetime
 * one-time product), but a purchase never goes through: launching the billing flow answers
 * BILLING_UNAVAILABLE. Only a test's own call to recordPurchase marks the app as paid.
 */
public final class BillingConnector extends ServiceClient {
    public BillingConnector(Context context) {
    }

    /** startConnection under the name the premium screen calls. */
    public void connect(ConnectionListener listener) {
        startConnection(listener);
    }

    public List<PriceOption> queryProducts() {
        // A fixed list; Play Billing queries Google Play asynchronously.
        return Arrays.asList(
                new PriceOption("weekly", Collections.singletonList(new PriceOption.OfferDetails("weekly-offer"))),
                new PriceOption("yearly", Collections.singletonList(new PriceOption.OfferDetails("yearly-offer"))),
                new PriceOption("lifetime", null));
    }

    public BillingResult launchBillingFlow(Activity activity, PriceOption option, String offerToken) {
        // Always unavailable, showing nothing; Play Billing opens Google Play's purchase screen.
        return new BillingResult(BillingResult.BILLING_UNAVAILABLE);
    }

    /** For tests only: records a purchase, which the app reads as its premium flag. */
    public static void recordPurchase(Context context, String productId) {
        context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putBoolean("premium", true).apply();
    }
}
