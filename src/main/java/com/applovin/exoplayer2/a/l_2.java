/*
 * Captures an event time and flag, then on invoke forwards both with the listener to a static a_2
 * method.
 */
package com.applovin.exoplayer2.a;

public final class l_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    // Selects which a_2 callback this instance forwards to.
    public final int c;
    public final b_2.a_2 d;
    public final boolean e;

    public l_2(b_2.a_2 eventTime, boolean flag, int i) {
        c = i;
        d = eventTime;
        e = flag;
    }

    @Override
    public final void invoke(Object listener) {
        // Only 0 picks O; any other value, negative included, goes to i.
        switch (c) {
            case 0:
                a_2.O(d, e, (b_2) listener);
                return;
            default:
                a_2.i(d, e, (b_2) listener);
                return;
        }
    }
}
