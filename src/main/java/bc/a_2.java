package bc;

import io.reactivex.rxjava3.functions.Action;

/** RxJava 3 Functions under the shrinker's name; b is EMPTY_ACTION. */
public final class a_2 {
    public static final a_3 b = new a_3();

    /** Functions.EmptyAction: does nothing. */
    public static final class a_3 implements Action {
        @Override
        public void run() {
        }
    }
}
