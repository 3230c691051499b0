/*
 * Routes each result by the branch number c, casting the stored owner d to that branch's screen
 * before touching its views. Any c other than 3, 4 and 10 takes the all-videos path. That path
 * copies the loaded list into the fragment, sorts it, rebuilds the list view and hands the
 * original list on. The tab configurator leaves every tab unchanged.
 */
package com.applovin.exoplayer2.e.b;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.databinding.EmptyDataBinding;
import app.dispatch.RecentFragment;
import app.dispatch.VideoListObserver;
import app.dispatch.VideosFragment;
import app.media.NameWrapper;
import app.util.BundleUtils;

/**
 * The app's result handlers, merged by R8; c picks the branch: 3 the favourites screen's reload, 4
 * the home screen's reload, 10 the recent tab's load error, 11 the all-videos tab's load. As a tab
 * configurator, 5 leaves the intro's tabs as untitled page dots.
 */
public final class c_2 implements zb.b_2, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final Object d;
    public final int c;

    public c_2(Object owner, int c) {
        this.d = owner;
        this.c = c;
    }

    @Override
    public final void accept(Object result) {
        switch (c) {
            case 3:
                ((com.valledex.video.hdvideoplayer.activity.FavoriteActivity) d).refreshFavorites();
                return;
            case 4: {
                HomeScreenActivity activity = (HomeScreenActivity) d;
                activity.binding.progressBar.setVisibility(View.GONE);
                // The tabs reload what the scan found.
                EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
                EventBus.getDefault().post(new NameWrapper("event_update_favorite"));
                return;
            }
            case 10: {
                RecentFragment fragment = (RecentFragment) d;
                ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                // Here result is the chain's Throwable; only its message is logged, and the tab's
                // list stays as it was.
                Log.d(RecentFragment.TAG, "error init data + " + ((Throwable) result).getMessage());
                return;
            }
            default: {
                VideosFragment fragment = (VideosFragment) d;
                ArrayList videos = (ArrayList) result;
                // The result is copied into the fragment's own list, so the sort below reorders
                // fragment.items and leaves the result list in its loaded order.
                fragment.items.clear();
                fragment.items.addAll(videos);
                // Sorting happens before the list view is set up, so the videos are already in the
                // stored order and the ad rows keep their places.
                BundleUtils.sortVideoList("screen_tab_folder", fragment.items);
                fragment.setupRecyclerView();
                ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                ((EmptyDataBinding) fragment.binding.tvEmptyData).rootView.setVisibility(View.GONE);
                // Gets the result list, not fragment.items, so it sees the videos unsorted.
                new VideoListObserver(fragment).onVideosLoaded(videos);
            }
        }
    }

    @Override
    public final void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
    }
}
