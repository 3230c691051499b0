/*
 * Dialog button handler that deletes each content URI in its list through the context's
 * ContentResolver. It then builds a chain from a RemoveVideoRowsTask for the folder and subscribes
 * a FolderDeletedConsumer to it, passing the folder, activity, adapter, index and empty-state
 * view. That subscription is added to the disposables passed in. Deletion runs on the thread that
 * delivers the click, before the chain is built. Any throwable, checked or not, leaves onClick
 * unchanged through sneakyThrow.
 */
package app.ui.handlers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapters.FolderAdapter;
import app.media.FolderModel;
import kotlin.jvm.internal.Intrinsics;

import tasks.RemoveVideoRowsTask;

public class DeleteFolderClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final List videoUris;
    public final FolderModel folder;
    public final SearchActivity activity;
    public final FolderAdapter folderAdapter;
    public final xb.a_2 disposables;
    public final View tvNoData;
    public final int folderIndex;

    /**
     * The same SearchActivity arrives as both context and activity. Context is used only for its
     * ContentResolver, and activity only by the consumer. folderIndex is not checked here and goes
     * to the consumer as is.
     */
    public DeleteFolderClickListener(SearchActivity context, ArrayList videoUris, xb.a_2 disposables, FolderModel folder, SearchActivity activity, FolderAdapter folderAdapter, int folderIndex, ConstraintLayout tvNoData) {
        this.context = context;
        this.videoUris = videoUris;
        this.disposables = disposables;
        this.folder = folder;
        this.activity = activity;
        this.folderAdapter = folderAdapter;
        this.folderIndex = folderIndex;
        this.tvNoData = tvNoData;
    }

    @Override
    public void onClick(DialogInterface p0, int p1) {
        try {
            // These checks throw before any URI is touched if a captured value is null; the names
            // passed only appear in the exception message.
            Intrinsics.checkNotNullParameter(this.context, "$context");
            Intrinsics.checkNotNullParameter(this.videoUris, "$videoUri");
            Intrinsics.checkNotNullParameter(this.disposables, "$disposables");
            Intrinsics.checkNotNullParameter(this.folder, "$myFolder");
            Intrinsics.checkNotNullParameter(this.activity, "this$0");
            Intrinsics.checkNotNullParameter(this.folderAdapter, "$myFolderAdapter");
            Intrinsics.checkNotNullParameter(this.tvNoData, "$tvNoDataVideo");
            ContentResolver contentResolver = this.context.getContentResolver();
            Iterator iterator = this.videoUris.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                // Each URI is opened for writing first. If opening throws, the remaining URIs are
                // left and the reload never starts. A null descriptor, or a file already gone,
                // skips that URI.
                ParcelFileDescriptor fileDescriptor = null;
                try {
                    fileDescriptor = contentResolver.openFileDescriptor((Uri) obj, "rw");
                } catch (java.io.FileNotFoundException gone) {
                }
                if (fileDescriptor != null) {
                    try {
                        // Delete runs while the descriptor from the open is still held. The
                        // descriptor goes to the same helper on both outcomes: with the error,
                        // inside finally, before that error propagates, or with null after a clean
                        // delete.
                        contentResolver.delete((Uri) obj, null, null);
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
            // Built only after every URI in the list has been handled, so the task starts once
            // deletion is over.
            wb.b_2 obs = new ec.b_2(new RemoveVideoRowsTask(this.folder, 8)).d(kc.a_2.b).a(vb.b_2.a());
            dc.b_2 disposable = new dc.b_2(new FolderDeletedConsumer(this.folder, this.activity, this.folderAdapter, this.folderIndex, this.tvNoData, this.context), new com.applovin.exoplayer2.a0_2(21), bc.a_2.b);
            obs.b(disposable);
            this.disposables.f(disposable);
        } catch (Throwable throwable) {
            // Rethrows whatever was thrown without wrapping it, including checked exceptions that
            // onClick cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
