// Stand-in for a Firebase SDK internal type under the name the app's build gives it (Firebase is not served
// here), named by the R8-merged app classes in branches the app never reaches.
package e5;

public final class j_2 {
    public final Store c = new Store();
    public final Scheduler d = new Scheduler();

    public static final class Store {
        public Object Y(y4.s_2 context) {
            return null;
        }
    }

    public static final class Scheduler {
        public void a(y4.s_2 context, int attempt) {
        }
    }
}
