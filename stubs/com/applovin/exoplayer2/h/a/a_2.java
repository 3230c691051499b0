// Stand-in for an AppLovin SDK internal type (its bundled ExoPlayer copy), named by the R8-merged app classes
// in com.applovin.exoplayer2.a in branches the app never reaches; the AppLovin SDK is not served here.
package com.applovin.exoplayer2.h.a;

public final class a_2 {
    public static final class a_3 implements com.applovin.exoplayer2.g_2 {
        public static a_3 b(android.os.Bundle bundle) {
            return new a_3();
        }
    }
}
