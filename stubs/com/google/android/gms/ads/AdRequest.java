// Stand-in for Google Mobile Ads' AdRequest (the ad SDK is not served here; nothing is fetched from a network).
package com.google.android.gms.ads;

public class AdRequest {
    /** Set by a test to make every ad load of the stand-ins report failure; default: loads succeed. */
    public static boolean standInLoadFails = false;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
