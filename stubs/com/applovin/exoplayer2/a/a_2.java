// Stand-in for an AppLovin SDK internal type (its bundled ExoPlayer copy), named by the R8-merged app classes
// in com.applovin.exoplayer2.a in branches the app never reaches; the AppLovin SDK is not served here.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;

public final class a_2 {
    public static void i0(b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
    }

    public static void E(b_2.a_2 eventTime, String name, b_2 listener) {
    }

    public static void v(b_2.a_2 eventTime, com.applovin.exoplayer2.m.o_2 size, b_2 listener) {
    }

    public static void f0(b_2.a_2 eventTime, int reason, an.e_2 oldPosition, an.e_2 newPosition, b_2 listener) {
    }

    public static void e0(b_2.a_2 eventTime, com.applovin.exoplayer2.ab_2 item, int reason, b_2 listener) {
    }
}
