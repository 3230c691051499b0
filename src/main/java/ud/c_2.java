package ud;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus under the shrinker's name: b() is getDefault(), e is post. Every call goes to the one
 * default bus, which the other screens use by its own name.
 */
public final class c_2 {
    static final c_2 DEFAULT = new c_2();

    public static c_2 b() {
        return DEFAULT;
    }

    public void e(Object event) {
        EventBus.getDefault().post(event);
    }
}
