/*
 * Loads videos in two stages for the launcher, acting as both an emission source and a list
 * consumer. Used as the source with action 0, it loads folder videos into the emitter. accept then
 * appends that list to videos, records the ids of saved videos found in it, and subscribes a new
 * handler with action 2, whose source emits every stored row and caches it in storedVideos.
 */
package app.ui.handlers;

import com.valledex.video.hdvideoplayer.activity.LauncherActivity;

import app.dialog.AppContainer;
import app.dialog.VideoFolderLoader;
import app.media.VideoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class LauncherResultHandler implements wb.c_2, zb.b_2 {
    /**
     * Only g reads this: 0 selects the folder loader and any other value the stored-row query;
     * accept ignores it.
     */
    public final int action;
    public final LauncherActivity activity;

    public LauncherResultHandler(LauncherActivity launcherActivity, int action) {
        this.action = action;
        this.activity = launcherActivity;
    }

    @Override
    public final void accept(Object obj) {
        LauncherActivity launcherActivity = this.activity;
        // obj must be a List; any other type makes the cast throw ClassCastException.
        List list = (List) obj;
        int defaultState = LauncherActivity.DEFAULT_STATE;
        wc.f.e(launcherActivity, "this$0");
        ArrayList arrayList = launcherActivity.videos;
        wc.f.d(list, "it");
        // addAll appends, so a second delivery would add the same videos again.
        arrayList.addAll(list);
        int size = launcherActivity.savedVideos.size();
        // For each saved video, every entry in videos with the same id adds that id again, so an
        // id that appears twice in videos is added twice. Ids must parse as int, or parseInt
        // throws. The media store's id is videoID; id is the stored row's own key.
        for (int index = 0; index < size; index++) {
            for (VideoModel videoModel : (ArrayList<VideoModel>) launcherActivity.videos) {
                if (wc.f.a(launcherActivity.savedVideos.get(index).videoID, videoModel.videoID)) {
                    launcherActivity.savedVideoIds.add(Integer.valueOf(Integer.parseInt(launcherActivity.savedVideos.get(index).videoID)));
                }
            }
        }
        // The stored-row load starts only after savedVideoIds is filled, and its result goes to
        // LauncherResultConsumer.
        LauncherResultHandler launcherResultHandler = new LauncherResultHandler(launcherActivity, 2);
        ec.b_2 observable = new ec.b_2<>(launcherResultHandler);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        io.reactivex.rxjava3.core.Scheduler scheduler = kc.a_2.a;
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        wb.b_2 delayed = observable.d(kc.a_2.b).a(vb.b_2.a());
        LauncherResultConsumer resultConsumer = new LauncherResultConsumer(launcherActivity, 1);
        com.applovin.exoplayer2.q0_2 errorConsumer = new com.applovin.exoplayer2.q0_2(13);
        bc.a_2.a_3 completeAction = bc.a_2.b;
        dc.b_2 observer = new dc.b_2<>(resultConsumer, errorConsumer, completeAction);
        delayed.b(observer);
        // The observer is registered in the activity's disposables after subscribing.
        launcherActivity.disposables.e(observer);
    }

    @Override
    public final void g(ec.b_2.a_2 emitter) {
        switch (this.action) {
            case 0:
                LauncherActivity launcherActivity = this.activity;
                int defaultState = LauncherActivity.DEFAULT_STATE;
                wc.f.e(launcherActivity, "this$0");
                VideoFolderLoader.Holder.INSTANCE.load(launcherActivity, emitter);
                return;
            default:
                LauncherActivity launcherActivity2 = this.activity;
                wc.f.e(launcherActivity2, "this$0");
                // The same list is kept in storedVideos and emitted in one expression.
                emitter.d(launcherActivity2.storedVideos = AppContainer.AppContainerHolder.VideoRepository.videoDao().getAll());
                return;
        }
    }
}
