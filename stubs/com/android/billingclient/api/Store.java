// Stand-in for the Play Store's billing service (not served here): one product on sale, nothing bought; every purchase flow ends as cancelled by the user.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Store {
    /** Price of the product on sale, in micros of USD. */
    public static final long PRICE_MICROS = 2_990_000L;

    public static final class FlowAnswer {
        public final int code;
        public final List<Purchase> purchases;

        public FlowAnswer(int code, List<Purchase> purchases) {
            this.code = code;
            this.purchases = purchases;
        }
    }

    public List<Purchase> purchases(String productType) {
        return Collections.emptyList();
    }

    /** Every queried in-app product is on sale as a one-time offer; there are no subscriptions. */
    public List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : products) {
            if (BillingClient.ProductType.INAPP.equals(product.getProductType())) {
                String price = "$" + String.format(java.util.Locale.US, "%.2f", PRICE_MICROS / 1_000_000.0);
                details.add(new ProductDetails(product.getProductId(), product.getProductType(), "Premium", "All scenes",
                        new ProductDetails.OneTimePurchaseOfferDetails(price, PRICE_MICROS, "USD"), null));
            }
        }
        return details;
    }

    public int acknowledge(String purchaseToken) {
        return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
    }

    public int consume(String purchaseToken) {
        return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
    }

    public FlowAnswer buy(BillingFlowParams params) {
        return new FlowAnswer(BillingClient.BillingResponseCode.USER_CANCELED, null);
    }
}
