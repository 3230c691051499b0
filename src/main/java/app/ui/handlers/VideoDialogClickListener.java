/*
 * Dialog button handler with two modes. Mode 0 renames the FavoriteActivity's current video. It
 * joins the typed name to one piece of the url split on dots, renames the file through VideoUtils,
 * rebuilds the parent path, and subscribes a chain built from the activity, the new name and that
 * path. Any other mode deletes a VideosFragment video's file from disk, then always logs a delete
 * event and hands "event_refresh_data" to a helper.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.dialog.VideoUtils;
import app.dispatch.VideosFragment;
import app.media.VideoModel;
import kotlin.text.StringsKt;
import net.mediastudio.video.hdvideoplayer.R;
import kotlin.jvm.internal.Intrinsics;

public class VideoDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object extra;

    public VideoDialogClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0: {
                FavoriteActivity activity = (FavoriteActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // No current video means the click does nothing.
                if(activity.currentVideo == null) return;
                VideoModel video = activity.currentVideo;
                List splitLastEndWith = StringsKt.split(video.url, new String[]{"."}, false, 0);
                // extra must be a View holding edtRenameVideo; the typed text is used untrimmed.
                String newName = ((EditText) ((View) this.extra).findViewById(R.id.edtRenameVideo)).getText() + "." + splitLastEndWith.get(a4.d_2.u(splitLastEndWith));
                // The file is renamed before the path is rebuilt, and the path comes from the old
                // url.
                VideoUtils.renameVideoFile(activity, VideoUtils.videoUri(video), newName);
                // Parent directory of the video, with a trailing slash
                List splitVideo = StringsKt.split(video.url, new String[]{"/"}, false, 0);
                // The holder starts empty and gains each '/'-separated piece plus '/' while the
                // piece's index is below the helper's value for the list.
                wc.l_2 urlHolder = new wc.l_2();
                urlHolder.b = "";
                int count = 0;
                Iterator iterator = splitVideo.iterator();
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    int cartesianState = count + 1;
                    if (count < 0) {
                        a4.d_2.B();
                        throw null;
                    }
                    String currentPart = (String) obj;
                    if (count < a4.d_2.u(splitVideo)) {
                        urlHolder.b += currentPart;
                        urlHolder.b += "/";
                    }
                    count = cartesianState;
                }
                // The holder is passed to both the source and the consumer, so both see the same
                // path.
                wb.b_2 obj2 = new ec.b_2(new com.applovin.exoplayer2.a.e_2(activity, newName, urlHolder, 4)).d(kc.a_2.b).a(vb.b_2.a());
                dc.b_2 observer = new dc.b_2(new com.applovin.impl.mediation.debugger.ui.a.k(activity, newName, urlHolder), new com.applovin.exoplayer2.q0_2(11), bc.a_2.b);
                obj2.b(observer);
                activity.disposables.f(observer);
            }
            break;
            default: {
                VideoModel video = (VideoModel) this.target;
                VideosFragment fragment = (VideosFragment) this.extra;
                Intrinsics.checkNotNullParameter(video, "$video");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                File file = new File(video.url);
                // exists is checked first. If delete returns false, the broadcast and updateVideo
                // are skipped, but logging and the refresh still run.
                if (file.exists() && file.delete()) {
                    // The scan intent for the file's URI tells the media scanner to recheck that
                    // path.
                    fragment.requireActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(video.url))));
                    fragment.updateVideo(video);
                }
                List<VideoModel> list = VideoUtils.videos;
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                VideoUtils.logAnalyticsEvent(requireContext, "delete_video_file", VideosFragment.TAG);
                androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b());
            }
            break;
        }
    }
}
