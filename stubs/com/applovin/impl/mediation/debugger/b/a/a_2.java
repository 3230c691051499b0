// Stand-in for an AppLovin SDK internal type (its mediation debugger), named by the R8-merged app classes in
// branches the app never reaches; the AppLovin SDK is not served here.
package com.applovin.impl.mediation.debugger.b.a;

public final class a_2 {
}
