package com.applovin.exoplayer2;

import android.util.Log;

/**
 * The app's error consumers of its background chains, merged by R8; kind names the chain. Each
 * logs the error.
 */
public final class a0_2 implements zb.b_2 {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        Log.e("a0_2", "error " + kind, (Throwable) obj);
    }
}
