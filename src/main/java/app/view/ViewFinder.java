package app.view;

import android.view.View;

/** ViewBindings.findChildViewById with the id first, as the dialog builders call it. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findViewById(int id, View rootView) {
        return sb.ViewFinder.findChildViewById(id, rootView);
    }
}
