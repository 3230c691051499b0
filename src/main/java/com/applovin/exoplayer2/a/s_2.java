/*
 * A callback class picks a branch with c, while d carries an int that is either a list position or
 * an attempt count. accept removes a deleted video from either the search screen (c == 1) or the
 * recent list (any other value), then posts a refresh event. e() passes the next attempt number
 * on, and invoke forwards all three stored values to the listener.
 */
package com.applovin.exoplayer2.a;

import androidx.fragment.app.y_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.RecentFragment;

import com.applovin.exoplayer2.ab_2;
import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import app.media.VideoModel;

import app.dialog.VideoUtils;

import mc.f;

/* Shared callback; the branch taken is chosen by c, while d carries an int argument. */
public final class s_2 implements com.applovin.exoplayer2.l.p_2.a_2, zb.b_2, g5.b_2.a_2 {
    public final int c;
    public final Object e;
    public final Object f_3;
    public final int d;

    /**
     * The argument order is position, owner, item, then selector, which differs from the order of
     * the fields.
     */
    public s_2(int position, Object owner, Object item, int type) {
        this.c = type;
        this.e = owner;
        this.f_3 = item;
        this.d = position;
    }

    @Override // zb.b_2
    public final void accept(Object result) {
        switch (this.c) {
            case 1:
                SearchActivity searchActivity = (SearchActivity) this.e;
                VideoModel videoModel = (VideoModel) this.f_3;
                int position = this.d;
                f unit = (f) result;
                wc.f.e(searchActivity, "this$0");
                wc.f.e(videoModel, "$video");
                // The video is removed from the search results before the deletion is logged and
                // the refresh event is posted.
                searchActivity.removeVideo(videoModel, position, searchActivity.videos, searchActivity.videoAdapter);
                VideoUtils.logAnalyticsEvent(searchActivity, "delete_video_file", "SearchActivity");
                androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b());
                return;
            default:
                RecentFragment recentFragment = (RecentFragment) this.e;
                VideoModel videoModel2 = (VideoModel) this.f_3;
                int position2 = this.d;
                f unit2 = (f) result;
                wc.f.e(recentFragment, "this$0");
                wc.f.e(videoModel2, "$video");
                // position2 must be the removed video's index in the adapter, for example 2 for
                // the third row, so that notifyItemRemoved animates the right row.
                recentFragment.videos.remove(videoModel2);
                RecyclerView.Adapter adapter = recentFragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemRemoved(position2);
                    androidx.fragment.app.y_2.r("event_refresh_data", ud.c_2.b());
                    return;
                }
                wc.f.h("recentAdapter");
                throw null;
        }
    }

    @Override // g5.b_2.a_2
    public final Object e() {
        e5.j_2 uploader = (e5.j_2) this.e;
        y4.s_2 transportContext = (y4.s_2) this.f_3;
        int attempt = this.d;
        // The stored attempt is raised by one before being passed on, so a stored 0 becomes 1; the
        // method always returns null.
        uploader.d.a(transportContext, attempt + 1);
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        // e, f_3 and d are passed to a_2.e0 in that order, followed by the listener.
        a_2.e0((b_2.a_2) this.e, (ab_2) this.f_3, this.d, (b_2) listener);
    }
}
