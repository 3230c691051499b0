/*
 * Finds the first view with a given id below a root: each direct child's subtree is searched in
 * turn, and the root itself is never matched.
 */
package sb;

import android.view.View;
import android.view.ViewGroup;

/** androidx.viewbinding.ViewBindings.findChildViewById, arguments (id, root). */
public final class ViewFinder {
    public static View findChildViewById(int id, View rootView) {
        // A plain view has no children to search, so the result is null.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
