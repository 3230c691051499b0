package x.a.a;

import org.greenrobot.eventbus.EventBus;

/** EventBus under the shrinker's name; b() is getDefault(). */
public final class c {
    public static EventBus b() {
        return EventBus.getDefault();
    }
}
