/*
 * Function0 callback that marks the captured ImageView as selected when invoked and returns
 * mc.f.a; VideosFragment.onFavoriteClick passes it to addFavorite with the tapped icon.
 */
package app.dispatch;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddFavoriteSelectCallback extends Lambda<Object> implements Function0<Object> {
    public final View $view;

    public AddFavoriteSelectCallback(ImageView imageView) {
        super(0);
        this.$view = imageView;
    }

    @Override
    public final Object invoke() {
        this.$view.setSelected(true);
        return mc.f.a;
    }
}
