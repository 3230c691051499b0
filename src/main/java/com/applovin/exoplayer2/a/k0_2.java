/*
 * Collects empty static method bodies, one per listener callback, each taking the b_2 listener as
 * its first argument followed by the event data. Every method returns at once without reading or
 * changing any argument, so a call has no side effects and does not throw even when arguments are
 * null. Several methods share an identical parameter list and differ only by name, so the name,
 * not the signature, decides which callback a caller is stubbing. Deprecated entries sit beside
 * variants that carry more data.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad_2;

import java.io.IOException;

/**
 * Default no-op bodies for the b_2 listener callbacks.
 */
public final class k0_2 {
    /**
     * Same parameter list as Q; the two differ only by name, so swapping them at a call site still
     * compiles.
     */
    public static void A(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, h_2 reuseEvaluation) {}

    /**
     * B, R, b0 and g0 all take just an Exception after the event time; none inspects it, so
     * passing null is harmless here.
     */
    public static void B(b_2 listener, b_2.a_2 eventTime, Exception error) {}

    public static void C(b_2 listener, b_2.a_2 eventTime, Object output, long renderTimeMs) {}

    public static void D(b_2 listener, b_2.a_2 eventTime, String decoderName) {}

    /**
     * This deprecated form carries only the initialization duration; F takes the same leading
     * string plus the initialized timestamp before the duration.
     */
    @Deprecated
    public static void E(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializationDurationMs) {}

    public static void F(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {}

    public static void G(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

    @Deprecated
    public static void H(b_2 listener, b_2.a_2 eventTime, boolean playWhenReady, int playbackState) {}

    public static void I(b_2 listener, an player, b_2.b_3 events) {}

    @Deprecated
    public static void J(b_2 listener, b_2.a_2 eventTime) {}

    public static void K(b_2 listener, b_2.a_2 eventTime, int state) {}

    /**
     * Nothing checks the sign or range of the size or the two millisecond values.
     */
    public static void L(b_2 listener, b_2.a_2 eventTime, int size, long durationMs, long elapsedMs) {}

    /**
     * The deprecated M and h share this trackType-plus-counters signature, while N, Z, f0 and s
     * take the counters without a track type.
     */
    @Deprecated
    public static void M(b_2 listener, b_2.a_2 eventTime, int trackType, com.applovin.exoplayer2.c.e_2 counters) {}

    public static void N(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters) {}

    public static void O(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo,
            com.applovin.exoplayer2.h.m_2 mediaLoadData) {}

    @Deprecated
    public static void P(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format) {}

    public static void Q(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, h_2 reuseEvaluation) {}

    public static void R(b_2 listener, b_2.a_2 eventTime, Exception error) {}

    public static void S(b_2 listener, b_2.a_2 eventTime, String decoderName) {}

    /**
     * T and U repeat the E and F pair, short deprecated form first, with identical parameter
     * lists.
     */
    @Deprecated
    public static void T(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializationDurationMs) {}

    public static void U(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {}

    public static void V(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

    /**
     * W pairs playWhenReady with a reason, while the deprecated H pairs it with a playback state;
     * both values are ignored.
     */
    public static void W(b_2 listener, b_2.a_2 eventTime, boolean playWhenReady, int reason) {}

    @Deprecated
    public static void X(b_2 listener, b_2.a_2 eventTime) {}

    public static void Y(b_2 listener, b_2.a_2 eventTime, int state) {}

    public static void Z(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters) {}

    @Deprecated
    public static void a(b_2 listener, b_2.a_2 eventTime) {}

    public static void a0(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo,
            com.applovin.exoplayer2.h.m_2 mediaLoadData) {}

    public static void b(b_2 listener, b_2.a_2 eventTime, float volume) {}

    public static void b0(b_2 listener, b_2.a_2 eventTime, Exception error) {}

    public static void c(b_2 listener, b_2.a_2 eventTime, int state) {}

    public static void c0(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

    public static void d(b_2 listener, b_2.a_2 eventTime, int width, int height) {}

    public static void d0(b_2 listener, b_2.a_2 eventTime) {}

    /**
     * The deprecated e takes width, height, rotation and pixel ratio, d takes only width and
     * height, and y takes a single o_2 size object.
     */
    @Deprecated
    public static void e(b_2 listener, b_2.a_2 eventTime, int width, int height, int rotationDegrees,
            float pixelRatio) {}

    @Deprecated
    public static void e0(b_2 listener, b_2.a_2 eventTime, int state) {}

    public static void f(b_2 listener, b_2.a_2 eventTime, int count, long durationMs) {}

    public static void f0(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters) {}

    /**
     * g has the same int, long, long parameter types as L, so the compiler cannot catch a swap
     * between them.
     */
    public static void g(b_2 listener, b_2.a_2 eventTime, int loadTimeMs, long bytesLoaded, long bitrateEstimate) {}

    public static void g0(b_2 listener, b_2.a_2 eventTime, Exception error) {}

    @Deprecated
    public static void h(b_2 listener, b_2.a_2 eventTime, int trackType, com.applovin.exoplayer2.c.e_2 counters) {}

    @Deprecated
    public static void h0(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

    @Deprecated
    public static void i(b_2 listener, b_2.a_2 eventTime, int trackType, com.applovin.exoplayer2.v_2 format) {}

    public static void i0(b_2 listener, b_2.a_2 eventTime) {}

    @Deprecated
    public static void j(b_2 listener, b_2.a_2 eventTime, int trackType, String decoderName,
            long initializationDurationMs) {}

    public static void j0(b_2 listener, b_2.a_2 eventTime, int state) {}

    public static void k(b_2 listener, b_2.a_2 eventTime, long positionMs) {}

    public static void k0(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

    /**
     * l takes a long then an int, the reverse of f, so the argument order tells the two apart at
     * compile time.
     */
    public static void l(b_2 listener, b_2.a_2 eventTime, long durationMs, int count) {}

    public static void l0(b_2 listener, b_2.a_2 eventTime) {}

    public static void m(b_2 listener, b_2.a_2 eventTime, ab_2 mediaItem, int reason) {}

    public static void m0(b_2 listener, b_2.a_2 eventTime, int state) {}

    public static void n(b_2 listener, b_2.a_2 eventTime, ac_2 mediaMetadata) {}

    public static void n0(b_2 listener, b_2.a_2 eventTime) {}

    public static void o(b_2 listener, b_2.a_2 eventTime, ak error) {}

    public static void o0(b_2 listener, b_2.a_2 eventTime) {}

    public static void p(b_2 listener, b_2.a_2 eventTime, am parameters) {}

    public static void q(b_2 listener, b_2.a_2 eventTime, an.a_2 commands) {}

    /**
     * r receives the old and new position plus an int reason; none of the three is compared or
     * stored.
     */
    public static void r(b_2 listener, b_2.a_2 eventTime, an.e_2 oldPosition, an.e_2 newPosition, int reason) {}

    public static void s(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters) {}

    public static void t(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata) {}

    public static void u(b_2 listener, b_2.a_2 eventTime, ad_2 trackGroups,
            com.applovin.exoplayer2.j.h_2 trackSelections) {}

    public static void v(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo,
            com.applovin.exoplayer2.h.m_2 mediaLoadData) {}

    /**
     * w adds an IOException and a cancel flag to the load info and media data that O, a0 and v
     * take; those three share one signature.
     */
    public static void w(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo,
            com.applovin.exoplayer2.h.m_2 mediaLoadData, IOException error, boolean wasCanceled) {}

    public static void x(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoadData) {}

    public static void y(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.m.o_2 videoSize) {}

    @Deprecated
    public static void z(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format) {}
}
