/*
 * A single class serves as the callback for several unrelated interfaces. The constructor stores
 * an int selector and two objects. Each interface method then casts those objects to the types its
 * chosen branch expects. The selector and argument types given at construction must therefore
 * match the interface method that is later called; otherwise a cast fails with ClassCastException.
 * accept either refreshes the add-to-playlist screen or removes a video everywhere it is tracked,
 * g runs database work and then reports to its task callback, and onAdClosed starts an Intent once
 * an ad closes.
 */
package com.applovin.exoplayer2.a;

import app.util.BundleUtils;

import a4.d_2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.y_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.PlaylistDialog;

import app.dispatch.HomeFragment;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.valledex.video.hdvideoplayer.activity.AddVideoPlaylistActivity;
import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import app.media.FolderModel;
import app.media.NameWrapper;
import app.media.PlayList;
import app.media.VideoModel;

import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;

import ui.ads.AdManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import app.ui.handlers.FolderListListener;

import wc.f;

import app.adapters.PlaylistAdapter;

import app.databinding.ActivityAddVideoPlaylistBinding;

/* Shared callback; the branch taken is chosen by c. */
public final class o_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, zb.b_2, wb.c_2, AdManager.OnAdClosedListener, g5.b_2.a_2 {
    /**
     * Selector read only by the switch statements: accept branches on 3, g on 4 and 7, onAdClosed
     * on 6 and 8, and invoke on 0. Any other value falls to that method's default branch, and e()
     * and onActivityCreated ignore it.
     */
    public final int c;
    public final Object d;
    public final Object e;

    /**
     * The argument order is selector, then d, then e; each branch casts d and e in that order, so
     * swapping them breaks the casts.
     */
    public o_2(int type, Object first, Object second) {
        this.c = type;
        this.d = first;
        this.e = second;
    }

    @Override // zb.b_2
    public final void accept(Object result) {
        switch (this.c) {
            case 3:
                ActivityAddVideoPlaylistBinding activityAddVideoPlaylistBinding = (ActivityAddVideoPlaylistBinding) this.d;
                AddVideoPlaylistActivity addVideoPlaylistActivity = (AddVideoPlaylistActivity) this.e;
                // In this branch the incoming result must be a List of videos.
                List list = (List) result;
                f.e(activityAddVideoPlaylistBinding, "$this_with");
                f.e(addVideoPlaylistActivity, "this$0");
                View progressBar = activityAddVideoPlaylistBinding.progressBar;
                f.d(progressBar, "progressBar");
                // 8 is View.GONE, so the progress bar stops taking up layout space once the list
                // has arrived.
                progressBar.setVisibility(8);
                // Clearing before addAll replaces the contents, so a second delivery does not
                // duplicate entries.
                addVideoPlaylistActivity.videoList.clear();
                ArrayList arrayList = addVideoPlaylistActivity.videoList;
                f.d(list, "it");
                arrayList.addAll(list);
                ActivityAddVideoPlaylistBinding activityAddVideoPlaylistBinding2 = addVideoPlaylistActivity.binding;
                // showVideos runs only when the activity's binding is set; a null binding leaves
                // the list filled but ends in throw null, a NullPointerException.
                if (activityAddVideoPlaylistBinding2 != null) {
                    addVideoPlaylistActivity.showVideos();
                    return;
                } else {
                    f.h("binding");
                    throw null;
                }
            default:
                VideoModel videoModel = (VideoModel) this.d;
                FoldersActivity foldersActivity = (FoldersActivity) this.e;
                mc.f unit = (mc.f) result;
                f.e(videoModel, "$video");
                f.e(foldersActivity, "this$0");
                int index = 0;
                // index counts folders in the loader's shared list, so the matching folder can be
                // fetched again from that list by position.
                for (Object item : VideoFolderLoader.Holder.INSTANCE.folders) {
                    int nextIndex = index + 1;
                    // Only a count that has wrapped past Integer.MAX_VALUE makes index negative,
                    // and that case ends in throw null.
                    if (index < 0) {
                        d_2.B();
                        throw null;
                    }
                    FolderModel folderModel = (FolderModel) item;
                    // A copy is walked, because a match removes the video from this folder's list.
                    for (VideoModel videoModel2 : new ArrayList<>(folderModel.videos)) {
                        // Matching uses videoID, so a different VideoModel instance with the same
                        // ID counts as a match.
                        if (f.a(videoModel.videoID, videoModel2.videoID)) {
                            VideoFolderLoader videoFolderLoader = VideoFolderLoader.Holder.INSTANCE;
                            ((FolderModel) videoFolderLoader.folders.get(index)).numberFolder--;
                            ((FolderModel) videoFolderLoader.folders.get(index)).videos.remove(videoModel);
                            videoFolderLoader.allVideos.remove(videoModel);
                            AppContainer.AppContainerHolder.VideoRepository.videoDao().deleteByVideoId(videoModel.videoID);
                            foldersActivity.videos.remove(videoModel);
                            // The reduced list is stored under "screen_videos" before the adapter
                            // is told about it.
                            BundleUtils.putVideos("screen_videos", foldersActivity.videos);
                            RecyclerView.Adapter adapter = foldersActivity.adapterRcv;
                            if (adapter == null) {
                                f.h("adapterRcv");
                                throw null;
                            }
                            // Rebinds every remaining row, for example positions 0 to 4 when five
                            // videos are left.
                            adapter.notifyItemRangeChanged(0, foldersActivity.videos.size());
                            BundleUtils.updateVideos(foldersActivity.videos, new FolderListListener(foldersActivity));
                            // Both events are posted only after the lists, the database and the
                            // adapter are updated, so listeners see the new state.
                            ud.c_2.b().e(new NameWrapper("event_refresh_data"));
                            androidx.fragment.app.y_2.r("event_update_favorite", ud.c_2.b());
                        }
                    }
                    index = nextIndex;
                }
                return;
        }
    }

    @Override // wb.c_2
    public final void g(ec.b_2.a_2 taskCallback) {
        switch (this.c) {
            case 4:
                List list = (List) this.d;
                VideoModel videoModel = (VideoModel) this.e;
                f.e(list, "$videosRoomDb");
                f.e(videoModel, "$video");
                // Every entry in the captured list whose videoID matches gets its own delete call,
                // even when the ID appears more than once.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    VideoModel videoModel2 = (VideoModel) it.next();
                    if (f.a(videoModel.videoID, videoModel2.videoID)) {
                        AppContainer.AppContainerHolder.VideoRepository.videoDao().deleteByVideoId(videoModel2.videoID);
                    }
                }
                // The callback is signalled only after the loop has finished, so the deletes are
                // done before completion is reported.
                taskCallback.d(mc.f.a);
                return;
            case 7:
                PlayList playList = (PlayList) this.d;
                VideoModel videoModel3 = (VideoModel) this.e;
                String tag = PlaylistDialog.TAG;
                f.e(playList, "$playlist");
                f.e(videoModel3, "$video");
                // The loop reads the whole playlist with no early exit; exists stays true once any
                // entry has the same videoID.
                Iterator it2 = AppContainer.AppContainerHolder.VideoRepository.videoDao().getByPlaylist(playList.playListId).iterator();
                boolean exists = false;
                while (it2.hasNext()) {
                    VideoModel videoModel4 = (VideoModel) it2.next();
                    if (f.a(videoModel3.videoID, videoModel4.videoID)) {
                        exists = true;
                    }
                }
                if (!exists) {
                    // The new row copies the source video's fields but uses id 0 and the target
                    // playlist's ID.
                    VideoModel videoModel5 = new VideoModel(0, videoModel3.videoID, videoModel3.name, videoModel3.url, videoModel3.time, videoModel3.size, videoModel3.type, videoModel3.date, playList.playListId, videoModel3.recentType);
                    // A second lookup by playlist and videoID runs before insert, so a row is
                    // added only when both checks find nothing.
                    if (AppContainer.AppContainerHolder.VideoRepository.videoDao().findInPlaylist(videoModel5.playlist, videoModel5.videoID) == null) {
                        AppContainer.AppContainerHolder.VideoRepository.videoDao().insert(videoModel5);
                    }
                }
                taskCallback.d(mc.f.a);
                return;
            default:
                AppContainer appContainer = (AppContainer) this.d;
                VideoModel videoModel6 = (VideoModel) this.e;
                f.e(appContainer, "this$0");
                f.e(videoModel6, "$video");
                // A video that no favorite references is deleted outright. With a count of, say,
                // 2, only its recent mark is cleared, so the row stays for the favorites.
                if (appContainer.favoriteDao().countByVideoId(videoModel6.videoID) == 0) {
                    appContainer.videoDao().deleteByVideoId(videoModel6.videoID);
                } else {
                    appContainer.videoDao().clearRecent(videoModel6.videoID);
                }
                // TRUE is reported whichever path ran.
                taskCallback.d(Boolean.TRUE);
                return;
        }
    }

    @Override // ui.ads.AdManager.OnAdClosedListener
    public final void onAdClosed() {
        switch (this.c) {
            case 6:
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) this.d;
                Intent intent = (Intent) this.e;
                f.e(playlistAdapter, "this$0");
                f.e(intent, "$intent");
                playlistAdapter.activity.startActivity(intent);
                // The custom transition is set right after startActivity so that it applies to
                // this launch.
                playlistAdapter.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                return;
            case 8:
                HomeFragment homeFragment = (HomeFragment) this.d;
                Intent intent2 = (Intent) this.e;
                String tag = HomeFragment.TAG;
                f.e(homeFragment, "this$0");
                f.e(intent2, "$intent");
                // Request code 1 lets the fragment recognise this launch when the result comes
                // back.
                homeFragment.startActivityForResult(intent2, 1);
                return;
            default:
                Activity activity = (Activity) this.d;
                Intent intent3 = (Intent) this.e;
                f.e(activity, "$this_showAdLauncher");
                f.e(intent3, "$intent");
                activity.startActivity(intent3);
                // finish comes after startActivity, so the launching activity leaves the back
                // stack once the new one is started.
                activity.finish();
                return;
        }
    }

    @Override // g5.b_2.a_2
    public final Object e() {
        // The selector is ignored here; d must be the uploader and e the transport context.
        e5.j_2 uploader = (e5.j_2) this.d;
        y4.s_2 transportContext = (y4.s_2) this.e;
        return uploader.c.Y(transportContext);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                // The selector only decides how e is cast, as a String for 0 and as
                // com.applovin.exoplayer2.m.o_2 otherwise, before all three values are passed on.
                a_2.E((b_2.a_2) this.d, (String) this.e, (b_2) listener);
                return;
            default:
                a_2.v((b_2.a_2) this.d, (com.applovin.exoplayer2.m.o_2) this.e, (b_2) listener);
                return;
        }
    }

    @Override // com.applovin.impl.sdk.utils.b_2.a_2
    public final void onActivityCreated(Activity activity) {
        // The selector is ignored; the created activity must be a MaxDebuggerAdUnitDetailActivity
        // for this cast to succeed.
        com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.d,
                (com.applovin.impl.sdk.o_2) this.e, (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
