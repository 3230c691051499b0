package androidx.fragment.app;

import app.media.NameWrapper;

/** The shrinker's outline of bus.post(new NameWrapper(name)). */
public final class y_2 {
    public static void r(String name, ud.c_2 bus) {
        bus.e(new NameWrapper(name));
    }
}
