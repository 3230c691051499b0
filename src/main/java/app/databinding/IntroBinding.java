/*
 * Bundles the intro screen's views: the pager and its tabs, the next button, and the native-ad
 * area. It takes them ready-made and only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ads.AdContainerHolder;
import b2.a_2;

/**
 * Views of activity_intro. IntroActivity finds them and builds this binding.
 */
public final class IntroBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The ad area is itself a binding, so its frame is reached as adsNative.nativeAdContainer.
     */
    public final AdContainerHolder adsNative;
    public final TabLayout tabLayout;
    public final TextView tvNext;
    public final ViewPager2 viewPager;

    /**
     * Arguments follow the field order, with the ad holder built before this binding.
     */
    public IntroBinding(@NonNull ConstraintLayout rootView, AdContainerHolder adsNative, TabLayout tabLayout,
            TextView tvNext, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adsNative = adsNative;
        this.tabLayout = tabLayout;
        this.tvNext = tvNext;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
