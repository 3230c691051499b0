/*
 * Deletes a video from the search screen when its confirm dialog is accepted, with the path chosen
 * by mode. Mode 0 and any mode above 1 delete the file at the video's url directly, and after a
 * successful delete they ask the media scanner to rescan that path. Mode 1 deletes through the
 * ContentResolver at the uri VideoUtils builds. Each path that completes logs the same analytics
 * event and posts a refresh event. Missing-file and permission exceptions are swallowed, which
 * also skips the logging and the refresh.
 */
package app.ui.handlers;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import app.media.VideoModel;
import app.dialog.VideoUtils;

import java.io.File;

public final class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the path in onClick. 0 deletes the file and leaves list cleanup to a callback chain.
     * 1 deletes through the ContentResolver. Any other value deletes the file and drops the video
     * from the recent list.
     */
    public final int mode;
    public final VideoModel video;
    public final SearchActivity activity;
    /**
     * Index of the video in the activity's list, passed on to the removal calls.
     */
    public final int position;

    public DeleteVideoClickListener(int i, int i2, SearchActivity searchActivity, VideoModel videoModel) {
        this.mode = i2;
        this.video = videoModel;
        this.activity = searchActivity;
        this.position = i;
    }

    /**
     * Fixes mode at 1, the ContentResolver path.
     */
    public DeleteVideoClickListener(int i, SearchActivity searchActivity, VideoModel videoModel) {
        this.mode = 1;
        this.activity = searchActivity;
        this.video = videoModel;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            int i2 = this.mode;
            VideoModel videoModel = this.video;
            SearchActivity searchActivity = this.activity;
            int i3 = this.position;
            switch (i2) {
                case 0:
                    Intrinsics.checkNotNullParameter(videoModel, "$video");
                    Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                    File file = new File(videoModel.url);
                    // A file that is already absent is skipped without error, yet the analytics
                    // event and the refresh below still run.
                    if (file.exists()) {
                        boolean delete = file.delete();
                        if (delete) {
                            // The scan request names the deleted path so the media store can
                            // update its record of it.
                            searchActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(videoModel.url))));
                        }
                        if (delete) {
                            // The follow-up work and SearchDeleteCallback run through a chain
                            // whose subscriber is kept in the activity's disposables; onClick does
                            // not wait for the chain and returns right after.
                            com.applovin.exoplayer2.a.w task = new com.applovin.exoplayer2.a.w(7, searchActivity, videoModel);
                            wb.b_2 singleOn = new ec.b_2<>(task).d(kc.a_2.b).a(vb.b_2.a());
                            SearchDeleteCallback fileDeleteCallback = new SearchDeleteCallback(i3, 0, searchActivity, videoModel);
                            dc.b_2 subscriber = new dc.b_2<>(fileDeleteCallback, new com.applovin.exoplayer2.q0_2(19), bc.a_2.b);
                            singleOn.b(subscriber);
                            searchActivity.disposables.add(subscriber);
                        }
                    }
                    VideoUtils.logAnalyticsEvent(searchActivity, "delete_video_file", "SearchActivity");
                    androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b());
                    return;
                case 1:
                    Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                    Intrinsics.checkNotNullParameter(videoModel, "$video");
                    ContentResolver contentResolver = searchActivity.getContentResolver();
                    // openFileDescriptor throws FileNotFoundException when the uri has no file.
                    // The outer catch swallows it before removeVideo runs, so the entry stays in
                    // the list.
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(VideoUtils.videoUri(videoModel), "rw");
                    // A null descriptor skips the resolver delete, but removeVideo below still
                    // removes the entry.
                    if (openFileDescriptor != null) {
                        try {
                            contentResolver.delete(VideoUtils.videoUri(videoModel), null, null);
                        } catch (Throwable th3) {
                            // The descriptor is closed whether or not delete throws, and
                            // closeFinally adds any close failure to th3 as a suppressed
                            // exception.
                            CloseableKt.closeFinally(openFileDescriptor, th3);
                            throw th3;
                        }
                        CloseableKt.closeFinally(openFileDescriptor, null);
                    }
                    searchActivity.removeVideo(videoModel, i3, searchActivity.videos, searchActivity.disposables);
                    VideoUtils.logAnalyticsEvent(searchActivity, "delete_video_file", "SearchActivity");
                    androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b());
                    return;
                default:
                    Intrinsics.checkNotNullParameter(videoModel, "$video");
                    Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                    File file2 = new File(videoModel.url);
                    if (file2.exists()) {
                        if (file2.delete()) {
                            searchActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(videoModel.url))));
                            // As in mode 0, only a deleted file leaves the recent list.
                            searchActivity.removeFromRecent(i3, videoModel);
                        }
                    }
                    VideoUtils.logAnalyticsEvent(searchActivity, "delete_video_file", "SearchActivity");
                    androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b());
                    return;
            }
        } catch (java.io.FileNotFoundException | SecurityException e) {
            // A video whose file is gone or not the app's to change is left as it is.
        } catch (Throwable th) {
            // Any other Throwable leaves onClick
            // unchecked and unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so thrown leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
