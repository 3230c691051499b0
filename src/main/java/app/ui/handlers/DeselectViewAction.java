/*
 * A zero-argument Kotlin function object that keeps one view and unselects it on every call.
 */
package app.ui.handlers;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the view's selected state each time invoke() runs.
 */
public final class DeselectViewAction extends Lambda<Object> implements Function0<Object> {
    public final View view;

    public DeselectViewAction(View view) {
        // Arity zero matches Function0, which takes no arguments.
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        view.setSelected(false);
        return mc.f.a;
    }
}
