/*
 * Click handler for the premium screen, choosing its action by kind: 0 goes back, 1 to 3 each pass
 * the clicked view to selectPrice, and any other kind starts buying the selected option. The
 * purchase path checks that an option is chosen and that the billing helper exists, sets a
 * callback on the helper, resolves an offer token and launches the billing flow, showing a toast
 * when the flow cannot start.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;


import billing.BillingConnector;
import billing.BillingResult;
import billing.PriceOption;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.connectivity.SwipeController;

import com.google.android.gms.internal.ads.Lo;
import com.fensanor.icontrol.controlos.ui.ActivityPremiumNew;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class PremiumPurchaseClickListener implements View.OnClickListener {
    public final ActivityPremiumNew activity;
    public final int kind;

    public PremiumPurchaseClickListener(ActivityPremiumNew activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityPremiumNew activity = this.activity;
        switch (kind) {
            case 0:
                int i = ActivityPremiumNew.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                int i2 = ActivityPremiumNew.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // view is the clicked price element; checkNotNull throws if the click arrives with
                // no view, so null never reaches selectPrice.
                Intrinsics.checkNotNull(view);
                activity.selectPrice(view);
                return;
            case 2:
                int i3 = ActivityPremiumNew.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNull(view);
                activity.selectPrice(view);
                return;
            case 3:
                int i4 = ActivityPremiumNew.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNull(view);
                activity.selectPrice(view);
                return;
            default:
                String str = null;
                int i5 = ActivityPremiumNew.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PriceOption productDetails = activity.selectedOption;
                // With nothing selected yet, a short toast with a fixed string resource is shown
                // and no billing call is made.
                if (productDetails == null) {
                    Toast.makeText(activity, 2131886223, 0).show();
                    return;
                }
                Lo localBillingDb = activity.purchaseHelper;
                if (localBillingDb == null) {
                    // If purchaseHelper is not yet set, this throws
                    // UninitializedPropertyAccessException, so the throw null below is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("billingManager");
                    throw null;
                }
                // The callback object is stored on the helper before the flow starts and replaces
                // any one set by an earlier click.
                localBillingDb.s = new SwipeController(activity, 3);
                // Offer token of the first offer, if there is one
                List offerDetails = productDetails.getSubscriptionOfferDetails();
                // A null list leaves the token null; a list that is present but empty throws
                // NoSuchElementException instead of launching.
                if (offerDetails != null) {
                    if (offerDetails.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    PriceOption.OfferDetails offerDetails2 = (PriceOption.OfferDetails) offerDetails.get(0);
                    if (offerDetails2 != null) {
                        str = offerDetails2.getOfferToken();
                    }
                }


                BillingResult result = ((BillingConnector) localBillingDb.t).launchBillingFlow(activity, productDetails, str);
                Intrinsics.checkNotNullExpressionValue(result, "launchBillingFlow(...)");

                // Any response code other than 0 shows the same toast; code 0 returns here and
                // this method does nothing more.
                if (result.getResponseCode() != 0) {
                    Toast.makeText(activity, 2131886223, 0).show();
                    return;
                }
                return;
        }
    }
}
