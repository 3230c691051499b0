/*
 * Shows the videos kept in the safe. On creation it subscribes SafeVideosLoader with
 * OnSafeVideosLoaded as receiver, wires the search field to SearchTextWatcher and
 * SearchActionListener, and places a banner and an ad. filterVideos always builds results from
 * SafeVideoManager's full list and hands matches to OnVideosFiltered. Taps open VideoActivity with
 * the list and position, and the options button defers to AppUtils. Removal asks for confirmation
 * before SafeVideoManager removes the item. The subscriptions started here are added to
 * disposables.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.ads.AdManager;
import app.ui.handlers.BaseActivity;
import media.player.video.app.activity.OnFilterError;
import media.player.video.app.activity.OnSafeVideosError;
import media.player.video.app.activity.OnSafeVideosLoaded;
import media.player.video.app.activity.OnVideosFiltered;
import media.player.video.app.activity.SafeVideosLoader;
import media.player.video.app.activity.SearchActionListener;
import media.player.video.app.activity.SearchTextWatcher;
import media.player.video.app.activity.VideoNameFilter;
import media.player.video.app.adapter.VideoAdapter;
import app.media.player.core.ext.ViewUtils;
import media.player.video.app.listener.VideoFolderListener;
import media.player.video.app.listener.VideoItemListener;
import media.player.video.app.listener.VideoRemoveListener;
import app.media.VideoModel;
import com.valledex.video.hdvideoplayer.utils.AppUtils;
import media.player.video.app.util.SafeVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import w.l.b.c;

public final class VideoSafeActivity extends BaseActivity implements VideoItemListener, VideoRemoveListener, VideoFolderListener {
    public static final String TAG = VideoSafeActivity.class.getSimpleName();
    public HashMap viewCache;
    /**
     * The adapter below is built on this field, so it must be declared first. Field initializers
     * run in order, and swapping the two would hand the adapter a null list.
     */
    public List<VideoModel> safeVideos = new ArrayList<>();
    /**
     * The activity itself fills the four listener slots the adapter takes, and the list argument
     * is the safeVideos field.
     */
    public final VideoAdapter adapter = new VideoAdapter((ArrayList) this.safeVideos, this, this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_safe);
        // Repeated lookups of the toolbar return the cached view, so the title, action bar and
        // overflow icon all apply to one object.
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolBarHome);
        toolbar.setTitle(R.string.tv_video_safe);
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolBarHome));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolBarHome = (Toolbar) findCachedViewById(R.id.toolBarHome);
        c.c(toolBarHome, "toolBarHome");
        Drawable overflowIcon = ContextCompat.getDrawable(this, R.drawable.ic_more_header);
        toolBarHome.setOverflowIcon(overflowIcon);
        // The bar is shown before the load is subscribed, so it is visible for the whole wait.
        // onCreate itself never hides it.
        showProgressBar(true);
        // OnSafeVideosLoaded is bound to this activity as the success handler, while
        // OnSafeVideosError is a shared instance with no reference to it. Keeping the returned
        // subscription in disposables puts it in the same collection as this screen's other
        // subscriptions.
        u.a.a.c.c disposable = u.a.a.b.b.a(SafeVideosLoader.INSTANCE).i(u.a.a.g.a.b).d(u.a.a.a.a.b.a()).f(new OnSafeVideosLoaded<>(this), OnSafeVideosError.INSTANCE, u.a.a.f.b.a.b);
        disposables.add(disposable);

        EditText edtSearchMyFolder = (EditText) findCachedViewById(R.id.edtSearchMyFolder);
        ViewUtils.afterTextChanged(edtSearchMyFolder, new SearchTextWatcher(edtSearchMyFolder, this));

        // 3 is the IME search action
        ViewUtils.onEditorAction(edtSearchMyFolder, 3, new SearchActionListener(this));
        AppUtils appUtils = AppUtils.INSTANCE;
        ConstraintLayout constraintLayoutVideoSafe = (ConstraintLayout) findCachedViewById(R.id.constraintLayoutVideoSafe);
        c.c(constraintLayoutVideoSafe, "constraintLayoutVideoSafe");
        // The banner goes into the constraintLayoutVideoSafe layout. The callback passed to showAd
        // is empty, so this screen does nothing extra when it fires.
        appUtils.loadBanner(this, constraintLayoutVideoSafe);
        AdManager.getInstance().showAd(this, () -> { });
    }

    /**
     * Takes the activity explicitly because the method is static, and shows that activity's
     * progress bar first. Filtering starts from SafeVideoManager's full list rather than
     * safeVideos, so a new search is never narrowed by an earlier one. Names are matched against
     * searchName by VideoNameFilter, with matches going to OnVideosFiltered and failures to
     * OnFilterError, both bound to the activity.
     */
    public static final void filterVideos(VideoSafeActivity activity, String searchName) {
        activity.showProgressBar(true);
        u.a.a.b.b observable = u.a.a.b.b.c(SafeVideoManager.Holder.INSTANCE.getVideos());
        c.c(observable, "Observable.fromIterable(safeVideos)");
        ViewUtils.applySchedulers(observable);
        u.a.a.c.c disposable = observable.b(new VideoNameFilter<>(searchName)).k().a(new OnVideosFiltered<>(activity), new OnFilterError<>(activity));
        activity.disposables.add(disposable);
    }

    /**
     * Returns the bar it changed. GONE, unlike INVISIBLE, gives up its layout space.
     */
    public final ProgressBar showProgressBar(boolean isShowing) {
        ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progressBarVideoSafe);
        progressBar.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        return progressBar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        c.d(item, "item");
        int itemId = item.getItemId();
        // Every branch, including Up, still ends with the base handler's result.
        if (itemId == R.id.itemMoreApp) {
            AppUtils.INSTANCE.showMoreApps(this, TAG);
        } else if (itemId == R.id.itemRateApp) {
            AppUtils.INSTANCE.rateApp(this, TAG);
        } else if (itemId == R.id.itemShareApp) {
            AppUtils.INSTANCE.shareApp(this, TAG);
        } else if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVideoOptions( View view, VideoModel video, int position, ImageView starFavoriteVideo, TextView tvName) {
        c.d(view, "view");
        c.d(video, "video");
        c.d(starFavoriteVideo, "viewBtnFavorite");
        c.d(tvName, "tvName");
        AppUtils appUtils = AppUtils.INSTANCE;
        // Passes the shared adapter, list, disposables and the safe's empty-state text, so
        // AppUtils works on the same objects this screen shows.
        VideoAdapter adapter = this.adapter;
        xb.a_2 disposables = this.disposables;
        List<VideoModel> videos = this.safeVideos;
        TextView tvNoDataVideoFavorite = (TextView) findCachedViewById(R.id.tvNoDataVideoSafe);
        c.c(tvNoDataVideoFavorite, "tvNoDataVideoFavorite");
        appUtils.showVideoOptions(this, view, position, video, adapter, disposables, videos, tvNoDataVideoFavorite, tvName);
    }

    @Override
    public void onVideoClick(int position, List<VideoModel> videos) {
        c.d(videos, "videos");
        Intent intent = new Intent(this, VideoActivity.class);
        String string = getString(R.string.tv_video_safe);
        c.c(string, "getString(R.string.tv_video_safe)");
        // Three extras are sent: the whole list, the index passed in as position, and this
        // screen's title as the folder name.
        kotlin.Pair[] pairs = new kotlin.Pair[3];
        pairs[0] = new kotlin.Pair<>("extra_list_video", videos);
        pairs[1] = new kotlin.Pair<>("extra_position_video", Integer.valueOf(position));
        pairs[2] = new kotlin.Pair<>("extra_folder_video", string);
        Bundle extras = BundleKt.bundleOf(pairs);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onVideoAction( VideoModel video) {
        c.d(video, "video");
        AppUtils.INSTANCE.handleVideoAction(this, video, TAG);
    }

    @Override
    public void onVideoRemove( View view,  int index,  VideoModel video) {
        c.d(view, "view");
        c.d(video, "video");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Only the Yes button removes anything; No has a null listener, so the dialog just closes.
        // The index and video are captured when the dialog is built, so the removal uses the
        // position the item had when the user asked.
        builder.setMessage(getString(R.string.warning_remove)).setPositiveButton(getString(R.string.yes), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick( DialogInterface dialog, int which) {
                SafeVideoManager manager = SafeVideoManager.Holder.INSTANCE;
                VideoSafeActivity videoSafeActivity = VideoSafeActivity.this;
                VideoModel selectedVideo = video;
                int i = index;
                xb.a_2 disposables = videoSafeActivity.disposables;
                List<VideoModel> safeVideos = VideoSafeActivity.this.safeVideos;
                TextView tvNoDataVideoSafe = (TextView) VideoSafeActivity.this.findCachedViewById(R.id.tvNoDataVideoSafe);
                c.c(tvNoDataVideoSafe, "tvNoDataVideoSafe");
                manager.removeVideo( videoSafeActivity, selectedVideo, i, disposables, safeVideos, tvNoDataVideoSafe, VideoSafeActivity.this.adapter);
            }
        }).setNegativeButton(getString(R.string.no), (DialogInterface.OnClickListener) null);
        builder.create().show();
    }

    /**
     * Same caching as in PassCodeActivity: a null lookup is stored but retried on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
