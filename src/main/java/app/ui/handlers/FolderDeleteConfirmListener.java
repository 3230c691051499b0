/*
 * Dialog button handler for confirming a delete, shared by three screens through the mode value.
 * Mode 1 and the default branch first remove each video of one folder through the ContentResolver,
 * then build a reload chain and subscribe a consumer to it. Mode 0 deletes nothing itself; it only
 * builds and subscribes its chain from FavoriteTaskSource. In every branch the subscription is
 * added to the target's own disposables, and any throwable escapes onClick through sneakyThrow.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.os.ParcelFileDescriptor;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;
import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import app.dialog.VideoFolderLoader;
import app.dialog.VideoUtils;
import app.dispatch.HomeFragment;
import app.media.FolderModel;
import app.media.VideoModel;
import mc.Unit;
import kotlin.jvm.internal.Intrinsics;

import tasks.RemoveVideoRowsTask;

/**
 * Mode selects the action and the target's type: 0 expects FavoriteActivity, 1 SearchActivity, and
 * any other value HomeFragment. A mismatched target throws ClassCastException.
 */
public class FolderDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;

    public FolderDeleteConfirmListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            switch (mode) {
                case 0: {
                    FavoriteActivity activity = (FavoriteActivity) target;
                    int tag = FavoriteActivity.state;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // No file is touched in this branch; all its work lies in the source and the
                    // consumer.
                    wb.b_2 observable = new ec.b_2(new FavoriteTaskSource(activity)).d(kc.a_2.b).a(vb.b_2.a());
                    dc.b_2 observer = new dc.b_2(new com.applovin.exoplayer2.e.b.c_2(activity, 3), new com.applovin.exoplayer2.a.m_2(14), bc.a_2.b);
                    observable.b(observer);
                    activity.disposables.f(observer);
                }
                break;
                case 1: {
                    SearchActivity activity = (SearchActivity) target;
                    int tag = SearchActivity.state;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // A null selected folder or a null videos list skips deletion only; the chain
                    // below is still built and subscribed.
                    FolderModel folder = activity.selectedFolder;
                    if (folder != null) {
                        Iterable iterable = folder.videos;
                        if (iterable != null) {
                            for (VideoModel video : (Iterable<VideoModel>) iterable) {
                                // Each video is opened for writing before it is deleted. If
                                // opening throws, the loop stops, later videos stay and no reload
                                // starts. A null descriptor, or a file already gone, skips that
                                // video without deleting it.
                                ParcelFileDescriptor fileDescriptor = null;
                                try {
                                    // The URI is built from the video twice, once to open and once
                                    // to delete.
                                    fileDescriptor = activity.getContentResolver().openFileDescriptor(VideoUtils.videoUri(video), "rw");
                                } catch (java.io.FileNotFoundException gone) {
                                }
                                if (fileDescriptor != null) {
                                    try {
                                        activity.getContentResolver().delete(VideoUtils.videoUri(video), null, null);
                                        mc.f unit = Unit.INSTANCE;
                                    } catch (Throwable error) {
                                        try {
                                            throw error;
                                        } finally {
                                            // The descriptor goes to the same helper with the
                                            // error before that error propagates, and with null
                                            // after a clean delete.
                                            androidx.activity.o_2.m(fileDescriptor, error);
                                        }
                                    }
                                    androidx.activity.o_2.m(fileDescriptor, null);
                                }
                            }
                        }
                    }
                    // Built after the loop whatever was deleted, even when nothing was.
                    wb.b_2 observable = new ec.b_2(new SearchTaskSource(activity, 0)).d(kc.a_2.b).a(vb.b_2.a());
                    dc.b_2 observer = new dc.b_2(new SearchTaskConsumer(activity, 0), new com.applovin.exoplayer2.q0_2(16), bc.a_2.b);
                    observable.b(observer);
                    activity.disposables.f(observer);
                }
                break;
                default: {
                    HomeFragment fragment = (HomeFragment) target;
                    String tag = HomeFragment.TAG;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The folder comes from the shared loader's list at the fragment's
                    // selectedPosition and is cast to FolderModel, so the position must be valid
                    // for that list. Unlike mode 1 there is no null check, so a null videos list
                    // makes the loop throw NullPointerException.
                    Iterable<VideoModel> iterable = ((FolderModel) VideoFolderLoader.Holder.INSTANCE.folders.get(fragment.selectedPosition)).videos;
                    for (VideoModel video : iterable) {
                        // As in mode 1, a file already gone is skipped.
                        ParcelFileDescriptor fileDescriptor = null;
                        try {
                            // requireActivity throws IllegalStateException if the fragment is not
                            // attached, which would stop the loop part way.
                            fileDescriptor = fragment.requireActivity().getContentResolver().openFileDescriptor(VideoUtils.videoUri(video), "rw");
                        } catch (java.io.FileNotFoundException gone) {
                        }
                        if (fileDescriptor != null) {
                            try {
                                fragment.requireActivity().getContentResolver().delete(VideoUtils.videoUri(video), null, null);
                                mc.f unit = Unit.INSTANCE;
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } finally {
                                    androidx.activity.o_2.m(fileDescriptor, error);
                                }
                            }
                            androidx.activity.o_2.m(fileDescriptor, null);
                        }
                    }
                    // As in mode 1, this chain is built after the loop; it is created from the
                    // fragment and the number 10.
                    wb.b_2 observable = new ec.b_2(new RemoveVideoRowsTask(fragment, 10)).d(kc.a_2.b).a(vb.b_2.a());
                    dc.b_2 observer = new dc.b_2(new com.applovin.exoplayer2.a.z_2(fragment, 8), new com.applovin.exoplayer2.a0_2(24), bc.a_2.b);
                    observable.b(observer);
                    fragment.disposables.f(observer);
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions from any branch leave unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
