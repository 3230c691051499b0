package com.valledex.ads;

import t.r.d_2;
import t.r.e;
import t.r.i;
import t.r.n;

/**
 * Forwards only ON_START to the manager. onAny dispatches and every other event are dropped.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {
  public final AppOpenManager mReceiver;

  public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void  a(i owner, e.a event, boolean onAny, n logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == e.a.ON_START) {
      if (hasLogger) {
        // skip when onStart was already delivered through this logger
        Integer calls = logger.a.get("onStart");
        int mask = calls != null ? calls : 0;
        // Bit 1 records that onStart ran. Any other bits already stored are kept by the OR below.
        boolean wasCalled = (mask & 1) != 0;
        logger.a.put("onStart", mask | 1);
        if (wasCalled) {
          return;
        }
      }
      mReceiver.onStart();
    }
  }
}
