/*
 * Builds the home screen, which has a tabbed video pager, a top toolbar, a bottom navigation row
 * and a back-press flow that ends in either a rating prompt or an exit confirmation. onCreate
 * checks that the inflated layout has every required child and wraps them in a binding. It then
 * calls setupPager, wires the click listeners and restores the view-toggle state. Later calls such
 * as updateViewToggle, loadContent and onResume read the binding field, so they must run after
 * onCreate has set it. AppPrefs.sharedPreferences must be set before this activity is created, or
 * each method that reads it throws.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.fragments.StoragePermissionDialog;
import rate.RateDialog;

import com.applovin.exoplayer2.a.m_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.loaders.ContentLoader;

import app.media.VideoModel;

import app.dialog.AppPrefs;
import app.dialog.VideoUtils;

import ui.ads.IntroAdState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.BaseActivity;
import app.ui.handlers.BindingTabListener;
import app.ui.handlers.CancelClickListener;
import app.ui.handlers.ContentSource;
import app.ui.handlers.NavClickListener;
import app.ui.handlers.TabConfigurator;
import app.ui.handlers.ToolClickListener;
import app.ui.handlers.TouchListener;
import app.ui.handlers.ViewClickListener;

import wb.b_2;

import app.adapters.HomePagerAdapter;

import app.databinding.HomeScreenBinding;

public final class HomeScreenActivity extends BaseActivity implements ContentLoader {
    public HomeScreenBinding binding;
    public PopupWindow popupWindow;
    /**
     * Fixed at construction from the running API level. Below 33 it is WRITE_EXTERNAL_STORAGE, and
     * from 33 up it is READ_MEDIA_VIDEO. setupPager checks this single permission.
     */
    public final String storagePermission;
    public final ArrayList pagerItems = new ArrayList();
    public final ArrayList selectedItems = new ArrayList();
    public List<VideoModel> entries;
    public List<VideoModel> videoList = new ArrayList();

    public HomeScreenActivity() {
        storagePermission = Build.VERSION.SDK_INT < 33 ? "android.permission.WRITE_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_VIDEO";
    }

    /**
     * Syncs the change-view icon with the "get_change_view" preference. The icon is selected only
     * when the stored value is false, so an unset key (default true) leaves it unselected.
     */
    public final void updateViewToggle() {
        HomeScreenBinding binding = this.binding;
        // Both guards end in throw null, so the method never goes past them when the binding or
        // the preferences are missing.
        if (binding == null) {
            wc.f.h("binding");
            throw null;
        }
        ImageView imageView = binding.ivChangeView;
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        if (sharedPreferences != null) {
            imageView.setSelected(!sharedPreferences.getBoolean("get_change_view", true));
        } else {
            wc.f.h("sharedPreferences");
            throw null;
        }
    }

    /**
     * Builds the tab pager. The permission check only adds a dialog on top and does not block
     * setup, so the adapter and tabs are attached whether the permission is granted or not.
     */
    public final void setupPager() {
        HomeScreenBinding binding = this.binding;
        if (binding == null) {
            wc.f.h("binding");
            throw null;
        }
        // The dialog is made non-cancelable, so back presses and outside touches cannot dismiss
        // it.
        if (ContextCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_DENIED) {
            StoragePermissionDialog dialog = new StoragePermissionDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
        HomePagerAdapter adapter = new HomePagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        // attach() links tab selection and page swipes both ways. TabConfigurator receives this
        // activity and is applied to each tab as it is created.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabConfigurator(this)).attach();
    }

    /**
     * Shows the exit confirmation, with an optional native ad inside it. Every step after the
     * window setup runs only while the activity is neither finishing nor destroyed. This includes
     * the ad and both button listeners, so a late call builds the dialog but never shows it.
     */
    public final void showExitDialog() {
        Dialog exitBuilder = new Dialog(this);
        // Feature id 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        exitBuilder.requestWindowFeature(1);
        Window window = exitBuilder.getWindow();
        if (window != null) {
            // A ColorDrawable with color 0 is fully transparent, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        exitBuilder.setContentView(R.layout.dialog_exit_confirm);
        Window window2 = exitBuilder.getWindow();
        if (window2 != null) {
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height sized
            // to the content.
            window2.setLayout(-1, -2);
        }
        if (!isFinishing() && !isDestroyed()) {
            exitBuilder.show();
            IntroAdState adState = IntroAdState.Holder.INSTANCE;
            View view = exitBuilder.findViewById(R.id.native_exit);
            wc.f.d(view, "exitBuilder.findViewById(R.id.native_exit)");
            // The exit native ad is shown only when ads are enabled, the remote flag is on and an ad is loaded
            showNative: {
                if (getSharedPreferences("Ads_Open", 0).getBoolean("is_enable_ads", true)
                        && config.RemoteConfig.getInstance().isEnabled("is_show_native_exit_dialog")) {
                    NativeAd nativeAd = adState.nativeAd;
                    if (nativeAd != null) {
                        // The ad layout is inflated with no parent. The required-child chain that
                        // follows then checks it.
                        View adLayout = getLayoutInflater().inflate(R.layout.ad_small_native_admob, null, false);
                        // missingId always holds the id currently being checked. If a lookup
                        // returns null, the chain unwinds to the throw below with that id. For
                        // example, if ad_headline is absent, missingId is ad_headline and the
                        // exception names it.
                        int missingId = R.id.ad_advertiser;
                        if ((TextView) sb.e_2.k(R.id.ad_advertiser, adLayout) != null) {
                            missingId = R.id.ad_app_icon;
                            if ((ImageView) sb.e_2.k(R.id.ad_app_icon, adLayout) != null) {
                                missingId = R.id.ad_call_to_action;
                                if ((AppCompatButton) sb.e_2.k(R.id.ad_call_to_action, adLayout) != null) {
                                    missingId = R.id.ad_headline;
                                    if ((TextView) sb.e_2.k(R.id.ad_headline, adLayout) != null) {
                                        missingId = R.id.ad_notification_view;
                                        if ((TextView) sb.e_2.k(R.id.ad_notification_view, adLayout) != null) {
                                            missingId = R.id.ad_stars;
                                            if ((RatingBar) sb.e_2.k(R.id.ad_stars, adLayout) != null) {
                                                missingId = R.id.background;
                                                if ((ConstraintLayout) sb.e_2.k(R.id.background, adLayout) != null) {
                                                    missingId = R.id.content;
                                                    if ((ConstraintLayout) sb.e_2.k(R.id.content, adLayout) != null) {
                                                        missingId = R.id.ll_headline;
                                                        if ((LinearLayout) sb.e_2.k(R.id.ll_headline, adLayout) != null) {
                                                            missingId = R.id.row_two;
                                                            if ((LinearLayout) sb.e_2.k(R.id.row_two, adLayout) != null) {
                                                                if ((NativeAdView) sb.e_2.k(R.id.unifiedAdView, adLayout) != null) {
                                                                    // Once every child is present, the root of the ad
                                                                    // layout is used as a CardView. The NativeAdView
                                                                    // inside it is filled and then placed in the
                                                                    // dialog's container.
                                                                    View cardView = (CardView) adLayout;
                                                                    wc.f.d(cardView, "binding.root");
                                                                    View adViewFound = cardView.findViewById(R.id.unifiedAdView);
                                                                    wc.f.d(adViewFound, "cardView.findViewById(R.id.unifiedAdView)");
                                                                    NativeAdView adView = (NativeAdView) adViewFound;
                                                                    View containerFound = view.findViewById(R.id.native_ad_container);
                                                                    wc.f.d(containerFound, "view.findViewById(R.id.native_ad_container)");
                                                                    ViewGroup container = (FrameLayout) containerFound;
                                                                    IntroAdState.populateNativeAdView(nativeAd, adView);
                                                                    // The container is cleared first, so repeated calls
                                                                    // never stack more than one ad card.
                                                                    container.removeAllViews();
                                                                    container.addView(cardView);
                                                                    // Leaving the labelled block here skips the throw.
                                                                    // The throw is reachable only when a required child
                                                                    // is missing.
                                                                    break showNative;
                                                                }
                                                                missingId = R.id.unifiedAdView;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // When ads are off, the remote flag is off or no ad is loaded, the block
                        // exits without reaching this throw. The dialog then shows without an ad.
                        String resourceName = adLayout.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
            View view2 = exitBuilder.findViewById(R.id.tvCancel);
            wc.f.d(view2, "exitBuilder.findViewById(R.id.tvCancel)");
            TextView tvCancel = (TextView) view2;
            View view3 = exitBuilder.findViewById(R.id.tvExit);
            wc.f.d(view3, "exitBuilder.findViewById(R.id.tvExit)");
            ((TextView) view3).setOnClickListener(new ViewClickListener(this, 2));
            tvCancel.setOnClickListener(new CancelClickListener(exitBuilder, 0));
        }
    }

    @Override
    public final void loadContent() {
        HomeScreenBinding binding = this.binding;
        if (binding == null) {
            wc.f.h("binding");
            throw null;
        }
        ProgressBar progressBar = binding.progressBar;
        wc.f.d(progressBar, "binding.progressBar");
        progressBar.setVisibility(View.VISIBLE);
        ContentSource source = new ContentSource(this);
        b_2 single = new ec.b_2<>(source);
        io.reactivex.rxjava3.core.Scheduler scheduler = kc.a_2.b;
        b_2 scheduled = single.d(scheduler).a(vb.b_2.a());
        com.applovin.exoplayer2.e.b.c_2 resultHandler = new com.applovin.exoplayer2.e.b.c_2(this, 4);
        m_2 errorHandler = new m_2(16);
        bc.a_2.a_3 action = bc.a_2.b;
        dc.b_2 observer = new dc.b_2<>(resultHandler, errorHandler, action);
        // The subscription starts the work. The observer is then registered with the activity's
        // disposables, which share their lifetime with BaseActivity's collection.
        scheduled.b(observer);
        disposables.e(observer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        List<VideoModel> list = VideoUtils.videos;
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        if (sharedPreferences == null) {
            wc.f.h("sharedPreferences");
            throw null;
        }
        VideoUtils.applyLocaleTags(sharedPreferences.getString("key_language", "default"));
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_home_screen, null, false);
        // i always holds the id of the child being checked. If any lookup returns null, the
        // nesting falls through to the throw at the end, and the exception names that id. For
        // example, if tabLayout is missing, the message ends with its resource name.
        int i = R.id.ivChangeView;
        ImageView imageView = (ImageView) sb.e_2.k(R.id.ivChangeView, inflate);
        if (imageView != null) {
            i = R.id.ivFavoriteNavHome;
            TextView textView = (TextView) sb.e_2.k(R.id.ivFavoriteNavHome, inflate);
            if (textView != null) {
                i = R.id.ivHome;
                TextView textView2 = (TextView) sb.e_2.k(R.id.ivHome, inflate);
                if (textView2 != null) {
                    i = R.id.ivPlaylistNavHome;
                    TextView textView3 = (TextView) sb.e_2.k(R.id.ivPlaylistNavHome, inflate);
                    if (textView3 != null) {
                        i = R.id.ivPremium;
                        ImageView imageView2 = (ImageView) sb.e_2.k(R.id.ivPremium, inflate);
                        if (imageView2 != null) {
                            i = R.id.ivSearchView;
                            ImageView imageView3 = (ImageView) sb.e_2.k(R.id.ivSearchView, inflate);
                            if (imageView3 != null) {
                                i = R.id.ivSettingsNavHome;
                                TextView textView4 = (TextView) sb.e_2.k(R.id.ivSettingsNavHome, inflate);
                                if (textView4 != null) {
                                    i = R.id.ivSortData;
                                    ImageView imageView4 = (ImageView) sb.e_2.k(R.id.ivSortData, inflate);
                                    if (imageView4 != null) {
                                        i = R.id.llBottomNavHome;
                                        if (((LinearLayout) sb.e_2.k(R.id.llBottomNavHome, inflate)) != null) {
                                            i = R.id.progressBar;
                                            ProgressBar progressBar = (ProgressBar) sb.e_2.k(R.id.progressBar, inflate);
                                            if (progressBar != null) {
                                                i = R.id.tabLayout;
                                                TabLayout tabLayout = (TabLayout) sb.e_2.k(R.id.tabLayout, inflate);
                                                if (tabLayout != null) {
                                                    i = R.id.tvTitleHome;
                                                    TextView textView5 = (TextView) sb.e_2.k(R.id.tvTitleHome, inflate);
                                                    if (textView5 != null) {
                                                        i = R.id.view;
                                                        View touchView = sb.e_2.k(R.id.view, inflate);
                                                        if (touchView != null) {
                                                            i = R.id.viewPager;
                                                            ViewPager2 viewPager2 = (ViewPager2) sb.e_2.k(R.id.viewPager, inflate);
                                                            if (viewPager2 != null) {
                                                                // The binding is built only after all required
                                                                // children are found. Every method that reads
                                                                // this.binding relies on this.
                                                                this.binding = new HomeScreenBinding((ConstraintLayout) inflate, imageView, textView, textView2, textView3, imageView2, imageView3, textView4, imageView4, progressBar, tabLayout, textView5, touchView, viewPager2);
                                                                setContentView(inflate);
                                                                // setupPager reads this.binding, so it must run
                                                                // after the assignment above. It is called after
                                                                // setContentView so that the permission dialog has a
                                                                // window to attach to.
                                                                setupPager();
                                                                HomeScreenBinding binding = this.binding;
                                                                if (binding == null) {
                                                                    wc.f.h("binding");
                                                                    throw null;
                                                                }
                                                                SharedPreferences sharedPreferences2 = AppPrefs.sharedPreferences;
                                                                if (sharedPreferences2 == null) {
                                                                    wc.f.h("sharedPreferences");
                                                                    throw null;
                                                                }
                                                                // Value 8 is View.GONE. Premium users get no premium
                                                                // button, and the space is released from the layout.
                                                                if (sharedPreferences2.getBoolean("prefs_premium_key", false)) {
                                                                    binding.ivPremium.setVisibility(8);
                                                                }
                                                                // Home starts selected in the bottom navigation.
                                                                // BindingTabListener gets the binding so that it can
                                                                // update views when the selected tab changes.
                                                                binding.ivHome.setSelected(true);
                                                                binding.tabLayout.addOnTabSelectedListener(new BindingTabListener(binding));
                                                                // Each listener class is shared between several
                                                                // views and told apart by the index passed with it.
                                                                // For example, NavClickListener index 0 is the
                                                                // search icon and index 1 is favorites.
                                                                binding.view.setOnTouchListener(new TouchListener(this, 0));
                                                                binding.ivSearchView.setOnClickListener(new NavClickListener(this, 0));
                                                                binding.ivPremium.setOnClickListener(new ActionClickListener(this, 0));
                                                                binding.ivSortData.setOnClickListener(new ToolClickListener(this, 0));
                                                                binding.ivChangeView.setOnClickListener(new ViewClickListener(this, 0));
                                                                binding.ivFavoriteNavHome.setOnClickListener(new NavClickListener(this, 1));
                                                                binding.ivPlaylistNavHome.setOnClickListener(new ActionClickListener(this, 1));
                                                                binding.ivSettingsNavHome.setOnClickListener(new ToolClickListener(this, 1));
                                                                updateViewToggle();
                                                                // The callback is registered with the activity as
                                                                // owner, so it follows the activity's lifecycle.
                                                                // Passing true enables it from the start, so it
                                                                // replaces the default back behaviour.
                                                                getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                                                                    @Override
                                                                    public final void handleOnBackPressed() {
                                                                        HomeScreenActivity homeScreenActivity = HomeScreenActivity.this;
                                                                        // The rating prompt replaces the exit dialog only
                                                                        // when the feedback flag is on (default true) and at
                                                                        // least two video opens are counted. For example, a
                                                                        // count of 3 is reset to 0 and the rate dialog
                                                                        // opens. A count of 1 goes straight to the exit
                                                                        // dialog.
                                                                        if (AppPrefs.getBoolean("key_feed_back_dialog", true)) {
                                                                            SharedPreferences sharedPreferences3 = AppPrefs.sharedPreferences;
                                                                            if (sharedPreferences3 == null) {
                                                                                wc.f.h("sharedPreferences");
                                                                                throw null;
                                                                            }
                                                                            if (sharedPreferences3.getInt("count_open_video", 0) >= 2) {
                                                                                SharedPreferences sharedPreferences4 = AppPrefs.sharedPreferences;
                                                                                if (sharedPreferences4 == null) {
                                                                                    wc.f.h("sharedPreferences");
                                                                                    throw null;
                                                                                }
                                                                                // The counter is reset before the dialog is shown,
                                                                                // so the next back press shows the exit dialog
                                                                                // unless more video opens raise the count to 2
                                                                                // again.
                                                                                sharedPreferences4.edit().putInt("count_open_video", 0).apply();
                                                                                new RateDialog().show(homeScreenActivity.getSupportFragmentManager(), "ratting_app_dialog");
                                                                                return;
                                                                            }
                                                                        }
                                                                        homeScreenActivity.showExitDialog();
                                                                    }
                                                                });
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        List<VideoModel> list = VideoUtils.videos;
        Date time = Calendar.getInstance().getTime();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(time);
        int hour = rightNow.get(11);
        // The three ranges cover each hour 0–23 once, so exactly one greeting is set. For example,
        // hour 3 gives evening, 4 gives morning, 12 gives afternoon and 18 gives evening.
        if (4 <= hour && hour < 12) {
            HomeScreenBinding binding = this.binding;
            if (binding == null) {
                wc.f.h("binding");
                throw null;
            }
            binding.tvTitleHome.setText(getString(R.string.good_morning));
        }
        if (12 <= hour && hour < 18) {
            HomeScreenBinding binding2 = this.binding;
            if (binding2 == null) {
                wc.f.h("binding");
                throw null;
            }
            binding2.tvTitleHome.setText(getString(R.string.good_afternoon));
        }
        if ((18 <= hour && hour < 25) || (0 <= hour && hour < 4)) {
            HomeScreenBinding binding3 = this.binding;
            if (binding3 == null) {
                wc.f.h("binding");
                throw null;
            }
            binding3.tvTitleHome.setText(getString(R.string.good_evening));
        }
        // super.onResume runs after the title is set, so the greeting is already in place when the
        // base class resumes.
        super.onResume();
    }
}
