/*
 * Opens a popup menu when a playlist row's more button is pressed. kind decides which constructor
 * slots hold the adapter, the model and the holder, and which menu and handler apply. Kind 2
 * passes the choice to PlaylistMenuListener along with the row's position. Other kinds handle the
 * video menu inline, and send removal to the hosting PlaylistVideoActivity.
 */
package app.adapters;

import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.PlaylistVideoActivity;

import app.dialog.PlaylistDialogs;
import app.media.PlayList;
import app.media.VideoModel;
import app.ui.handlers.PlaylistMenuListener;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * The "more" button of a playlist row. Kind 2: a row of PlaylistAdapter's list (adapter, binding,
 * playlist, holder): rename or delete the playlist. Any other kind: a video row of VideoAdapter
 * (holder, adapter, binding, video): remove the video from the playlist or show its details.
 */
public final class ItemMenuListener implements View.OnClickListener {
    public final int kind;
    public final Object target, arg1, arg2, arg3;

    public ItemMenuListener(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                PlaylistAdapter adapter = (PlaylistAdapter) target;
                PlayList playList = (PlayList) arg2;
                // The position is read at click time, not bind time, so it follows moves made
                // since binding. It is NO_POSITION (-1) when the holder is no longer bound.
                int position = ((RecyclerView.ViewHolder) arg3).getAbsoluteAdapterPosition();
                PopupMenu menu = new PopupMenu(adapter.activity, view);
                menu.getMenuInflater().inflate(R.menu.menu_more_playlist, menu.getMenu());
                menu.setOnMenuItemClickListener(new PlaylistMenuListener(playList, adapter.activity, position));
                menu.show();
                break;
            }
            default: {
                // In this branch arg1 is the adapter, and target is not read. Callers must keep
                // this slot order, or the cast fails.
                VideoAdapter adapter = (VideoAdapter) arg1;
                VideoModel video = (VideoModel) arg3;
                PopupMenu menu = new PopupMenu(adapter.getActivity(), view);
                menu.getMenuInflater().inflate(R.menu.menu_more_playlist_video, menu.getMenu());
                menu.setOnMenuItemClickListener(item -> {
                    // The cast on Remove needs the adapter's activity to be a
                    // PlaylistVideoActivity, or it throws a ClassCastException.
                    if (item.getItemId() == R.id.itemRemoveList) {
                        ((PlaylistVideoActivity) adapter.getActivity()).removeFromPlaylist(video);
                    } else if (item.getItemId() == R.id.itemDetails) {
                        PlaylistDialogs.showFolderInfoDialog(adapter.getActivity(), video);
                    }
                    // Returns true for every item, so the click counts as handled even when
                    // neither id matches.
                    return true;
                });
                menu.show();
            }
        }
    }
}
