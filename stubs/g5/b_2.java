// Stand-in for a Firebase SDK internal type under the name the app's build gives it (Firebase is not served
// here), named by the R8-merged app classes in branches the app never reaches.
package g5;

public final class b_2 {
    public interface a_2 {
        Object e();
    }
}
