/*
 * A no-argument callback that clears the selected state of the view it holds. RecentFragment
 * passes it to removeFavorite from the Favorite menu item.
 */
package app.dispatch;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeselectFavoriteAction extends Lambda<Object> implements Function0<Object> {

    public final View view;

    public DeselectFavoriteAction(View view) {
        super(0);
        this.view = view;

    }

    @Override
    public final Object invoke() {
        view.setSelected(false);
        return mc.f.a;
    }
}
