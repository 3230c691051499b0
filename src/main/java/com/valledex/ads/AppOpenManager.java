/*
 * Keeps app-open ad state for the whole application. It records which activity is in front through
 * the activity callbacks and observes the process lifecycle. It also requests a portrait app-open
 * ad using the ad unit id from string resources. loadAd skips the request while isAdAvailable
 * reports a fresh ad, and that check holds only when appOpenAd and loadTime have both been set.
 */
package com.valledex.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import net.mediastudio.video.hdvideoplayer.R;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd;

    public final Application application;
    public  AppOpenAd appOpenAd = null;
    public Activity currentActivity;

    public  AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;

    public ShowListener listener;

    public  interface ShowListener{
        void onAdClosed();
    }

    /**
     * Registers this instance for both activity callbacks and process lifecycle events, so every
     * instance created receives all of them. currentActivity stays null until the next activity
     * starts or resumes.
     */
    public AppOpenManager(Application myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // observe the lifecycle of the whole process
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        if(isAdAvailable()){
            return;
        }
        loadCallback = new  AppOpenAd.AppOpenAdLoadCallback() {
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = application.getString(R.string.id_admob_open_ads);
        AppOpenAd.load(application, adUnitId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Check if ad exists and was loaded less than four hours ago.
     */
    public boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000. While loadTime is still 0, the difference is the
        // whole epoch time in milliseconds, far above the limit, so the result is false even when
        // appOpenAd is non-null.
        return appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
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
        // Clears the reference when any activity is destroyed, not only the current one.
        // currentActivity can therefore be null until another activity starts or resumes.
        currentActivity = null;
    }

}
