// Stand-in for an AppLovin SDK internal type (its bundled ExoPlayer copy), named by the R8-merged app classes
// in com.applovin.exoplayer2.a in branches the app never reaches; the AppLovin SDK is not served here.
package com.applovin.exoplayer2.d;

public final class g_2 {
    public interface a_2 {
        void b();
    }
}
