package app.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import b2.a_2;

/**
 * Views of the native ad include: its root and the frame the ad view goes into.
 */
public final class AdContainerHolder implements a_2 {
    @NonNull
    public final LinearLayout rootView;
    public final FrameLayout nativeAdContainer;

    public AdContainerHolder(@NonNull LinearLayout rootView, FrameLayout nativeAdContainer) {
        this.rootView = rootView;
        this.nativeAdContainer = nativeAdContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
