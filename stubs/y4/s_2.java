// Stand-in for a Firebase SDK internal type under the name the app's build gives it (Firebase is not served
// here), named by the R8-merged app classes in branches the app never reaches.
package y4;

public final class s_2 {
}
