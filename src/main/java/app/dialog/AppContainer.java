package app.dialog;

import android.content.Context;
import android.util.Log;

import com.valledex.video.hdvideoplayer.database.VideosDatabase;

import org.greenrobot.eventbus.EventBus;

import app.media.NameWrapper;
import app.media.VideoModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.valledex.video.hdvideoplayer.database.PlayListDao;
import com.valledex.video.hdvideoplayer.database.VideoDao;

import kotlin.jvm.functions.Function0;

/**
 * Holds the app's Room database (set once by the Application) and the favourite actions that the
 * lists share. A favourite is the video's row outside any playlist (playlist 0) with type 1.
 */
public final class AppContainer {
    public VideosDatabase database;

    public final VideoDao videoDao() {
        return database.getVideoDao();
    }

    public final VideoDao favoriteDao() {
        return database.getVideoDao();
    }

    public final PlayListDao playlistDao() {
        return database.getPlayListDao();
    }

    public final PlayListDao dao() {
        return database.getPlayListDao();
    }

    /**
     * Marks the video a favourite in the background, then runs onDone on the main thread and
     * tells the other screens through the "event_refresh_data" and "event_update_favorite" events.
     */
    public final void addFavorite(Context context, VideoModel video, xb.a_2 disposables, String tag, Function0<Object> onDone) {
        setFavorite(video, 1, disposables, tag, onDone, "error add favorite data + ");
    }

    /** Same flow as addFavorite, clearing the mark; a row kept for nothing else is deleted. */
    public final void removeFavorite(Context context, VideoModel video, xb.a_2 disposables, String tag, Function0<Object> onDone) {
        setFavorite(video, 0, disposables, tag, onDone, "error remove favorite data + ");
    }

    private void setFavorite(VideoModel video, int type, xb.a_2 disposables, String tag, Function0<Object> onDone, String errorText) {
        Disposable observer = Observable.create(emitter -> {
            VideoDao videoDao = videoDao();
            VideoModel stored = videoDao.findInPlaylist(0, video.videoID);
            if (stored == null) {
                if (type == 1) {
                    videoDao.insert(new VideoModel(0, video.videoID, video.name, video.url, video.time, video.size, 1, video.date, 0, 0));
                }
            } else if (type == 0 && stored.recentType == 0) {
                videoDao.delete(stored);
            } else {
                stored.type = type;
                videoDao.update(stored);
            }
            video.type = type;
            emitter.onNext(video);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            onDone.invoke();
            EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
            EventBus.getDefault().post(new NameWrapper("event_update_favorite"));
        }, error -> Log.e(tag, errorText + error.getMessage()));
        disposables.f(observer);
    }

    public static final class AppContainerHolder {
        public static final AppContainer INSTANCE = new AppContainer();
        public static final AppContainer VideoRepository = INSTANCE;
    }

    public static final class Holder {
        public static final AppContainer INSTANCE = AppContainerHolder.INSTANCE;
        public static final AppContainer instance = INSTANCE;
    }
}
