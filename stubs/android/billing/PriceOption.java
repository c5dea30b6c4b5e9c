package billing;

import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetails: one product on sale, named by its id. A
 * subscription has offers (each with the token a purchase names); a one-time product has none.
 */
public final class PriceOption {
    private final String productId;
    private final List<OfferDetails> offers;

    public PriceOption(String productId, List<OfferDetails> offers) {
        this.productId = productId;
        this.offers = offers;
    }

    public String getProductId() {
        return productId;
    }

    /** Null for a one-time product. */
    public List<OfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    /** Stand-in for ProductDetails.SubscriptionOfferDetails. */
    public static final class OfferDetails {
        private final String offerToken;

        public OfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
