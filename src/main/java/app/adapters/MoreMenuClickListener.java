/*
 * Handles a tap on the "more" button for two kinds of row, chosen by kind. The four Object fields
 * are cast to that branch's adapter, binding, model and holder. Kind 0 opens a popup menu for a
 * playlist. Every other kind passes the tap from a RecentAdapter row to its delete callback, along
 * with a position that leaves out ad rows.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import net.mediastudio.video.hdvideoplayer.R;

import app.databinding.GridPlaylistItemBinding;
import app.databinding.ItemHomeGridBinding;
import items.AdListItem;
import app.listeners.DeleteListener;
import app.media.PlayList;
import app.media.VideoModel;
import app.ui.handlers.PlaylistMenuListener;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target, arg1, arg2, arg3;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { PlaylistAdapter adapter = (PlaylistAdapter)target;
        GridPlaylistItemBinding binding = (GridPlaylistItemBinding)arg1;
        PlayList playList = (PlayList)arg2;
        PlaylistAdapter.GridPlaylistHolder holder = (PlaylistAdapter.GridPlaylistHolder)arg3;

        Activity activity = adapter.activity;
        ImageView ivMore = (ImageView) binding.ivMore;
        // The position is read at tap time and handed to the menu listener together with the
        // playlist and the activity.
        int position = holder.getAbsoluteAdapterPosition();
        // The popup is anchored to the row's own more icon, so it opens beside the icon that was
        // tapped.
        PopupMenu menu = new PopupMenu(activity, ivMore);
        menu.getMenuInflater().inflate(R.menu.menu_more_playlist, menu.getMenu());
        menu.setOnMenuItemClickListener(new PlaylistMenuListener(playList, activity, position));
        menu.show();
        break;
    }
            default: { RecentAdapter.RecentHolder holder = (RecentAdapter.RecentHolder)target;
        RecentAdapter fragment = (RecentAdapter)arg1;
        ItemHomeGridBinding binding = (ItemHomeGridBinding)arg2;
        VideoModel video = (VideoModel)arg3;

        // iAdjust starts at the adapter position and drops by one for each AdListItem above it.
        // For example, at position 5 with ads at 0 and 3, it ends at 3.
        int iAdjust = holder.getAbsoluteAdapterPosition();
        int iPosition = holder.getAbsoluteAdapterPosition();
        // Ad entries before this item are not counted in the video position
        for (int i = 0; i < iPosition; ++i) {
            if (fragment.items.get(i) instanceof AdListItem) {
                iAdjust--;
            }
        }

        DeleteListener deleteListener = fragment.deleteCallback;
        ImageView imgMore = (ImageView) binding.imgMore;

        // The callback receives both numbers: the index that skips ads comes first, then the raw
        // adapter position. It also receives the row's heart and title views so it can update
        // them.
        deleteListener.onMoreClick(imgMore, video, iAdjust,
                holder.getAbsoluteAdapterPosition(),
                (ImageView) binding.imgFavorite,
                (TextView) binding.tvTitle);
        break;
    }
        }
    }

    public MoreMenuClickListener(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
