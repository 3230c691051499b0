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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import media.player.ads.AdHolder;
import media.player.video.app.activity.BaseActivity;
import media.player.video.app.activity.OnFilterError;
import media.player.video.app.activity.OnSafeVideosError;
import media.player.video.app.activity.OnSafeVideosLoaded;
import media.player.video.app.activity.OnVideosFiltered;
import media.player.video.app.activity.SafeVideosLoader;
import media.player.video.app.activity.SearchActionListener;
import media.player.video.app.activity.SearchTextWatcher;
import media.player.video.app.activity.VideoNameFilter;
import media.player.video.app.adapter.VideoAdapter;
import media.player.video.app.extension.ViewUtils;
import media.player.video.app.listener.VideoFolderListener;
import media.player.video.app.listener.VideoItemListener;
import media.player.video.app.listener.VideoRemoveListener;
import media.player.video.app.model.Video;
import media.player.video.app.util.AppUtils;
import media.player.video.app.util.SafeVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import w.l.b.c;

/**
 * Shows the videos kept in the safe. It filters them by name, plays a tapped video, and removes
 * one only after the user confirms.
 */
public final class VideoSafeActivity extends BaseActivity implements VideoItemListener, VideoRemoveListener, VideoFolderListener {
    public static final VideoSafeActivity Companion = null;
    public static final String TAG = VideoSafeActivity.class.getSimpleName();
    public HashMap viewCache;
    public List<Video> safeVideos = new ArrayList<>();
    /**
     * Field initializers run in order, so safeVideos is already a new ArrayList here. Placing this
     * line above it would hand null to the adapter.
     */
    public final VideoAdapter adapter = new VideoAdapter((ArrayList) this.safeVideos, this, this, this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_safe);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolBarHome);
        toolbar.setTitle(R.string.tv_video_safe);
        M((Toolbar) findCachedViewById(R.id.toolBarHome));
        t.b.c.a actionBar = I();
        if (actionBar != null) {
            actionBar.m(true);
        }
        Toolbar toolBarHome = (Toolbar) findCachedViewById(R.id.toolBarHome);
        c.c(toolBarHome, "toolBarHome");
        Drawable overflowIcon = t.i.c.a.d(this, R.drawable.ic_more_header);
        toolBarHome.setOverflowIcon(overflowIcon);
        // The bar is shown before the loader subscription starts, so it is visible while the safe
        // list loads.
        showProgressBar(true);
        u.a.a.c.c disposable = u.a.a.b.b.a(SafeVideosLoader.INSTANCE).i(u.a.a.g.a.b).d(u.a.a.a.a.b.a()).f(new OnSafeVideosLoaded<>(this), OnSafeVideosError.INSTANCE, u.a.a.f.b.a.b);
        disposables.d(disposable);

        EditText edtSearchMyFolder = (EditText) findCachedViewById(R.id.edtSearchMyFolder);
        ViewUtils.afterTextChanged(edtSearchMyFolder, new SearchTextWatcher(edtSearchMyFolder, this));

        // 3 is the IME search action
        ViewUtils.onEditorAction(edtSearchMyFolder, 3, new SearchActionListener(this));
        AppUtils appUtils = AppUtils.INSTANCE;
        ConstraintLayout constraintLayoutVideoSafe = (ConstraintLayout) findCachedViewById(R.id.constraintLayoutVideoSafe);
        c.c(constraintLayoutVideoSafe, "constraintLayoutVideoSafe");
        // The banner goes into the root constraint layout of this screen.
        appUtils.loadBanner(this, constraintLayoutVideoSafe);
        // onCreate runs again when the activity is recreated, for example on rotation, so the
        // interstitial request repeats each time.
        AdHolder.getInstance().showInterstitial(this);
    }

    /**
     * Filters the whole safeVideos list by name. The progress bar is shown first, before any
     * result arrives.
     */
    public static final void filterVideos(VideoSafeActivity activity, String searchName) {
        activity.showProgressBar(true);
        u.a.a.b.b observable = u.a.a.b.b.c(activity.safeVideos);
        c.c(observable, "Observable.fromIterable(safeVideos)");
        ViewUtils.applySchedulers(observable);
        u.a.a.c.c disposable = observable.b(new VideoNameFilter<>(searchName)).k().a(new OnVideosFiltered<>(activity), new OnFilterError<>(activity));
        activity.disposables.c(disposable);
    }

    /**
     * Returns the bar so callers can adjust it further.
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
        // android.R.id.home is the toolbar's Up button, which only closes this screen.
        switch (item.getItemId()) {
            case R.id.itemMoreApp:
                AppUtils.INSTANCE.showMoreApps(this, TAG);
                break;
            case R.id.itemRateApp:
                AppUtils.INSTANCE.rateApp(this, TAG);
                break;
            case R.id.itemShareApp:
                AppUtils.INSTANCE.shareApp(this, TAG);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // The superclass is called for every item, handled or not, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVideoOptions( View view, Video video, int position, ImageView starFavoriteVideo, TextView tvName) {
        c.d(view, "view");
        c.d(video, "video");
        c.d(starFavoriteVideo, "viewBtnFavorite");
        c.d(tvName, "tvName");
        AppUtils appUtils = AppUtils.INSTANCE;
        VideoAdapter adapter = this.adapter;
        u.a.a.c.a disposables = this.disposables;
        List<Video> videos = this.safeVideos;
        // The options call gets its own view, video, position and title view, plus the shared
        // adapter, disposables and list.
        TextView tvNoDataVideoFavorite = (TextView) findCachedViewById(R.id.tvNoDataVideoFavorite);
        c.c(tvNoDataVideoFavorite, "tvNoDataVideoFavorite");
        appUtils.showVideoOptions(this, view, position, video, adapter, disposables, videos, tvNoDataVideoFavorite, tvName);
    }

    @Override
    public void onVideoClick(int position, List<Video> videos) {
        c.d(videos, "videos");
        Intent intent = new Intent(this, VideoActivity.class);
        String string = getString(R.string.tv_video_safe);
        c.c(string, "getString(R.string.tv_video_safe)");
        // Passes the list, the tapped index into that list, and the folder title to VideoActivity
        // as extras.
        w.e[] pairs = new w.e[3];
        pairs[0] = new w.e<>("extra_list_video", videos);
        pairs[1] = new w.e<>("extra_position_video", Integer.valueOf(position));
        pairs[2] = new w.e<>("extra_folder_video", string);
        Bundle extras = t.i.b.e.d(pairs);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onVideoAction( Video video) {
        c.d(video, "video");
        AppUtils.INSTANCE.handleVideoAction(this, video, TAG);
    }

    @Override
    public void onVideoRemove( View view,  int index,  Video video) {
        c.d(view, "view");
        c.d(video, "video");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Only the positive button removes the video. The negative button has no listener and just
        // dismisses the dialog.
        builder.setMessage(getString(R.string.warning_remove)).setPositiveButton(getString(R.string.yes), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick( DialogInterface dialog, int which) {
                // The video and index are those captured when the dialog was opened, not when Yes
                // is tapped.
                SafeVideoManager manager = SafeVideoManager.Holder.INSTANCE;
                VideoSafeActivity videoSafeActivity = VideoSafeActivity.this;
                Video selectedVideo = video;
                int i = index;
                u.a.a.c.a disposables = videoSafeActivity.disposables;
                List<Video> safeVideos = VideoSafeActivity.this.safeVideos;
                TextView tvNoDataVideoSafe = (TextView) VideoSafeActivity.this.findCachedViewById(R.id.tvNoDataVideoSafe);
                c.c(tvNoDataVideoSafe, "tvNoDataVideoSafe");
                manager.removeVideo( videoSafeActivity, selectedVideo, i, disposables, safeVideos, tvNoDataVideoSafe, VideoSafeActivity.this.adapter);
            }
        }).setNegativeButton(getString(R.string.no), (DialogInterface.OnClickListener) null);
        builder.create().show();
    }

    /**
     * Same caching rule as elsewhere: a null lookup is cached but repeated on every call.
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
