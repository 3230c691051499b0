package app.ui.handlers;

import android.view.View;

import kotlin.jvm.internal.Lambda;

/**
 * Clears the view's selected state each time b() runs.
 */
public final class DeselectViewAction extends Lambda<Object> implements vc.a_2 {
    public final View view;

    public DeselectViewAction(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object b() {
        view.setSelected(false);
        return mc.f.a;
    }
}
