package callbacks;

import billing.BillingResult;

/**
 * Stand-in for Play Billing's BillingClientStateListener (the billing library is not served here):
 * told once the billing client is connected.
 */
public interface ConnectionListener {
    /**
     * No disconnect callback here, unlike Play Billing's listener.
     */
    void onBillingSetupFinished(BillingResult result);
}
