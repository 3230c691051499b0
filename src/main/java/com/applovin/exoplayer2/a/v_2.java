package com.applovin.exoplayer2.a;

import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.databinding.EmptyDataBinding;
import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.dispatch.RecentFragment;
import app.dispatch.VideosFragment;
import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;
import app.media.VideoModel;

/**
 * The app's background tasks and result handlers, merged by R8; c picks the branch: 9 loads the
 * all-videos tab (the device's videos with their favourite marks), 10 drops a deleted video's
 * database rows, 8 shows the recent tab's loaded videos; 11, after the theme screen's ad, stores
 * the picked theme.
 */
public final class v_2 implements wb.c_2, zb.b_2, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
        ui.ads.AdManager.OnAdClosedListener {
    public final Object d;
    public final int c;

    public v_2(Object owner, int c) {
        this.d = owner;
        this.c = c;
    }

    @Override // wb.c_2
    public final void g(ec.b_2.a_2 emitter) {
        switch (c) {
            case 9: {
                List<VideoModel> saved = AppContainer.AppContainerHolder.VideoRepository.videoDao().getSaved();
                ArrayList<VideoModel> videos = new ArrayList<>(VideoFolderLoader.Holder.INSTANCE.allVideos);
                for (VideoModel video : videos) {
                    video.type = 0;
                    for (VideoModel favorite : saved) {
                        if (favorite.videoID.equals(video.videoID) && favorite.playlist == 0) {
                            video.type = 1;
                        }
                    }
                }
                emitter.d(videos);
                return;
            }
            default: {
                VideoModel video = (VideoModel) d;
                AppContainer.AppContainerHolder.VideoRepository.videoDao().deleteByVideoId(video.videoID);
                emitter.d(mc.f.a);
            }
        }
    }

    @Override // zb.b_2
    public final void accept(Object result) {
        RecentFragment fragment = (RecentFragment) d;
        List<VideoModel> videos = (List<VideoModel>) result;
        fragment.videos.clear();
        fragment.videos.addAll(videos);
        fragment.setupRecyclerView();
        ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
        EmptyDataBinding empty = (EmptyDataBinding) fragment.binding.tvEmptyData;
        empty.rootView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        // The empty view's button goes to the all-videos tab.
        empty.tvGoVideos.setOnClickListener(view -> ((HomeScreenActivity) fragment.requireActivity()).binding.viewPager.setCurrentItem(1));
    }

    /** 2: the folder screen's delete consent; once the user agrees the chosen video is deleted. */
    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        com.valledex.video.hdvideoplayer.activity.FoldersActivity activity = (com.valledex.video.hdvideoplayer.activity.FoldersActivity) d;
        if (result.getResultCode() == -1 && activity.selectedVideo != null) {
            activity.getContentResolver().delete(app.dialog.VideoUtils.videoUri(activity.selectedVideo), null, null);
            activity.removeVideo(activity.selectedVideo);
        }
    }

    @Override // ui.ads.AdManager.OnAdClosedListener
    public final void onAdClosed() {
        ((com.valledex.video.hdvideoplayer.activity.SettingThemeActivity) d).saveTheme();
    }
}
