/*
 * A no-argument callback that clears the selected state of the ImageView it holds.
 * RecentFragment's onRemoveFavorite passes it to removeFavorite together with the video.
 */
package app.dispatch;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeselectImageAction extends Lambda<Object> implements Function0<Object> {

    public final View view;

    public DeselectImageAction(ImageView view) {
        super(0);
        this.view = view;

    }

    @Override
    public final Object invoke() {
        view.setSelected(false);
        return mc.f.a;
    }
}
