// Stand-in for an AppLovin SDK internal type (its bundled ExoPlayer copy), named by the R8-merged app classes
// in com.applovin.exoplayer2.a in branches the app never reaches; the AppLovin SDK is not served here.
package com.applovin.exoplayer2.e;

public interface l_2 {
    h_2[] createExtractors();

    h_2[] a(android.net.Uri uri, java.util.Map map);
}
