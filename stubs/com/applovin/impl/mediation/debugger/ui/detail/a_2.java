// Stand-in for an AppLovin SDK internal type (its mediation debugger), named by the R8-merged app classes in
// branches the app never reaches; the AppLovin SDK is not served here.
package com.applovin.impl.mediation.debugger.ui.detail;

public final class a_2 {
    public static void c(com.applovin.impl.mediation.debugger.ui.d.c_2 list, com.applovin.impl.mediation.debugger.b.a.a_2 adUnit,
            com.applovin.impl.mediation.debugger.b.a.b_2 network, com.applovin.impl.sdk.o_2 sdk,
            com.applovin.mediation.MaxDebuggerAdUnitDetailActivity activity) {
    }
}
