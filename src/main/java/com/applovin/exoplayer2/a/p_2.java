/*
 * A callback class with three constructors, each of which fills d, e, f_3 and c with different
 * kinds of values. Each interface method assumes one particular constructor: accept expects the
 * RecentFragment one, g the HomeFragment one, and invoke the event-time one. Calling a method on
 * an instance built by a different constructor fails at its first cast.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.y_2;

import app.dispatch.HomeFragment;
import app.dispatch.RecentFragment;

import com.applovin.exoplayer2.an;

import app.media.FolderModel;
import app.media.VideoModel;

import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.dialog.VideoUtils;

import java.io.File;
import java.util.List;

import mc.f;

import kotlin.jvm.internal.Ref;

import app.adapters.VideoListAdapter;

/* Shared callback; which constructor was used decides the meaning of d, e and f_3. */
public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, wb.c_2, zb.b_2 {
    public final Object d;
    public final Object e;
    public final Object f_3;
    /**
     * Holds a list position for the fragment constructors and a reason code for the event-time
     * constructor.
     */
    public final int c;

    public p_2(HomeFragment homeFragment, Ref.IntRef positionVideo, List folders, int position) {
        this.d = homeFragment;
        this.e = positionVideo;
        this.f_3 = folders;
        this.c = position;
    }

    public p_2(RecentFragment recentFragment, VideoModel video, int position, List videos) {
        this.d = recentFragment;
        this.e = video;
        this.c = position;
        this.f_3 = videos;
    }

    /**
     * Here c is assigned before e and f_3, but it still takes the reason, and the two positions go
     * into e and f_3.
     */
    public p_2(b_2.a_2 eventTime, an.e_2 oldPosition, an.e_2 newPosition, int reason) {
        this.d = eventTime;
        this.c = reason;
        this.e = oldPosition;
        this.f_3 = newPosition;
    }

    @Override // zb.b_2
    public final void accept(Object result) {
        RecentFragment recentFragment = (RecentFragment) this.d;
        VideoModel videoModel = (VideoModel) this.e;
        int position = this.c;
        List list = (List) this.f_3;
        f unit = (f) result;
        String tag = RecentFragment.TAG;
        wc.f.e(recentFragment, "this$0");
        wc.f.e(videoModel, "$video");
        wc.f.e(list, "$videosList");
        // requireContext throws IllegalStateException when the fragment is detached, so nothing
        // below runs for a detached fragment.
        wc.f.d(recentFragment.requireContext(), "requireContext()");
        VideoListAdapter videoListAdapter = recentFragment.adapter;
        if (videoListAdapter != null) {
            // The video action is handled first; the analytics log and the refresh event follow
            // only after it, and only when the adapter is set.
            recentFragment.processVideoAction(videoModel, videoListAdapter, position, list, recentFragment.disposables);
            Context requireContext = recentFragment.requireContext();
            wc.f.d(requireContext, "requireContext()");
            VideoUtils.logAnalyticsEvent(requireContext, "delete_video_file", RecentFragment.TAG);
            y_2.r("event_refresh_data", ud.c_2.b());
            return;
        }
        wc.f.h("recentAdapter");
        throw null;
    }

    /* Drops the folder's videos from the database, then deletes their files and asks the media scanner to rescan them. */
    @Override // wb.c_2
    public final void g(ec.b_2.a_2 taskCallback) {
        HomeFragment homeFragment = (HomeFragment) this.d;
        Ref.IntRef intRef = (Ref.IntRef) this.e;
        List list = (List) this.f_3;
        int position = this.c;
        String tag = HomeFragment.TAG;
        wc.f.e(homeFragment, "this$0");
        wc.f.e(intRef, "$positionVideo");
        wc.f.e(list, "$myFolders");
        AppContainer appContainer = AppContainer.AppContainerHolder.VideoRepository;
        Iterable<VideoModel> all = appContainer.videoDao().getAll();
        homeFragment.savedVideos = appContainer.videoDao().getSaved();
        // The selected position is recorded from intRef before any database or file work starts.
        homeFragment.selectedPosition = intRef.element;
        // Database rows are removed for the folder at position in the captured list, compared by
        // videoID against every saved row.
        for (VideoModel videoModel : ((FolderModel) list.get(position)).videos) {
            for (VideoModel videoModel2 : all) {
                if (wc.f.a(videoModel.videoID, videoModel2.videoID)) {
                    AppContainer.AppContainerHolder.VideoRepository.videoDao().deleteByVideoId(videoModel2.videoID);
                }
            }
        }
        // The file pass reads the loader's shared folder list at intRef.element, not the captured
        // list at position.
        for (VideoModel video : ((FolderModel) VideoFolderLoader.Holder.INSTANCE.folders.get(intRef.element)).videos) {
            File file = new File(video.url);
            // A scan broadcast is sent only when the file existed and delete returned true, so
            // missing or undeletable files are skipped silently.
            if (file.exists() && file.delete()) {
                homeFragment.requireActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(video.url))));
            }
        }
        // Completion is reported only after both passes have finished.
        taskCallback.d(f.a);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        // c is passed second here even though it is the last constructor argument.
        a_2.f0((b_2.a_2) this.d, this.c, (an.e_2) this.e, (an.e_2) this.f_3, (b_2) listener);
    }
}
