/*
 * Shows a purchase screen with three price cards and a restore action. onCreate inflates the
 * layout, checks the required child views one by one, builds a PremiumBinding and fills each
 * card's price and label texts. It then marks the lifetime card chosen and starts a billing
 * connection. Taps go to PremiumPurchaseClickListener: tag 0 for close, 1 to 3 for the cards, 4
 * for restore. selectPrice, given a tapped view, highlights the matching card and records its
 * PriceOption. Each read of binding is null-checked and throws Kotlin's uninitialized property
 * exception, so binding must be set by onCreate before any of this runs.
 */
package com.fensanor.icontrol.controlos.ui;

import databinding.PremiumBinding;

import kotlin.jvm.internal.Intrinsics;

import billing.PriceOption;

import app.ui.BaseActivity;

import billing.BillingConnector;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.connectivity.SwipeController;

import com.google.android.gms.internal.ads.Lo;
import com.fensanor.icontrol.controlos.R;
import com.fensanor.icontrol.controlos.custom.MyText;
import com.fensanor.icontrol.controlos.custom.ViewPricePremium;

import app.ui2.PremiumPurchaseClickListener;

import app.controlcenter.MultiCallbacks;

import androidx.viewbinding.ViewBindings;

public final class ActivityPremiumNew extends BaseActivity {

    public static final int defaultValue;
    /**
     * Built with the root, the close icon, the restore text and the cards vp2, vp5 and vp10, in
     * that constructor order.
     */
    public PremiumBinding binding;
    public Lo purchaseHelper;
    /**
     * Written only by selectPrice, from one of the three options below.
     */
    public PriceOption selectedOption;
    /**
     * selectPrice maps card to option as follows: vp2 gives firstOption, vp10 gives
     * fallbackOption, and any other view gives secondOption.
     */
    public PriceOption fallbackOption;
    public PriceOption firstOption;
    public PriceOption secondOption;

    static {
        defaultValue = 0;
    }

    /**
     * Compares the tapped view by identity with each card. Each card receives setChoose with the
     * result of its own comparison, so a card view leaves exactly one card chosen, and a view that
     * is none of them leaves all three unchosen.
     */
    public final void selectPrice(View view) {
        boolean chosen = false;

        PremiumBinding premiumBinding2 = binding;
        if (premiumBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ViewPricePremium) premiumBinding2.vp2).setChoose(view == premiumBinding2.vp2);
        PremiumBinding premiumBinding3 = binding;
        if (premiumBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ViewPricePremium) premiumBinding3.vp10).setChoose(view == premiumBinding3.vp10);
        PremiumBinding premiumBinding4 = binding;
        if (premiumBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPricePremium viewPricePremium = (ViewPricePremium) premiumBinding4.vp5;
        if (view == premiumBinding4.vp5) {
            chosen = true;
        }
        viewPricePremium.setChoose(chosen);
        PremiumBinding premiumBinding = binding;
        if (premiumBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Examples: view == vp2 gives firstOption and view == vp10 gives fallbackOption. vp5 or an
        // unrelated view both fall through to secondOption.
        PriceOption priceOption;
        if (view == ((ViewPricePremium) premiumBinding.vp2)) {
            priceOption = firstOption;
        } else if (view == ((ViewPricePremium) premiumBinding.vp10)) {
            priceOption = fallbackOption;
        } else {
            priceOption = secondOption;
        }

        selectedOption = priceOption;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Declared outside the nested checks so the cast root can reach the PremiumBinding
        // constructor deep inside them.
        ConstraintLayout rootView;
        super.onCreate(savedInstanceState);
        View inflatedView = getLayoutInflater().inflate(R.layout.activity_premium_new, null, false);
        // i always holds the id being looked up at that moment, so when a lookup fails the
        // exception at the end can name that resource.
        int i = R.id.ic_close;
        // Fourteen child views are looked up under the inflated root in a fixed order, and a null
        // result skips every later lookup. ic_pro_1 to ic_pro_3 and the title, description,
        // security, terms and pro texts are only checked for presence; they are not stored.
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(inflatedView, R.id.ic_close);
        if (closeButton != null) {
            i = R.id.ic_pro_1;
            if (((ImageView) ViewBindings.findChildViewById(inflatedView, R.id.ic_pro_1)) != null) {
                i = R.id.ic_pro_2;
                if (((ImageView) ViewBindings.findChildViewById(inflatedView, R.id.ic_pro_2)) != null) {
                    i = R.id.ic_pro_3;
                    if (((ImageView) ViewBindings.findChildViewById(inflatedView, R.id.ic_pro_3)) != null) {
                        i = R.id.tv_desc;
                        if (((MyText) ViewBindings.findChildViewById(inflatedView, R.id.tv_desc)) != null) {
                            i = R.id.tv_pro_2;
                            if (((MyText) ViewBindings.findChildViewById(inflatedView, R.id.tv_pro_2)) != null) {
                                i = R.id.tv_pro_3;
                                if (((MyText) ViewBindings.findChildViewById(inflatedView, R.id.tv_pro_3)) != null) {
                                    i = R.id.tv_restore;
                                    MyText restoreButton = (MyText) ViewBindings.findChildViewById(inflatedView, R.id.tv_restore);
                                    if (restoreButton != null) {
                                        i = R.id.tv_security;
                                        if (((MyText) ViewBindings.findChildViewById(inflatedView, R.id.tv_security)) != null) {
                                            i = R.id.tv_terms;
                                            if (((MyText) ViewBindings.findChildViewById(inflatedView, R.id.tv_terms)) != null) {
                                                i = R.id.tv_title;
                                                if (((MyText) ViewBindings.findChildViewById(inflatedView, R.id.tv_title)) != null) {
                                                    // The cast happens only after the text views are
                                                    // found. A layout with another root type would throw
                                                    // ClassCastException here rather than the
                                                    // missing-view exception.
                                                    rootView = (ConstraintLayout) inflatedView;
                                                    i = R.id.vp2;
                                                    ViewPricePremium vp2 = (ViewPricePremium) ViewBindings.findChildViewById(inflatedView, R.id.vp2);
                                                    if (vp2 != null) {
                                                        i = R.id.vp_5;
                                                        ViewPricePremium vp5 = (ViewPricePremium) ViewBindings.findChildViewById(inflatedView, R.id.vp_5);
                                                        if (vp5 != null) {
                                                            i = R.id.vp_10;
                                                            ViewPricePremium vp10 = (ViewPricePremium) ViewBindings.findChildViewById(inflatedView, R.id.vp_10);
                                                            if (vp10 != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null.
                                                                binding = new PremiumBinding(rootView, closeButton, restoreButton, vp2, vp5, vp10);
                                                                setContentView(rootView);
                                                                setupStatusBarInsets();
                                                                PremiumBinding premiumBinding = binding;
                                                                if (premiumBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ImageView) premiumBinding.icClose).setOnClickListener(new PremiumPurchaseClickListener(this, 0));
                                                                PremiumBinding premiumBinding2 = binding;
                                                                if (premiumBinding2 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding2.vp10).setOnClickListener(new PremiumPurchaseClickListener(this, 1));
                                                                PremiumBinding premiumBinding3 = binding;
                                                                if (premiumBinding3 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding3.vp2).setOnClickListener(new PremiumPurchaseClickListener(this, 2));
                                                                PremiumBinding premiumBinding4 = binding;
                                                                if (premiumBinding4 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding4.vp5).setOnClickListener(new PremiumPurchaseClickListener(this, 3));
                                                                PremiumBinding premiumBinding5 = binding;
                                                                if (premiumBinding5 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding5.vp10).setPrice("10$");
                                                                PremiumBinding premiumBinding6 = binding;
                                                                if (premiumBinding6 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding6.vp2).setPrice("2$");
                                                                PremiumBinding premiumBinding7 = binding;
                                                                if (premiumBinding7 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding7.vp5).setPrice("5$");
                                                                PremiumBinding premiumBinding8 = binding;
                                                                if (premiumBinding8 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding8.vp10).setPriceTexts(R.string.for__, R.string.lifetime);
                                                                PremiumBinding premiumBinding9 = binding;
                                                                if (premiumBinding9 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding9.vp2).setPriceTexts(R.string.weekly, R.string.billed_weekly);
                                                                PremiumBinding premiumBinding10 = binding;
                                                                if (premiumBinding10 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding10.vp5).setPriceTexts(R.string.yearly, R.string.billed_yearly);
                                                                PremiumBinding premiumBinding11 = binding;
                                                                if (premiumBinding11 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((ViewPricePremium) premiumBinding11.vp10).setChoose(true);
                                                                // Billing starts as soon as the screen is created.
                                                                // The helper is built with a SwipeController tagged
                                                                // 3 and stored in purchaseHelper, then its
                                                                // BillingConnector is connected, passing the
                                                                // MultiCallbacks held by the same helper.
                                                                Lo lo = new Lo(this, false, new SwipeController(this, 3));
                                                                this.purchaseHelper = lo;
                                                                ((BillingConnector) lo.t).connect((MultiCallbacks) lo.u);
                                                                PremiumBinding premiumBinding12 = binding;
                                                                if (premiumBinding12 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((MyText) premiumBinding12.tvRestore).setOnClickListener(new PremiumPurchaseClickListener(this, 4));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the id kept in i into its
        // resource name; for example, a missing tv_restore is reported by that id's name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(i)));
    }
}
