/*
 * Shows videos as rows, using the same row layout as the favourites list. Each row has a
 * thumbnail, title, duration and a heart whose visibility depends on the video type. Each bind
 * reloads the thumbnail, sets the text and the heart, and replaces every listener with a new one
 * tied to this row's holder and video. This keeps recycled rows from acting on an earlier video.
 * The item count and each row's data come from the list held in videos, which is kept by
 * reference.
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

import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import app.listeners.ButtonClickListener;
import app.listeners.MoreClickListener;
import app.listeners.VideoItemClickListener;

public final class VideoListAdapter2 extends RecyclerView.Adapter {
    public final VideoItemClickListener itemClickListener;
    public final ButtonClickListener buttonClickListener;
    public final MoreClickListener moreClickListener;
    public final Context context;
    /**
     * This field is not final. Whatever list it points to when RecyclerView asks for the count or
     * a row is the list that is shown.
     */
    public List<VideoModel> videos;

    public VideoListAdapter2(List<VideoModel> videos, VideoItemClickListener btnItemOnClick, ButtonClickListener btnOnClick, MoreClickListener btnMoreOnClick, Context context) {
        super();
        this.videos = videos;
        itemClickListener = btnItemOnClick;
        buttonClickListener = btnOnClick;
        moreClickListener = btnMoreOnClick;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object objInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view_video, parent, false);
        return new VideoListViewHolder((View)objInflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoListViewHolder holder = (VideoListViewHolder)viewHolder;
        VideoModel video = videos.get(position);
        VideoListAdapter2 adapter = VideoListAdapter2.this;
        // Glide shows the gray colour until the thumbnail has loaded, and replaces any earlier
        // load into the same recycled ImageView.
        Glide.with(holder.itemView.getContext()).load(video.url).placeholder(R.color.suva_gray).into(holder.avatarImage);

        holder.titleText.setText(video.name);
        // The text view named for size shows the duration, formatted from video.time.
        holder.sizeText.setText(VideoUtils.formatDuration(video.time));

        // Visibility is set in both branches because a recycled holder keeps the visibility of the
        // row it last showed.
        if (video.type == 1) {
            holder.favoriteImage.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteImage.setVisibility(View.GONE);
        }
        // The share button and the row body get different listener classes than in
        // FavoriteVideoAdapter, each with its own number. The share button and the heart get the
        // video, while the row body gets only the holder.
        holder.shareImage.setOnClickListener(new DispatchClickListener(7, adapter, video));
        holder.favoriteImage.setOnClickListener(new ItemClickListener(adapter, holder, video, 4));
        holder.itemView.setOnClickListener(new ClickDispatcher(4, adapter, holder));
        holder.moreImage.setOnClickListener(new ItemActionListener(adapter, holder, video, 1));

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public final class VideoListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarImage;
        public final ConstraintLayout moreVideoLayout;
        public final ImageView moreImage;
        public final ImageView shareImage;
        public final ImageView favoriteImage;
        public final TextView titleText;
        public final TextView sizeText;
        public static final int viewType = 0;

        public VideoListViewHolder(View view) {
            super(view);
            avatarImage = view.findViewById(R.id.ivAvatar);
            titleText = view.findViewById(R.id.tvTitleSearch);
            sizeText = view.findViewById(R.id.tvSizeVideoSearch);
            favoriteImage = view.findViewById(R.id.ivFavoriteSearch);
            shareImage = view.findViewById(R.id.ivShareSearch);
            // The view named moreVideoLayout is found by R.id.ivMoreVideo. This adapter never
            // gives it a listener.
            moreVideoLayout = view.findViewById(R.id.ivMoreVideo);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraintBackground);
            // moreImage comes from R.id.btnMore. It is the view that onBindViewHolder gives the
            // listener built with number 1.
            moreImage = view.findViewById(R.id.btnMore);
        }
    }


}
