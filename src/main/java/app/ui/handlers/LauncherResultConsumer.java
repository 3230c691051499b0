package app.ui.handlers;

import com.valledex.video.hdvideoplayer.activity.LauncherActivity;

/**
 * Kind 1 receives the stored videos read after the folder scan (LauncherResultHandler) and opens
 * the main screen.
 */
public final class LauncherResultConsumer implements zb.b_2 {
    public final int kind;
    public final LauncherActivity activity;

    public LauncherResultConsumer(LauncherActivity launcherActivity, int kind) {
        this.kind = kind;
        this.activity = launcherActivity;
    }

    @Override
    public final void accept(Object obj) {
        wc.f.e(activity, "this$0");
        activity.openMainScreen();
    }
}
