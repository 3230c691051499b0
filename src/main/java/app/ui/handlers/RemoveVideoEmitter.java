/*
 * Removes a video's rows from the database through videoDao as a step in a task chain, then hands
 * a unit value to the callback. Mode 0 deletes by videoID in a single call. Any other mode first
 * scans getAll and then getSaved for entries with that videoID, and deletes each match.
 */
package app.ui.handlers;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import kotlin.jvm.internal.Intrinsics;
import app.media.VideoModel;
import app.dialog.AppContainer;

import java.util.ArrayList;
import java.util.Iterator;

public final class RemoveVideoEmitter implements wb.c_2 {
    /**
     * 0 selects the direct delete, and any other value selects the scanning delete.
     */
    public final int mode;
    public final VideoModel video;

    public RemoveVideoEmitter(int i, VideoModel videoModel) {
        this.mode = i;
        this.video = videoModel;
    }

    @Override
    public final void g(ec.b_2.a_2 taskCallback) {
        // The success handlers (com.applovin.exoplayer2.a.o_2) take the shrinker's Unit, mc.f.
        mc.f unit = mc.f.a;
        VideoModel videoModel = this.video;
        switch (this.mode) {
            case 0:
                int i = FoldersActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(videoModel, "$video");
                AppContainer appContainerHolder = AppContainer.AppContainerHolder.INSTANCE;
                // Recents and favourites are rows of one table.
                appContainerHolder.videoDao().deleteByVideoId(videoModel.videoID);
                taskCallback.d(unit);
                return;
            default:
                Intrinsics.checkNotNullParameter(videoModel, "$video");
                // getAll and getSaved must return ArrayList instances, or these casts throw
                // ClassCastException.
                Iterator it = ((ArrayList) AppContainer.AppContainerHolder.INSTANCE.videoDao().getAll()).iterator();
                while (it.hasNext()) {
                    VideoModel videoModel2 = (VideoModel) it.next();
                    if (Intrinsics.areEqual(videoModel.videoID, videoModel2.videoID)) {
                        // Each match issues its own deleteByVideoId, so n equal entries produce n
                        // calls with the same id.
                        AppContainer.AppContainerHolder.INSTANCE.videoDao().deleteByVideoId(videoModel2.videoID);
                    }
                }
                // getSaved is read after the first loop's deletes have run, and whatever it
                // returns is scanned the same way.
                Iterator it2 = ((ArrayList) AppContainer.AppContainerHolder.INSTANCE.videoDao().getSaved()).iterator();
                while (it2.hasNext()) {
                    VideoModel videoModel3 = (VideoModel) it2.next();
                    if (Intrinsics.areEqual(videoModel.videoID, videoModel3.videoID)) {
                        AppContainer.AppContainerHolder.INSTANCE.videoDao().deleteByVideoId(videoModel3.videoID);
                    }
                }
                // The callback receives the unit value only after both scans; an exception from
                // the DAO skips it.
                taskCallback.d(unit);
                return;
        }
    }

}
