/*
 * A no-argument callback that marks the ImageView it holds as selected. RecentFragment's
 * onFavoriteClick passes it to addFavorite together with the video being added.
 */
package app.dispatch;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectImageAction extends Lambda<Object> implements Function0<Object> {

    public final View view;

    public SelectImageAction(ImageView view) {
        super(0);
        this.view = view;

    }

    @Override
    public final Object invoke() {
        view.setSelected(true);
        return mc.f.a;
    }
}
