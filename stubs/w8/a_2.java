// Stand-in for a Firebase SDK internal type under the name the app's build gives it (Firebase is not served
// here), named by the R8-merged app classes in branches the app never reaches.
package w8;

public final class a_2 {
    public interface a_3 {
        Object c(android.util.JsonReader reader) throws java.io.IOException;
    }

    public static Object a(android.util.JsonReader reader) throws java.io.IOException {
        reader.skipValue();
        return null;
    }
}
