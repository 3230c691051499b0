package app.ui.handlers;

import android.content.SharedPreferences;
import android.view.View;

import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;

import org.greenrobot.eventbus.EventBus;

import app.dialog.AppPrefs;
import app.media.NameWrapper;

/**
 * Home screen: mode 0 switches the tabs between grid and list, any other value (the exit dialog's
 * Exit) closes the app.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeScreenActivity activity;

    public ViewClickListener(HomeScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                boolean isGrid = sharedPreferences.getBoolean("get_change_view", true);
                sharedPreferences.edit().putBoolean("get_change_view", !isGrid).apply();
                activity.updateViewToggle();
                // Each tab rebuilds its adapter and layout manager from the stored flag.
                EventBus.getDefault().post(new NameWrapper("event_change_view_pager"));
                return;
            }
            default:
                activity.finishAffinity();
        }
    }
}
