/*
 * Handles a dialog click by deleting a video through the content resolver and then refreshing the
 * fragment. It opens the video's Uri for read-write, deletes it only if a descriptor came back,
 * hands the descriptor to o_2.m, then calls updateVideo and logs a delete_video_file analytics
 * event. Checked exceptions are rethrown unchecked so onClick keeps its listener signature.
 */
package app.dispatch;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.activity.o_2;

import app.dialog.VideoUtils;
import app.media.VideoModel;

import java.util.List;

public final class VideoDeleteListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick: 0 takes the first case and any other value the default, which
     * runs the same delete, refresh and logging steps.
     */
    public final int mode;
    public final Uri videoUri;
    public final VideosFragment fragment;
    public final VideoModel video;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            switch (mode) {
                case 0:
                    VideosFragment videosFragment = fragment;
                    Uri uri = videoUri;
                    VideoModel videoModel = video;
                    wc.f.e(videosFragment, "this$0");
                    wc.f.e(uri, "$videoUri");
                    wc.f.e(videoModel, "$video");
                    {
                        // requireActivity and requireContext throw IllegalStateException when the
                        // fragment is not attached, so the click must arrive while the fragment is
                        // attached.
                        ContentResolver contentResolver = videosFragment.requireActivity().getContentResolver();
                        // openFileDescriptor can throw the checked FileNotFoundException, which
                        // reaches the outer catch and is rethrown; a null result skips the delete,
                        // but updateVideo and logging still run.
                        ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "rw");
                        if (openFileDescriptor != null) {
                            try {
                                contentResolver.delete(uri, null, null);
                            } catch (Throwable th) {
                                try {
                                    // The error from delete is rethrown after o_2.m has received
                                    // the descriptor with that error in the finally block; on
                                    // success the call below passes null instead.
                                    throw th;
                                } finally {
                                    o_2.m(openFileDescriptor, th);
                                }
                            }
                            o_2.m(openFileDescriptor, null);
                        }
                    }
                    videosFragment.updateVideo(videoModel);
                    List<VideoModel> videos = VideoUtils.videos;
                    Context context = videosFragment.requireContext();
                    wc.f.d(context, "requireContext()");
                    VideoUtils.logAnalyticsEvent(context, "delete_video_file", VideosFragment.TAG);
                    return;
                default:
                    VideosFragment videosFragment2 = fragment;
                    Uri uri2 = videoUri;
                    VideoModel videoModel2 = video;
                    wc.f.e(videosFragment2, "this$0");
                    wc.f.e(uri2, "$videoUri");
                    wc.f.e(videoModel2, "$video");
                    {
                        ContentResolver contentResolver2 = videosFragment2.requireActivity().getContentResolver();
                        ParcelFileDescriptor openFileDescriptor2 = contentResolver2.openFileDescriptor(uri2, "rw");
                        if (openFileDescriptor2 != null) {
                            try {
                                contentResolver2.delete(uri2, null, null);
                            } catch (Throwable th2) {
                                try {
                                    throw th2;
                                } finally {
                                    o_2.m(openFileDescriptor2, th2);
                                }
                            }
                            o_2.m(openFileDescriptor2, null);
                        }
                    }
                    videosFragment2.updateVideo(videoModel2);
                    Context context2 = videosFragment2.requireContext();
                    wc.f.d(context2, "requireContext()");
                    VideoUtils.logAnalyticsEvent(context2, "delete_video_file", VideosFragment.TAG);
                    return;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The arguments come in a different order from the fields, with the mode last.
     */
    public VideoDeleteListener(VideosFragment videosFragment, Uri uri, VideoModel videoModel, int i) {
        this.mode = i;
        this.fragment = videosFragment;
        this.videoUri = uri;
        this.video = videoModel;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the original throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
