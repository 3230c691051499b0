// Stand-in for a Firebase SDK internal type under the name the app's build gives it (Firebase is not served
// here), named by the R8-merged app classes in branches the app never reaches.
package v8;

public final class d_2 {
    public static final class a_2 {
        public String a;
        public String b;
        public String c;

        public d_2 a() {
            return new d_2();
        }
    }
}
