/*
 * Connects a Play Billing client on create and, once setup reports OK, queries the one
 * subscription product to show its name and price. Purchase results come back to
 * onPurchasesUpdated. It hides the loading view and re-enables the buy button on every result.
 * Only an OK result with at least one purchase sets prefs_premium_key, turns is_enable_ads off and
 * closes the screen. onDestroy ends the billing connection.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.databinding.ViewPremiumBinding;
import app.dialog.AppPrefs;
import app.ui.handlers.BaseActivity;
import app.ui.handlers.DispatchClickListener;

/**
 * The premium subscription: shows the product and its price from Play Billing; buying it turns
 * prefs_premium_key on and the ads off.
 */
public final class PremiumActivity extends BaseActivity implements PurchasesUpdatedListener {
    public static final String PRODUCT_ID = "premium_subscription";

    public ViewPremiumBinding binding;
    public BillingClient billingClient;
    public List<ProductDetails> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v -> finish());
        binding.btnBuy.setOnClickListener(new DispatchClickListener(2, this, binding));
        // Registering this activity as the listener routes every purchase result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // On any other response code the product and price views keep their layout text.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void queryProducts() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_ID).setProductType(BillingClient.ProductType.SUBS).build()))
                .build();
        // The billing callback may arrive off the main thread, so the views are updated through
        // runOnUiThread.
        billingClient.queryProductDetailsAsync(params, (result, list) -> runOnUiThread(() -> {
            items = list;
            if (!items.isEmpty()) {
                ProductDetails product = items.get(0);
                binding.tvProduct.setText(product.getName());
                // Shows the first offer's first pricing phase, so the price shown is whichever
                // phase comes first in that offer.
                binding.tvPrice.setText(product.getSubscriptionOfferDetails().get(0).getPricingPhases()
                        .getPricingPhaseList().get(0).getFormattedPrice());
            }
        }));
    }

    /** A completed purchase turns premium on and ads off; anything else leaves both as they were. */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The UI is reset before the result check, so a cancelled or failed purchase also frees
        // the buy button.
        binding.loadingView.setVisibility(View.GONE);
        binding.btnBuy.setEnabled(true);
        // An OK result with a null or empty purchase list counts as no purchase.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            AppPrefs.sharedPreferences.edit().putBoolean("prefs_premium_key", true).apply();
            getSharedPreferences("Ads_Open", 0).edit().putBoolean("is_enable_ads", false).apply();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        billingClient.endConnection();
        super.onDestroy();
    }
}
