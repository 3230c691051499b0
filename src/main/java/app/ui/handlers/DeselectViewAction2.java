/*
 * Kotlin no-argument function that clears the selected state of the view it holds and returns
 * Unit, so calling it again changes nothing further.
 */
package app.ui.handlers;

import android.view.View;

import mc.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public class DeselectViewAction2 extends Lambda<Object> implements Function0<Object> {

    public final View view;

    public DeselectViewAction2(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        this.view.setSelected(false);
        return Unit.INSTANCE;
    }
}
