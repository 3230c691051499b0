/*
 * Packs many unrelated single-method callbacks into one class: the constructor stores an int code,
 * and each interface method switches on it to pick that code's behaviour. Player-related codes
 * build extractor arrays or restore objects from a Bundle, code 0 parses a JSON object into a
 * builder, codes 19 and 20 feed database lists to a subscriber, and the listed accept codes log
 * errors under a screen tag. evaluate and invoke ignore the code entirely. Because every switch
 * has a default branch, a code meant for one interface still produces some result when another
 * interface method is called.
 */
package com.applovin.exoplayer2.a;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;

import app.dialog.AppContainer;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.az;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h_2;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class m_2 implements com.applovin.exoplayer2.l.p_2.b_2, g_2.a_2, h_2, com.applovin.exoplayer2.e.l_2,
        com.applovin.exoplayer2.g.e.g_2.a_2, zb.b_2, wb.c_2, w8.a_2.a_3, v4.e_2, jd.b_2, jd.l_2 {
    // Selects which of the merged callback variants this instance performs.
    public final int c;

    @Override
    public void accept(Object o) {
        switch (c) {
            case 6:
                ((com.applovin.exoplayer2.d.g_2.a_2) o).b();
                return;
            case 14:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error delete data + ", e.getMessage(), "FavoriteActivity");
                    return;
                }
            case 15:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error delete data + ", e.getMessage(), "FavoriteActivity");
                    return;
                }
            case 16:
                {
                    Throwable e = (Throwable) o;
                    // Case 16 takes the throwable but logs only a fixed debug line, dropping its
                    // message.
                    Log.d("TAG", "showFolderWithRx: ");
                    return;
                }
            case 17:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error init data + ", e.getMessage(), "LauncherActivity");
                    return;
                }
            case 18:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error init data + ", e.getMessage(), "tag");
                    return;
                }
            case 22:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error delete data + ", e.getMessage(), "SearchActivity");
                    return;
                }
            case 23:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error rename data + ", e.getMessage(), "SearchActivity");
                    return;
                }
            case 24:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error delete data + ", e.getMessage(), "SearchActivity");
                    return;
                }
            case 25:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error rename data + ", e.getMessage(), "SearchActivity");
                    return;
                }
            case 26:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error init data + ", e.getMessage(), "SearchActivity");
                    return;
                }
            case 27:
                {
                    Throwable e = (Throwable) o;
                    android.support.v4.media.session.a_2.p("error init data + ", e.getMessage(), "SearchActivity");
                    return;
                }
            case 28:
                {
                    Throwable e = (Throwable) o;
                    String tag = "PlaylistHelper";
                    android.support.v4.media.session.a_2.p("error add playlist data + ", e.getMessage(), tag);
                    return;
                }
            default:
                {
                    Throwable e = (Throwable) o;
                    String tag = "MainDispatcher";
                    android.support.v4.media.session.a_2.p("error delete data + ", e.getMessage(), tag);
                    return;
                }
        }
    }

    @Override
    public Object c(JsonReader reader) throws IOException {
        switch (c) {
            case 0:
                {
                    v8.d_2.a_2 builder = new v8.d_2.a_2();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        // Each known name fills one builder slot: libraryName goes to b, arch to a
                        // and buildId to c; for example {"arch":"x86","v":1,"buildId":"7"} sets a
                        // and c, skips v and leaves b untouched.
                        switch (name) {
                            case "libraryName":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null libraryName");
                                    }
                                    builder.b = value;
                                    // This continue resumes the while loop rather than the switch,
                                    // so the next name is read.
                                    continue;
                                }
                            case "arch":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null arch");
                                    }
                                    builder.a = value;
                                    continue;
                                }
                            case "buildId":
                                {
                                    String value = reader.nextString();
                                    if (value == null) {
                                        throw new NullPointerException("Null buildId");
                                    }
                                    builder.c = value;
                                    continue;
                                }
                            default:
                                // skipValue consumes an unknown value whole, nested objects or
                                // arrays included, keeping the reader aligned on the next name.
                                reader.skipValue();
                                continue;
                        }
                    }
                    // endObject is valid only after hasNext turns false, which the loop
                    // guarantees.
                    reader.endObject();
                    return builder.a();
                }
            default:
                return w8.a_2.a(reader);
        }
    }

    @Override
    public void g(ec.b_2.a_2 subscriber) {
        switch (c) {
            case 19:
                {
                    subscriber.d(CollectionsKt.toMutableList(AppContainer.AppContainerHolder.VideoRepository.playlistDao().getPlaylists()));
                    return;
                }
            case 20:
                {
                    subscriber.d(CollectionsKt.toMutableList(AppContainer.AppContainerHolder.VideoRepository.videoDao().getVideos()));
                    return;
                }
            default:
                {
                    subscriber.d(CollectionsKt.toMutableList(AppContainer.AppContainerHolder.VideoRepository.videoDao().getSearchHistory()));
                    return;
                }
        }
    }

    /**
     * The code is stored unchecked and never changes, so one instance takes the same branch in
     * every method.
     */
    public m_2(int i) {
        c = i;
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (c) {
            case 7:
                return b0_2.a(this, uri, map);
            case 9:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (c) {
            case 7:
                return com.applovin.exoplayer2.e.b.b_2.d();
            case 9:
                return com.applovin.exoplayer2.e.i.c_2.b();
            default:
                return b0_2.b();
        }
    }

    @Override
    public boolean evaluate(int value, int time, int alpha, int hue, int intensity) {
        return com.applovin.exoplayer2.e.f.d_2.f(value, time, alpha, hue, intensity);
    }

    @Override
    public g_2 fromBundle(Bundle data) {
        switch (c) {
            case 1:
                return ab_2.b(data);
            case 2:
                return am.b(data);
            case 3:
                return ax.c(data);
            case 4:
                return az.c(data);
            case 5:
                return ba_2.b(data);
            case 11:
                return com.applovin.exoplayer2.h.a.a_2.a_3.b(data);
            case 12:
                return com.applovin.exoplayer2.m.o_2.b(data);
            default:
                return com.applovin.exoplayer2.x_2.c(data);
        }
    }

    @Override
    public void invoke(Object o, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.i0((b_2) o, flags);
    }
}
