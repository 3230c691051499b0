/*
 * Opens the search screen or the favourites screen from the home screen, chosen once by the mode
 * given at construction.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;
import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;
import com.valledex.video.hdvideoplayer.activity.SearchActivity;

/**
 * Home screen buttons: mode 0 opens the search screen, any other value the favourites screen.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeScreenActivity activity;

    public NavClickListener(HomeScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the favourites route turns off the transition animation. Case 0 returns before
        // overridePendingTransition, so the search screen opens with the default animation.
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, SearchActivity.class));
                return;
            default:
                activity.startActivity(new Intent(activity, FavoriteActivity.class));
                activity.overridePendingTransition(0, 0);
        }
    }
}
