/*
 * A no-argument callback that marks the view it holds as selected. RecentFragment gives it to
 * addFavorite when the Favorite menu item is chosen for a video that is not yet a favorite.
 */
package app.dispatch;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectFavoriteAction extends Lambda<Object> implements Function0<Object> {

    public final View view;

    public SelectFavoriteAction(View view) {
        super(0);
        this.view = view;

    }

    @Override
    public final Object invoke() {
        view.setSelected(true);
        return mc.f.a;
    }
}
