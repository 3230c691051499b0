/*
 * Has the same body as DeleteErrorLogger but is passed by DeleteConfirmListener. Its argument is
 * cast to Throwable and handed, with the prefix text and MyFolderActivity.TAG, to a.z.
 */
package com.valledex.video.hdvideoplayer.activity;

import d.b.a.a.a;

import u.a.a.e.b;

public final class DeleteFolderErrorLogger<T> implements b {
    public static final DeleteFolderErrorLogger INSTANCE = new DeleteFolderErrorLogger<>();

    @Override
    public void a(Object error) {
        Throwable throwable = (Throwable) error;
        a.z(throwable, a.s("error delete data + "), MyFolderActivity.TAG);
    }
}
