/*
 * Handles the yes button of the folder-delete dialog shown up to API 29. It builds a chain from a
 * DeleteFolderAction and passes DeleteFolderSuccess and DeleteFolderErrorLogger to the chain's
 * last call.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.content.DialogInterface;

import u.a.a.a.a.b;
import u.a.a.c.c;
import u.a.a.f.b.a;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FolderMenuItemListener menuListener;

    public DeleteConfirmListener(FolderMenuItemListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        c disposable = u.a.a.b.b.a(new DeleteFolderAction<>(this)).i(u.a.a.g.a.b).d(b.a())
                .f(new DeleteFolderSuccess<>(this), DeleteFolderErrorLogger.INSTANCE, a.b);
        // The returned object joins the activity's disposables, next to the jobs of loadFolders
        // and onActivityResult.
        this.menuListener.activity.disposables.add(disposable);
    }
}
