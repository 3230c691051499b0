// Stand-in for an AppLovin SDK internal type (its mediation debugger), named by the R8-merged app classes in
// branches the app never reaches; the AppLovin SDK is not served here.
package com.applovin.impl.mediation.debugger.ui.a;

public final class d_2 {
    public static void b(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, com.applovin.impl.sdk.o_2 sdk,
            com.applovin.mediation.MaxDebuggerAdUnitDetailActivity activity) {
    }
}
