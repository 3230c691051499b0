package com.valledex.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import d.g.b.b.m1.e;
import d.g.b.c.a.v.a;
import d.g.b.c.e.a.bb;
import d.g.b.c.e.a.ek2;
import d.g.b.c.e.a.en2;
import d.g.b.c.e.a.fn2;
import d.g.b.c.e.a.jk2;
import d.g.b.c.e.a.ll2;
import d.g.b.c.e.a.ok2;
import d.g.b.c.e.a.uk2;
import d.g.b.c.e.a.wf2;
import d.g.b.c.e.a.xj2;
import d.g.b.c.e.a.zj2;

import java.util.Date;

import net.mediastudio.video.hdvideoplayer.R;

import t.r.h;
import t.r.q;
import t.r.r;

/**
 * Tracks the visible activity through activity lifecycle callbacks and holds at most one app-open
 * ad, which counts as usable for four hours after loadTime.
 */
public class AppOpenManager implements h, Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd;

    public final Application application;
    public  a appOpenAd = null;
    public Activity currentActivity;

    public  a.a_2 loadCallback;
    public long loadTime = 0;

    public ShowListener listener;

    public  interface ShowListener{
        void onAdClosed();
    }

    /**
     * Registers itself in the constructor, so every new instance adds another set of activity
     * callbacks and another process lifecycle observer.
     */
    public AppOpenManager(Application myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // observe the lifecycle of the whole process
        r.j.g.a(this);
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // A held ad younger than four hours is kept. A new load starts only when no ad is held or
        // the held one has expired.
        if(isAdAvailable()){
            return;
        }
        loadCallback = new  a.a_2() {
        };
        en2 request = new en2();
        request.d.add("YOUR_TEST_DEVICE_ID");
        fn2 adRequest = new  fn2(request);
        String adUnitId = application.getString(R.string.id_admob_open_ads);
        Application context = application;
        a.a_2 callback = loadCallback;
        e.k(context, "Context cannot be null.");
        e.k(adUnitId, "adUnitId cannot be null.");
        bb adapterCreator = new bb();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            zj2 adSize = zj2.y();
            jk2 adClient = uk2.j.b;
            ll2 adManager = (ll2) new ok2(adClient, context, adSize, adUnitId, adapterCreator).b(context, false);
            adManager.I3(new ek2(1));
            adManager.B3(new wf2(callback, adUnitId));
            adManager.R2(xj2.a(context, adRequest));
        } catch (RemoteException remoteException) {
            d.g.b.c.a.z.a.v2("#007 Could not call remote method.", remoteException);
        }
    }

    /**
     * Check if ad exists and was loaded less than four hours ago.
     */
    public boolean isAdAvailable() {
        // 14400000 ms = 4 h × 3600 s × 1000 ms. Both sides are epoch milliseconds. A null
        // appOpenAd always reports unavailable, whatever loadTime holds.
        return appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    @q(t.r.e.a.ON_START)
    public void onStart() {
        Log.d("AppOpenManager", "onStart");
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed overwrite the reference, so it follows whichever activity came
        // to the front last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, not only the one stored, so currentActivity
        // can be null while another activity is still in front.
        currentActivity = null;
    }

}
