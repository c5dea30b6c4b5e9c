package client;

import billing.BillingResult;

import callbacks.ConnectionListener;

/**
 * Stand-in for Play Billing's BillingClient as the splash names it (billing.BillingConnector is
 * the one client; this is its base). It connects at once.
 */
public abstract class ServiceClient {
    public void startConnection(ConnectionListener listener) {
        // Answers OK at once; Play Billing connects asynchronously.
        listener.onBillingSetupFinished(new BillingResult(BillingResult.OK));
    }
}
