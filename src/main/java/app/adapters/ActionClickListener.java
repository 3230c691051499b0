/*
 * One click listener class serves two kinds of row, and kind picks the branch. The fields target,
 * arg1 and arg2 hold the objects that the branch casts them to. Kind 0 opens a playlist from a
 * PlaylistAdapter row, passing first through the interstitial ad helper. Every other kind toggles
 * a favourite heart from a RecentAdapter row.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.applovin.exoplayer2.a.o_2;
import com.valledex.video.hdvideoplayer.activity.PlaylistVideoActivity;

import app.listeners.FavoriteClickListener;
import app.listeners.UnFavoriteClickListener;
import app.media.PlayList;
import app.media.VideoModel;
import app.util.BundleUtils;
import ui.ads.AppConfig;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * These are typed as Object so one class can carry either branch's arguments. If kind does not
     * match the objects given, the click fails with a ClassCastException.
     */
    public final Object target, arg1, arg2;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { 
        PlaylistAdapter adapter = (PlaylistAdapter) target;
        PlayList playList = (PlayList) arg1;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) arg2;

        // The position is read when the row is clicked, not when it is bound, so it reflects the
        // row's current place in the adapter.
        Intent playListIntent = new Intent(adapter.activity, PlaylistVideoActivity.class);
        playListIntent.putExtras(BundleUtils.bundleOf(
                new mc.c_2<>("data_play_list", playList.playListId),
                new mc.c_2<>("position_play_list", holder.getAbsoluteAdapterPosition())));

        // The intent is not started here. It goes, together with the adapter, into the object
        // handed to the ad helper.
        AppConfig.AdsHelper.INSTANCE.showInterstitialAd(adapter.activity, new o_2(6, adapter, playListIntent));
        break;
    }
            // Any kind other than 0 expects a VideoModel and a RecentAdapter; the clicked view is
            // the row's heart.
            default: {
        VideoModel video = (VideoModel)target;
        RecentAdapter fragment = (RecentAdapter)arg1;
        // Type 1 marks a video that is already a favourite, so the click removes it; any other
        // type adds it.
        if (video.type == 1) {
            UnFavoriteClickListener unFavoriteClickListener = fragment.moreCallback;
            ImageView imgFavorite = (ImageView) view;
            unFavoriteClickListener.onRemoveFavorite(imgFavorite, video);
        } else {
            FavoriteClickListener favoriteClickListener = fragment.clickCallback;
            ImageView imgFavorite2 = (ImageView) view;
            favoriteClickListener.onFavoriteClick(imgFavorite2, video);
        }
        break;
    }
        }
    }

    public ActionClickListener(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
