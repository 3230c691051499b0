/*
 * Applies a rename to the app's in-memory video lists in one of two ways, chosen by the
 * constructor. Built with a SearchActivity, g renames the activity's list entry and the shared
 * loader's allVideos entry at the same position. It stores the activity entry through the video
 * DAO, renames every folder entry with a matching videoID, then passes Unit to the callback. Built
 * with a VideosFragment, accept renames the matching folder entries, redraws the fragment's row,
 * logs an analytics event and hands "event_refresh_data" to a helper. Calling the method that does
 * not match the constructor throws ClassCastException on the owner cast.
 */
package app.ui.handlers;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.dialog.VideoUtils;
import app.dispatch.VideosFragment;
import app.media.FolderModel;
import app.media.VideoModel;
import mc.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public class RenameVideoHandler implements wb.c_2, zb.b_2 {

    public final Object owner;
    public final int position;
    public final VideoModel video;
    public final TextView tvName;
    public final String newName;
    /**
     * Holder whose b field is passed to a helper, together with the new name and the video, after
     * each rename.
     */
    public final wc.l_2 newUrl;

    public RenameVideoHandler(VideosFragment owner, int position, VideoModel video, TextView tvName, String newName, wc.l_2 newUrl) {
        this.owner = owner;
        this.position = position;
        this.video = video;
        this.tvName = tvName;
        this.newName = newName;
        this.newUrl = newUrl;
    }

    public RenameVideoHandler(SearchActivity activity, int position, String renameVideo, wc.l_2 urlHolder, VideoModel video, TextView tvName) {
        this.owner = activity;
        this.position = position;
        this.newName = renameVideo;
        this.newUrl = urlHolder;
        this.video = video;
        this.tvName = tvName;
    }

    @Override
    public void g(ec.b_2.a_2 callback) {
        SearchActivity activity = (SearchActivity) this.owner;
        int position = this.position;
        String renameVideo = this.newName;
        wc.l_2 urlHolder = this.newUrl;
        VideoModel video = this.video;
        TextView tvName = this.tvName;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(renameVideo, "$renameVideo");
        Intrinsics.checkNotNullParameter(urlHolder, "$newUrlReal");
        Intrinsics.checkNotNullParameter(video, "$video");
        Intrinsics.checkNotNullParameter(tvName, "$tvName");
        // The same index is used for activity.videos and the loader's allVideos, so it must be
        // valid in both and the two lists are expected to line up.
        VideoModel video2 = activity.videos.get(position);
        video2.name = renameVideo;
        androidx.activity.h_2.l(urlHolder.b, renameVideo, video2);
        // Only the activity's entry is written to the database; the loader and folder entries
        // change in memory.
        AppContainer.AppContainerHolder.INSTANCE.videoDao().update(video2);
        VideoFolderLoader videoFolderLoader2 = VideoFolderLoader.Holder.INSTANCE;
        VideoModel video3 = (VideoModel) videoFolderLoader2.allVideos.get(position);
        video3.name = renameVideo;
        Iterator iterator = videoFolderLoader2.folders.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            Iterator<VideoModel> iterator2 = ((FolderModel) obj).videos.iterator();
            while (iterator2.hasNext()) {
                VideoModel video4 = iterator2.next();
                // Intrinsics.areEqual treats two null IDs as equal, so videos without an ID all
                // match one another.
                if (Intrinsics.areEqual(video.videoID, video4.videoID)) {
                    // tvName is set once per match, so duplicates rewrite the same text.
                    tvName.setText(renameVideo);
                    video4.name = renameVideo;
                }
            }
        }
        // Reached only after every update above; an exception before it means the callback is
        // never called.
        callback.d(Unit.INSTANCE);
    }

    @Override
    public void accept(Object unit) {
        VideosFragment owner = (VideosFragment) this.owner;
        int pos = this.position;
        VideoModel video = this.video;
        TextView tvName = this.tvName;
        String newNameChanged = this.newName;
        wc.l_2 newUrlReal = this.newUrl;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(video, "$video");
        Intrinsics.checkNotNullParameter(tvName, "$tvName");
        Intrinsics.checkNotNullParameter(newNameChanged, "$newNameChanged");
        Intrinsics.checkNotNullParameter(newUrlReal, "$newUrlReal");
        VideoFolderLoader videoFolderLoader = VideoFolderLoader.Holder.INSTANCE;
        Iterator iterator = videoFolderLoader.folders.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            Iterator<VideoModel> iterator2 = ((FolderModel) obj).videos.iterator();
            while (iterator2.hasNext()) {
                VideoModel video2 = iterator2.next();
                // This path renames only folder entries; allVideos and the database are left as
                // they were.
                if (Intrinsics.areEqual(video.videoID, video2.videoID)) {
                    tvName.setText(newNameChanged);
                    video2.name = newNameChanged;
                    androidx.activity.h_2.l(newUrlReal.b, newNameChanged, video2);
                }
            }
        }
        RecyclerView.Adapter adapter = owner.videoAdapter;
        if (adapter != null) {
            // A null adapter throws UninitializedPropertyAccessException after the folder entries
            // have already been renamed.
            adapter.notifyItemChanged(pos);
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
            throw null;
        }
        Context requireContext = owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        VideoUtils.logAnalyticsEvent(requireContext, "rename_video_file", VideosFragment.TAG);
        androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b());
    }
}
