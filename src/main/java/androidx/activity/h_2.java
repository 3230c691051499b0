package androidx.activity;

import app.media.VideoModel;

/** The shrinker's outlines of string joins, a hashCode step and a url update (not androidx.activity API). */
public final class h_2 {
    public static int d(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }

    public static String f(String a, String b, String c) {
        return a + b + c;
    }

    public static void l(Object folder, String name, VideoModel video) {
        video.setUrl(folder + name);
    }
}
