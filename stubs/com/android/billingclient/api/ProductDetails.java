// Stand-in for Google Play Billing's ProductDetails (not served here): one subscription offer with one
// placeholder price.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    /**
     * Gives the product id in this stub; Play Billing returns the product's display name.
     */
    public String getName() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return Collections.singletonList(new SubscriptionOfferDetails());
    }

    public static final class SubscriptionOfferDetails {
        public String getOfferToken() {
            return "stand-in-offer";
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases();
        }
    }

    public static final class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() {
            return Collections.singletonList(new PricingPhase());
        }
    }

    public static final class PricingPhase {
        public String getFormattedPrice() {
            return "$1.99";
        }
    }
}
