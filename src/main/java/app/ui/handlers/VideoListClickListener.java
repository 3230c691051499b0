/*
 * Starts a background removal when a dialog is confirmed, for the favourites screen in mode 0 and
 * the recent screen otherwise. Each branch wraps a task over the video and its owner in a chain.
 * It attaches a subscriber built from a result callback that receives the position and the list.
 * It then stores that subscriber in the owner's disposables. onClick itself edits neither the list
 * nor the database.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.valledex.video.hdvideoplayer.activity.FavoriteActivity;

import app.dispatch.RecentFragment;
import kotlin.jvm.internal.Intrinsics;
import app.media.VideoModel;

import java.util.ArrayList;
import java.util.List;

public final class VideoListClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the FavoriteActivity path; any other value casts activity to RecentFragment.
     */
    public final int mode;
    public final Object activity;
    public final VideoModel video;
    /**
     * Row index handed to the result callback along with videosList.
     */
    public final int position;
    public final List videosList;

    /**
     * The list arrives as an ArrayList named videoAdapter and is stored as the List videosList.
     */
    public VideoListClickListener(Object obj, VideoModel videoModel, int i, ArrayList videoAdapter, int i2) {
        this.mode = i2;
        this.activity = obj;
        this.video = videoModel;
        this.position = i;
        this.videosList = videoAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        List list = this.videosList;
        VideoModel videoModel = this.video;
        int i3 = this.position;
        Object obj = this.activity;
        switch (i2) {
            case 0:
                FavoriteActivity favoriteActivity = (FavoriteActivity) obj;
                Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
                Intrinsics.checkNotNullParameter(videoModel, "$video");
                Intrinsics.checkNotNullParameter(list, "$videosList");
                com.applovin.exoplayer2.a.w task = new com.applovin.exoplayer2.a.w(6, videoModel, favoriteActivity);
                wb.b_2 singleOn = new ec.b_2<>(task).d(kc.a_2.b).a(vb.b_2.a());
                FavoriteRemoveCallback observer = new FavoriteRemoveCallback(favoriteActivity, videoModel, i3, list);
                dc.b_2 subscriber = new dc.b_2<>(observer, new com.applovin.exoplayer2.q0_2(12), bc.a_2.b);
                singleOn.b(subscriber);
                // The subscriber is held in favoriteActivity.disposables alongside the activity's
                // other subscribers.
                favoriteActivity.disposables.add(subscriber);
                return;
            default:
                RecentFragment recentFragment = (RecentFragment) obj;
                Intrinsics.checkNotNullParameter(recentFragment, "this$0");
                Intrinsics.checkNotNullParameter(videoModel, "$video");
                Intrinsics.checkNotNullParameter(list, "$videosList");
                com.applovin.exoplayer2.a.e0_2 task2 = new com.applovin.exoplayer2.a.e0_2(7, videoModel, recentFragment);
                wb.b_2 singleOn2 = new ec.b_2<>(task2).d(kc.a_2.b).a(vb.b_2.a());
                // The recent path uses its own task and callback classes but passes the same
                // position and list.
                com.applovin.exoplayer2.a.p_2 fileDeleteCallback = new com.applovin.exoplayer2.a.p_2(recentFragment, videoModel, i3, list);
                dc.b_2 subscriber2 = new dc.b_2<>(fileDeleteCallback, new com.applovin.exoplayer2.e.f.h_2(18), bc.a_2.b);
                singleOn2.b(subscriber2);
                recentFragment.disposables.add(subscriber2);
                return;
        }
    }
}
