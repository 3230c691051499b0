/*
 * Handles dialog confirm buttons for three features, chosen by mode, using untyped fields whose
 * meaning depends on that mode. Mode 0 deletes a favourite through the ContentResolver and removes
 * it from the FavoriteActivity list. Mode 1 starts or cancels the sleep timer on a VideoActivity.
 * Any other mode deletes through the ContentResolver from a RecentFragment and updates its
 * adapter. Every Throwable, checked ones included, leaves onClick unchanged, so a missing file
 * stops the handler before the list changes.
 */
package app.ui.handlers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.os.ParcelFileDescriptor;

import app.adapters.VideoListAdapter;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;
import com.valledex.video.hdvideoplayer.activity.VideoActivity;

import app.dispatch.RecentFragment;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.media.VideoModel;
import app.dialog.VideoUtils;

import java.util.ArrayList;
import java.util.List;

public final class VideoActionClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 is the favourites delete, 1 the sleep timer, and anything else the recent-list delete.
     */
    public final int mode;
    /**
     * Holds the FavoriteActivity or RecentFragment in the delete modes, and the hours holder in
     * mode 1.
     */
    public final Object activity;
    /**
     * Holds the VideoModel in the delete modes, and the minutes holder in mode 1.
     */
    public final Object video;
    public final int position;
    /**
     * Holds the video list in the delete modes, and the VideoActivity in mode 1.
     */
    public final Object videosList;

    /**
     * Mode 1 needs the field layout of the other constructor; passing 1 here makes the casts in
     * onClick throw ClassCastException.
     */
    public VideoActionClickListener(Object obj, VideoModel videoModel, int i, ArrayList list, int i2) {
        this.mode = i2;
        this.activity = obj;
        this.video = videoModel;
        this.position = i;
        this.videosList = list;
    }

    /**
     * Fixes mode at 1 and position at 0, and that 0 reaches startSleepTimer as its first argument.
     */
    public VideoActionClickListener(Ref.IntRef hours, Ref.IntRef minutes, VideoActivity videoActivity) {
        this.mode = 1;
        this.activity = hours;
        this.video = minutes;
        this.videosList = videoActivity;
        this.position = 0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            int i2 = this.mode;
            int i3 = this.position;
            Object obj = this.videosList;
            Object obj2 = this.video;
            Object obj3 = this.activity;
            switch (i2) {
                case 0:
                    FavoriteActivity favoriteActivity = (FavoriteActivity) obj3;
                    VideoModel videoModel = (VideoModel) obj2;
                    Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
                    Intrinsics.checkNotNullParameter(videoModel, "$video");
                    Intrinsics.checkNotNullParameter((List) obj, "$videosList");
                    ContentResolver contentResolver = favoriteActivity.getContentResolver();
                    // openFileDescriptor throws FileNotFoundException for a missing file; the
                    // exception propagates, and removeVideoAt never runs.
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(VideoUtils.videoUri(videoModel), "rw");
                    if (openFileDescriptor != null) {
                        try {
                            contentResolver.delete(VideoUtils.videoUri(videoModel), null, null);
                        } catch (Throwable th3) {
                            CloseableKt.closeFinally(openFileDescriptor, th3);
                            throw th3;
                        }
                        CloseableKt.closeFinally(openFileDescriptor, null);
                    }
                    // Runs even when the descriptor was null and no resolver delete took place.
                    favoriteActivity.removeVideoAt(videoModel, i3, (List) obj, favoriteActivity.disposables);
                    VideoUtils.logAnalyticsEvent(favoriteActivity, "delete_video_file", "FavoriteActivity");
                    androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b());
                    return;
                case 1:
                    VideoActivity videoActivity = (VideoActivity) obj;
                    Intrinsics.checkNotNullParameter((Ref.IntRef) obj3, "$hours");
                    Intrinsics.checkNotNullParameter((Ref.IntRef) obj2, "$minutes");
                    Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                    int i6 = ((Ref.IntRef) obj3).element;
                    // Hours and minutes both at 0 cancel the timer; any other pair, such as 0 and
                    // 15, starts it with those values.
                    if (i6 == 0 && ((Ref.IntRef) obj2).element == 0) {
                        videoActivity.cancelSleepTimer();
                    } else {
                        videoActivity.startSleepTimer(i3, i6, ((Ref.IntRef) obj2).element);
                    }
                    // Logged for both the cancel branch and the start branch.
                    VideoUtils.logAnalyticsEvent(videoActivity, "set_sleep_timer", "VideoActivity");
                    return;
                default:
                    RecentFragment recentFragment = (RecentFragment) obj3;
                    VideoModel videoModel2 = (VideoModel) obj2;
                    Intrinsics.checkNotNullParameter(recentFragment, "this$0");
                    Intrinsics.checkNotNullParameter(videoModel2, "$video");
                    Intrinsics.checkNotNullParameter((List) obj, "$videosList");
                    ContentResolver contentResolver2 = recentFragment.requireActivity().getContentResolver();
                    ParcelFileDescriptor openFileDescriptor2 = contentResolver2.openFileDescriptor(VideoUtils.videoUri(videoModel2), "rw");
                    if (openFileDescriptor2 != null) {
                        try {
                            contentResolver2.delete(VideoUtils.videoUri(videoModel2), null, null);
                        } catch (Throwable th4) {
                            CloseableKt.closeFinally(openFileDescriptor2, th4);
                            throw th4;
                        }
                        CloseableKt.closeFinally(openFileDescriptor2, null);
                    }
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached, and by then the file has already been deleted.
                    Intrinsics.checkNotNullExpressionValue(recentFragment.requireContext(), "requireContext()");
                    VideoListAdapter videoListAdapter = recentFragment.adapter;
                    // The adapter is checked only after the resolver delete, so a null adapter
                    // leaves the file gone while the list stays untouched.
                    if (videoListAdapter != null) {
                        recentFragment.processVideoAction(videoModel2, videoListAdapter, i3, (List) obj, recentFragment.disposables);
                        Context requireContext = recentFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        VideoUtils.logAnalyticsEvent(requireContext, "delete_video_file", RecentFragment.TAG);
                        androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b());
                        return;
                    }
                    // Reports the adapter as an uninitialized lateinit property; the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("recentAdapter");
                    throw null;
            }
        } catch (Throwable th) {
            // Unlike the search-screen delete listener, this does not catch FileNotFoundException
            // or SecurityException.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (e.g. from openFileDescriptor) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
