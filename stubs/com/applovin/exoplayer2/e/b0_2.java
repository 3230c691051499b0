// Stand-in for an AppLovin SDK internal type (its bundled ExoPlayer copy), named by the R8-merged app classes
// in com.applovin.exoplayer2.a in branches the app never reaches; the AppLovin SDK is not served here.
package com.applovin.exoplayer2.e;

public final class b0_2 {
    public static h_2[] a(l_2 factory, android.net.Uri uri, java.util.Map map) {
        return factory.createExtractors();
    }

    public static h_2[] b() {
        return new h_2[0];
    }
}
