// Stand-in for Google Play Billing's Purchase (not served here): made only when a test sets
// BillingClient.standInPaid.
package com.android.billingclient.api;

public final class Purchase {
}
