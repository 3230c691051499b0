package d.b.a.a;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import app.media.NameWrapper;

/** The shrinker's outlines: k joins two strings, s starts a builder, z logs an error, y posts an event. */
public final class a {
    public static String k(String a, String b) {
        return a + b;
    }

    public static StringBuilder s(String start) {
        return new StringBuilder(start);
    }

    public static void y(String name, EventBus bus) {
        bus.post(new NameWrapper(name));
    }

    public static void z(Throwable throwable, StringBuilder message, String tag) {
        message.append(throwable);
        Log.e(tag, message.toString());
    }
}
