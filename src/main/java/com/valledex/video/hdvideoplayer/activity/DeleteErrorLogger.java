/*
 * Used as the Throwable callback of the delete job in MyFolderActivity.onActivityResult. It casts
 * its argument to Throwable and passes it, with the prefix text and TAG, to a.z.
 */
package com.valledex.video.hdvideoplayer.activity;

import d.b.a.a.a;

import u.a.a.e.b;

public final class DeleteErrorLogger<T> implements b {
    public static final DeleteErrorLogger INSTANCE = new DeleteErrorLogger<>();

    @Override
    public void a(Object error) {
        Throwable throwable = (Throwable) error;
        a.z(throwable, a.s("error delete data + "), MyFolderActivity.TAG);
    }
}
