/*
 * Function0 callback that sets the captured View's selected state to true when invoked and returns
 * mc.f.a; the more-menu favorite action passes it to addFavorite.
 */
package app.dispatch;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FavoriteSelectCallback extends Lambda<Object> implements Function0<Object> {
    public final View $view;

    public FavoriteSelectCallback(View view) {
        super(0);
        this.$view = view;
    }

    @Override
    public final Object invoke() {
        this.$view.setSelected(true);
        return mc.f.a;
    }
}
