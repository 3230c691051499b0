/*
 * Wraps a FrameLayout that is built in code instead of inflated from XML, and hands it out as the
 * binding's root. The frame fills the parent's width and wraps its height.
 */
package app.embed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import b2.a_2;

/**
 * The empty container row that an ad row's view (items.AdListItem.view) is placed into.
 */
public final class EmbeddedViewBinding implements a_2 {
    public final FrameLayout view;

    public EmbeddedViewBinding(FrameLayout view) {
        this.view = view;
    }

    public static EmbeddedViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passes false, so the caller attaches the frame itself, as a RecyclerView does with the
        // rows it creates.
        return inflate(inflater, parent, false);
    }

    public static EmbeddedViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only when attachToParent is true is the frame added to parent here. The layout params
        // set above then apply to it.
        if (attachToParent) {
            parent.addView(view);
        }
        return new EmbeddedViewBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return view;
    }
}
