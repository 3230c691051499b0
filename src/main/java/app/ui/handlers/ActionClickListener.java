/*
 * Starts one of two screens from a tap. The activity and mode given at construction decide which
 * screen, and they never change afterwards.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valledex.video.hdvideoplayer.activity.PlaylistActivity;
import com.valledex.video.hdvideoplayer.activity.PremiumActivity;

/**
 * Home screen buttons: mode 0 opens the premium screen, any other value the playlists screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;

    public ActionClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the playlists route passes 0, 0 to overridePendingTransition, which removes the
        // enter and exit animation. The premium case returns first, so that screen opens with the
        // default animation.
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, PremiumActivity.class));
                return;
            default:
                activity.startActivity(new Intent(activity, PlaylistActivity.class));
                activity.overridePendingTransition(0, 0);
        }
    }
}
