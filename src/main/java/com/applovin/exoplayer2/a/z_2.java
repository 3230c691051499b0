package com.applovin.exoplayer2.a;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialog.VideoUtils;
import app.dispatch.HomeFragment;
import app.dispatch.VideosFragment;
import app.dialog.VideoFolderLoader;
import app.media.FolderModel;
import app.media.NameWrapper;
import com.valledex.video.hdvideoplayer.service.FloatingVideoService;
import org.greenrobot.eventbus.EventBus;

/**
 * The app's activity-result callbacks, merged by R8; c picks the branch: 9 is the all-videos tab's
 * delete consent, which deletes the chosen video once the user agrees; 8 is the folders tab's
 * folder deletion result.
 */
public final class z_2 implements ActivityResultCallback<ActivityResult>, zb.b_2, ui.ads.AdManager.OnAdClosedListener {
    public final Object d;
    public final int c;

    public z_2(Object owner, int c) {
        this.d = owner;
        this.c = c;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        VideosFragment fragment = (VideosFragment) d;
        if (result.getResultCode() == -1 && fragment.selectedVideo != null) {
            fragment.requireActivity().getContentResolver().delete(VideoUtils.videoUri(fragment.selectedVideo), null, null);
            fragment.updateVideo(fragment.selectedVideo);
        }
    }

    /** 8: the folders tab's folder was deleted; the scan and the tabs drop it. */
    @Override
    public final void accept(Object result) {
        if (c == 11) {
            // 11: the floating player's audio effects are built; they are switched on.
            FloatingVideoService service = (FloatingVideoService) d;
            service.equalizer.setEnabled(true);
            service.bassBoost.setEnabled(true);
            service.presetReverb.setEnabled(true);
            return;
        }
        HomeFragment fragment = (HomeFragment) d;
        VideoFolderLoader loader = VideoFolderLoader.Holder.INSTANCE;
        FolderModel folder = loader.folders.remove(fragment.selectedPosition);
        loader.allVideos.removeAll(folder.videos);
        fragment.loadFolders();
        VideoUtils.logAnalyticsEvent(fragment.requireContext(), "delete_folder", HomeFragment.TAG);
        EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
    }

    /** 13: the folder screen's Up, after its interstitial: the screen closes. */
    @Override
    public final void onAdClosed() {
        ((com.valledex.video.hdvideoplayer.activity.FoldersActivity) d).finish();
    }
}
