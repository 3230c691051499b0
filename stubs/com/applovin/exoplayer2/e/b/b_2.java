// Stand-in for an AppLovin SDK internal type (its bundled ExoPlayer copy), named by the R8-merged app classes
// in com.applovin.exoplayer2.a in branches the app never reaches; the AppLovin SDK is not served here.
package com.applovin.exoplayer2.e.b;

public final class b_2 {
    public static com.applovin.exoplayer2.e.h_2[] d() {
        return new com.applovin.exoplayer2.e.h_2[0];
    }
}
