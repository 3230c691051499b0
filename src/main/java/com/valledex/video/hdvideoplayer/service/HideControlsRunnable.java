package com.valledex.video.hdvideoplayer.service;

import android.view.View;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * The app's merged Runnable (kind picks the body). Kind 9: hides the floating window's buttons.
 */
public final class HideControlsRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public HideControlsRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FloatingVideoService service = (FloatingVideoService) this.owner;
        if (service.floatingView != null) {
            service.floatingView.findViewById(R.id.layoutControlsFloatingVideo).setVisibility(View.GONE);
        }
    }
}
