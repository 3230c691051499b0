/*
 * Suspend step that writes one video's name and url back through VideoDao.updateVideo, keyed by
 * its videoID. a binds a fresh instance to the same video and a new continuation. g builds that
 * instance and runs its body h with mc.f.a. h passes the incoming result to
 * androidx.activity.o_2.D before it fetches the DAO from AppContainer and does the update.
 */
package app.dispatch;

import app.data.VideoDao;
import app.dialog.AppContainer;
import app.media.VideoModel;

@rc.e_2(c = "com.valledex.video.hdvideoplayer.fragment.home.VideosFragment$onItemBtnMoreClick$1$2$2", f = "VideosFragment.kt", l = {}, m = "invokeSuspend")
public final class UpdateFavoriteSuspend extends rc.g_2 implements vc.p_2 {
    public final VideoModel $video;

    public UpdateFavoriteSuspend(VideoModel videoModel, pc.d_2<? super UpdateFavoriteSuspend> continuation) {
        super(continuation);
        this.$video = videoModel;
    }

    @Override
    public final pc.d_2 a(pc.d_2 continuation) {
        return new UpdateFavoriteSuspend(this.$video, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((UpdateFavoriteSuspend) a((pc.d_2) continuation)).h(mc.f.a);
    }

    @Override
    public final Object h(Object result) {
        androidx.activity.o_2.D(result);
        VideoDao videoDao = AppContainer.AppContainerHolder.VideoRepository.videoDao();
        VideoModel videoModel = this.$video;
        videoDao.updateVideo(videoModel.videoID, videoModel.name, videoModel.url);
        return mc.f.a;
    }
}
