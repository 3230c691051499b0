package app;

import android.app.Application;

import androidx.room.Room;

import com.valledex.ads.AppOpenManager;
import com.valledex.video.hdvideoplayer.database.VideosDatabase;

import app.dialog.AppContainer;
import app.dialog.AppPrefs;

/**
 * The app's process start: opens the settings store and the video database that every screen
 * reads through AppPrefs and AppContainer.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        AppContainer.AppContainerHolder.INSTANCE.database = Room.databaseBuilder(this, VideosDatabase.class, "videos_database")
                .allowMainThreadQueries().build();
        new AppOpenManager(this);
    }
}
