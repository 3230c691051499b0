package app.dispatch;

import android.view.View;

import kotlin.jvm.internal.Lambda;

/**
 * Completion callback that clears the favorite button's selected state after removal from
 * favorites.
 */
public final class DeselectFavoriteAction extends Lambda<Object> implements vc.a_2 {

    public final View view;

    public DeselectFavoriteAction(View view) {
        super(0);
        this.view = view;

    }

    @Override
    public final Object b() {
        view.setSelected(false);
        return mc.f.a;
    }
}
