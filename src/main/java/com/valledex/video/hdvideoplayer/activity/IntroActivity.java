/*
 * Shows the intro walkthrough as swipeable pages with a tab indicator, a next button and a
 * native-ad slot. onCreate checks the required layout children and builds the binding, then wires
 * the pager, tabs and listeners. It also records in preferences that the intro has been opened and
 * logs a screen event through the shared IntroAdState instance. onDestroy clears that instance's
 * listener, so it holds no listener once this screen is gone.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.dialog.AppPrefs;
import app.dialog.VideoUtils;

import ui.ads.IntroAdState;

import net.mediastudio.video.hdvideoplayer.R;

import app.ui.handlers.BaseActivity;
import app.ui.handlers.IntroNextListener;
import app.ui.handlers.IntroTabListener;

import app.adapters.IntroPagerAdapter;

import app.ads.AdContainerHolder;

import app.databinding.IntroBinding;

public final class IntroActivity extends BaseActivity {
    public static final int startIndex = 0;

    public IntroBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        if (sharedPreferences != null) {
            VideoUtils.applyLocaleTags(sharedPreferences.getString("key_language", "default"));
            super.onCreate(savedInstanceState);
            View inflate = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
            // missingId tracks the child being checked. A null lookup falls through to the throw
            // at the end, with that id in the message.
            int missingId = R.id.adsNative;
            View adsNative = sb.e_2.k(R.id.adsNative, inflate);
            if (adsNative != null) {
                // native_ad_container is looked up inside adsNative, not the root. Its absence
                // throws at once with its own id, and missingId is not used for it.
                FrameLayout frameLayout = (FrameLayout) sb.e_2.k(R.id.native_ad_container, adsNative);
                if (frameLayout == null) {
                    String resourceName = adsNative.getResources().getResourceName(R.id.native_ad_container);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                AdContainerHolder adContainerHolder = new AdContainerHolder((LinearLayout) adsNative, frameLayout);
                missingId = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) sb.e_2.k(R.id.tabLayout, inflate);
                if (tabLayout != null) {
                    missingId = R.id.tvNext;
                    TextView textView = (TextView) sb.e_2.k(R.id.tvNext, inflate);
                    if (textView != null) {
                        missingId = R.id.viewPager;
                        ViewPager2 viewPager2 = (ViewPager2) sb.e_2.k(R.id.viewPager, inflate);
                        if (viewPager2 != null) {
                            this.binding = new IntroBinding((ConstraintLayout) inflate, adContainerHolder, tabLayout, textView, viewPager2);
                            // The content view comes from the binding's root, which is the same
                            // inflated layout.
                            setContentView(this.binding.getRoot());
                            IntroBinding binding = this.binding;
                            if (binding == null) {
                                wc.f.h("binding");
                                throw null;
                            }
                            IntroPagerAdapter adapter = new IntroPagerAdapter(this);
                            binding.viewPager.setAdapter(adapter);
                            IntroBinding binding2 = this.binding;
                            if (binding2 == null) {
                                wc.f.h("binding");
                                throw null;
                            }
                            // A limit of 1 keeps one page on each side of the current page built
                            // in advance.
                            binding2.viewPager.setOffscreenPageLimit(1);
                            IntroBinding binding3 = this.binding;
                            if (binding3 == null) {
                                wc.f.h("binding");
                                throw null;
                            }
                            TabLayout tabs = binding3.tabLayout;
                            ViewPager2 viewPager = binding3.viewPager;
                            // The configurator is built with this activity and index 5. The
                            // mediator applies it to each tab when attach() is called.
                            com.applovin.exoplayer2.e.b.c_2 tabConfig = new com.applovin.exoplayer2.e.b.c_2(this, 5);
                            new TabLayoutMediator(tabs, viewPager, tabConfig).attach();
                            IntroBinding binding4 = this.binding;
                            if (binding4 == null) {
                                wc.f.h("binding");
                                throw null;
                            }
                            binding4.tabLayout.addOnTabSelectedListener(new IntroTabListener(this));
                            IntroBinding binding5 = this.binding;
                            if (binding5 == null) {
                                wc.f.h("binding");
                                throw null;
                            }
                            // The next button gets IntroNextListener index 0 with this activity.
                            binding5.tvNext.setOnClickListener(new IntroNextListener(this, 0));
                            SharedPreferences sharedPreferences2 = AppPrefs.sharedPreferences;
                            if (sharedPreferences2 == null) {
                                wc.f.h("sharedPreferences");
                                throw null;
                            }
                            // Set on every creation of this screen, not only the first.
                            sharedPreferences2.edit().putBoolean("open_intro_view", true).apply();
                            IntroAdState.Holder.INSTANCE.logScreenEvent(this, null, "screen_intro");
                            return;
                        }
                    }
                }
            }
            String resourceName = inflate.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        wc.f.h("sharedPreferences");
        throw null;
    }

    @Override
    public final void onDestroy() {
        // The listener is cleared after the base teardown, so the shared IntroAdState no longer
        // holds a listener once this activity is destroyed.
        super.onDestroy();
        IntroAdState.Holder.INSTANCE.listener = null;
    }
}
