/*
 * Holds references to the home screen's views and exposes the outer ConstraintLayout as the root.
 * It receives every view ready-found through its constructor and does no lookups or inflation
 * itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import b2.a_2;

/**
 * Views of activity_home_screen. HomeScreenActivity finds them and builds this binding.
 */
public final class HomeScreenBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView ivChangeView;
    /**
     * The bottom navigation entries are typed as TextView, not ImageView.
     */
    public final TextView ivFavoriteNavHome;
    public final TextView ivHome;
    public final TextView ivPlaylistNavHome;
    public final ImageView ivPremium;
    public final ImageView ivSearchView;
    public final TextView ivSettingsNavHome;
    public final ImageView ivSortData;
    public final ProgressBar progressBar;
    /**
     * This class does not link tabLayout to viewPager, so their pairing has to happen elsewhere.
     */
    public final TabLayout tabLayout;
    public final TextView tvTitleHome;
    public final View view;
    public final ViewPager2 viewPager;

    /**
     * Takes fourteen arguments in field order. Four are ImageViews and five are TextViews, so a
     * swapped pair of the same type compiles silently and binds the wrong view.
     */
    public HomeScreenBinding(@NonNull ConstraintLayout rootView, ImageView ivChangeView, TextView ivFavoriteNavHome,
            TextView ivHome, TextView ivPlaylistNavHome, ImageView ivPremium, ImageView ivSearchView,
            TextView ivSettingsNavHome, ImageView ivSortData, ProgressBar progressBar, TabLayout tabLayout,
            TextView tvTitleHome, View view, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivChangeView = ivChangeView;
        this.ivFavoriteNavHome = ivFavoriteNavHome;
        this.ivHome = ivHome;
        this.ivPlaylistNavHome = ivPlaylistNavHome;
        this.ivPremium = ivPremium;
        this.ivSearchView = ivSearchView;
        this.ivSettingsNavHome = ivSettingsNavHome;
        this.ivSortData = ivSortData;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.tvTitleHome = tvTitleHome;
        this.view = view;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
