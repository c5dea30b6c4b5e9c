package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import B2.z_2;

import W0.i_2;
import W0.j_2;
import W0.u_2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.connectivity.SwipeController;

import com.google.android.gms.internal.ads.Lo;
import com.google.android.gms.internal.ads.Uj;
import com.google.android.gms.internal.play_billing.B_2;
import com.fensanor.icontrol.controlos.ui.ActivityPremiumNew;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Kind 0 goes back. Kinds 1 to 3 select a price from the clicked view. Any other kind starts
 * billing for selectedOption.
 */
public final class PremiumPurchaseClickListener implements View.OnClickListener {
    public final ActivityPremiumNew activity;
    public final int kind;

    public PremiumPurchaseClickListener(ActivityPremiumNew activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        W0.c_2 b;
        ActivityPremiumNew activity = this.activity;
        switch (kind) {
            case 0:
                int i = ActivityPremiumNew.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().c();
                return;
            case 1:
                int i2 = ActivityPremiumNew.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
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
                j_2 productDetails = activity.selectedOption;
                // If no option has been chosen, a message is shown and no billing flow starts.
                if (productDetails == null) {
                    Toast.makeText(activity, 2131886223, 0).show();
                    return;
                }
                Lo localBillingDb = activity.purchaseHelper;
                if (localBillingDb == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingManager");
                    throw null;
                }
                localBillingDb.s = new SwipeController(activity, 3);
                // Offer token of the first offer, if there is one
                List offerDetails = productDetails.h;
                if (offerDetails != null) {
                    // An offer list that exists but is empty throws here rather than falling back
                    // to the no-offer branch.
                    if (offerDetails.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    i_2 offerDetails2 = (i_2) offerDetails.get(0);
                    if (offerDetails2 != null) {
                        str = offerDetails2.a;
                    }
                }
                // When an offer token is present it replaces any value taken from a(). Without
                // one, q holds a().a or stays unset.
                if (str != null) {
                    Uj uj = new Uj(14);
                    uj.p = productDetails;
                    if (productDetails.a() != null) {
                        productDetails.a().getClass();
                        String str2 = productDetails.a().a;
                        if (str2 != null) {
                            uj.q = str2;
                        }
                    }
                    // An empty token is rejected here, not treated as missing. A null token takes
                    // the else branch instead.
                    if (TextUtils.isEmpty(str)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    uj.q = str;
                    if (((j_2) uj.p) == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    b = new W0.c_2(uj);
                } else {
                    Uj uj2 = new Uj(14);
                    uj2.p = productDetails;
                    if (productDetails.a() != null) {
                        productDetails.a().getClass();
                        String str3 = productDetails.a().a;
                        if (str3 != null) {
                            uj2.q = str3;
                        }
                    }
                    j_2 productDetails2 = (j_2) uj2.p;
                    if (productDetails2 == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }

                    // With no offer token, building the params fails when h is non-null and a()
                    // supplied no value.
                    if (productDetails2.h != null && ((String) uj2.q) == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }

                    b = new W0.c_2(uj2);
                }
                List list = p3.b_2.A(b);
                ArrayList productList = new ArrayList(list);
                boolean z = !productList.isEmpty();
                if (!z) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }

                productList.forEach(new u_2());
                W0.d_2 build = new W0.d_2();
                // This flag is true only when the first product's d() is not empty.
                build.a = z && !((W0.c_2) productList.get(0)).a.d().isEmpty();
                build.b = null;
                build.c = null;

                // TextUtils.isEmpty(null) is true, so with only null inputs this is 0 and the flag
                // below is false, and the check that follows never throws.
                int purchaseTokenEmpty = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean accountIdEmpty = !TextUtils.isEmpty(null);
                if (purchaseTokenEmpty != 0 && accountIdEmpty) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }

                z_2 obfuscatedIdsBuilder = new z_2(4);
                obfuscatedIdsBuilder.c = null;
                obfuscatedIdsBuilder.b = 0;
                obfuscatedIdsBuilder.d = null;
                // The ids builder is attached with all its fields null or 0.
                build.d = obfuscatedIdsBuilder;

                build.f = new ArrayList();
                build.g = false;
                build.e = B_2.r(productList);


                // The flow is launched through the t held by the same helper whose s was set
                // above.
                W0.e_2 result = ((W0.b_2) localBillingDb.t).c(activity, build);
                Intrinsics.checkNotNullExpressionValue(result, "launchBillingFlow(...)");

                // Any nonzero result code shows the same message as a missing selection. A result
                // of 0 returns without a message.
                if (result.a != 0) {
                    Toast.makeText(activity, 2131886223, 0).show();
                    return;
                }
                return;
        }
    }
}
