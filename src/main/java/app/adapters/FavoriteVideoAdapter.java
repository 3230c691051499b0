/*
 * Shows a list of videos as rows, each with a thumbnail, title, duration, heart, share and more
 * buttons. Each bind fills the row from the VideoModel at that position and installs new listeners
 * that hold the adapter, the holder and the video. This keeps a recycled row from acting on the
 * video it showed before. The constructor keeps the given list and the three callbacks by
 * reference, without copying them.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.dialog.VideoUtils;
import app.media.VideoModel;
import app.ui.handlers.DispatchClickListener;
import app.ui.handlers.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import app.listeners.MoreClickListener;
import app.listeners.FavoriteListener;
import app.listeners.UnFavoriteClickListener;

public final class FavoriteVideoAdapter extends RecyclerView.Adapter {
    public final MoreClickListener moreClickListener;
    public final FavoriteListener itemClickListener;
    public final UnFavoriteClickListener unFavoriteClickListener;
    public final Context context;
    /**
     * This field is not final. getItemCount and onBindViewHolder read whatever list is assigned
     * when they run, so after the list is replaced or changed, RecyclerView must be notified
     * before it re-queries.
     */
    public List<VideoModel> videos;

    public FavoriteVideoAdapter(ArrayList videos, MoreClickListener btnMoreOnClickListener, FavoriteListener btnItemOnClick, UnFavoriteClickListener btnUnFavoriteOnClickListener, Context context) {
        super();
        this.videos = videos;
        moreClickListener = btnMoreOnClickListener;
        itemClickListener = btnItemOnClick;
        unFavoriteClickListener = btnUnFavoriteOnClickListener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object objInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view_video, parent, false);
        return new FavoriteViewHolder((View)objInflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FavoriteViewHolder holder = (FavoriteViewHolder)viewHolder;
        VideoModel video = videos.get(position);
        FavoriteVideoAdapter adapter = FavoriteVideoAdapter.this;
        // The heart is shown only for type 1 videos. Both branches set visibility because a
        // recycled holder keeps the visibility of the row it last showed.
        if (video.type == 1) {
            holder.favoriteImage.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteImage.setVisibility(View.GONE);
        }
        // Glide shows the gray colour until the thumbnail at video.url has loaded. Loading into
        // the same ImageView replaces the request left from the holder's previous row.
        Glide.with(holder.itemView.getContext()).load(video.url).placeholder(R.color.suva_gray).into(holder.avatarImage);

        holder.titleText.setText(video.name);
        // The text view named for size holds the duration, formatted from video.time.
        holder.sizeText.setText(VideoUtils.formatDuration(video.time));

        holder.itemView.setOnClickListener(new DispatchClickListener(9, adapter, holder));
        holder.favoriteImage.setOnClickListener(new ItemClickListener(adapter, holder, video, 7));
        holder.shareImage.setOnClickListener(new ClickDispatcher(7, adapter, video));
        // The listener classes used here are shared with the other list adapters, which pass
        // different numbers for the same buttons. For example, the more button uses 3 here, 1 in
        // VideoListAdapter2 and 2 in VideoSearchAdapter.
        holder.moreButton.setOnClickListener(new ItemActionListener(adapter, holder, video, 3));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarImage;
        public final ImageView moreImage;
        public final ImageView shareImage;
        public final ImageView favoriteImage;
        public final TextView titleText;
        public final TextView sizeText;
        public final ImageView moreButton;
        public static final int viewType = 0;

        public FavoriteViewHolder(View view) {
            super(view);
            avatarImage = view.findViewById(R.id.ivAvatar);
            titleText = view.findViewById(R.id.tvTitleSearch);
            sizeText = view.findViewById(R.id.tvSizeVideoSearch);
            // moreImage and moreButton both look up R.id.btnMore, so they refer to the same view.
            moreImage = view.findViewById(R.id.btnMore);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraintBackground);
            moreButton = view.findViewById(R.id.btnMore);
            favoriteImage = view.findViewById(R.id.ivFavoriteSearch);
            shareImage = view.findViewById(R.id.ivShareSearch);
        }
    }

}
