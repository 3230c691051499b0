/*
 * Shows video search results as rows, using the same row layout as the other list adapters. Each
 * bind loads the thumbnail, sets the title and duration, and replaces the four listeners with new
 * ones tied to this row's holder and video. The heart's visibility is not set here, so it keeps
 * what the layout or an earlier bind gave it. The list of results is held by reference, and
 * RecyclerView reads it for the count and for each row.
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
import app.listeners.MoreMenuListener;
import app.listeners.VideoItemClickListener;

public final class VideoSearchAdapter extends RecyclerView.Adapter {
    public final VideoItemClickListener itemClickListener;
    public final ButtonClickListener buttonClickListener;
    public final MoreMenuListener moreClickListener;
    public final Context context;
    /**
     * This field is not final. Assigning a new list changes what the count and bind methods read,
     * once RecyclerView is told about the change.
     */
    public List<VideoModel> videos;

    public VideoSearchAdapter(List<VideoModel> videos, VideoItemClickListener btnItemOnClick, ButtonClickListener btnOnClick, MoreMenuListener btnMoreOnClick, Context context) {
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
        return new VideoSearchViewHolder((View)objInflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoSearchViewHolder holder = (VideoSearchViewHolder)viewHolder;
        VideoModel video = videos.get(position);
        VideoSearchAdapter adapter = VideoSearchAdapter.this;
        // A gray placeholder shows until the thumbnail at video.url has loaded. The load replaces
        // any earlier request on the recycled ImageView.
        Glide.with(holder.itemView.getContext()).load(video.url).placeholder(R.color.suva_gray).into(holder.avatarImage);

        holder.titleText.setText(video.name);
        // The field named sizeText receives the formatted duration, not a size.
        holder.sizeText.setText(VideoUtils.formatDuration(video.time));
        // Here the more button gets an ItemClickListener and the heart gets an ItemActionListener,
        // the opposite pairing from VideoListAdapter2. The numbers 5 and 2 are specific to this
        // adapter.
        holder.moreImage.setOnClickListener(new ItemClickListener(adapter, holder, video, 5));
        holder.shareImage.setOnClickListener(new ClickDispatcher(5, adapter, video));
        holder.favoriteImage.setOnClickListener(new ItemActionListener(adapter, holder, video, 2));
        // The row body's listener is given the holder, not the video.
        holder.itemView.setOnClickListener(new DispatchClickListener(8, adapter, holder));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public final class VideoSearchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarImage;
        public final ConstraintLayout moreVideoLayout;
        public final ImageView moreImage;
        public final ImageView shareImage;
        public final ImageView favoriteImage;
        public final TextView titleText;
        public final TextView sizeText;
        public static final int viewType = 0;

        public VideoSearchViewHolder(View view) {
            super(view);
            avatarImage = view.findViewById(R.id.ivAvatar);
            titleText = view.findViewById(R.id.tvTitleSearch);
            sizeText = view.findViewById(R.id.tvSizeVideoSearch);
            favoriteImage = view.findViewById(R.id.ivFavoriteSearch);
            shareImage = view.findViewById(R.id.ivShareSearch);
            // moreVideoLayout is found by R.id.ivMoreVideo, and onBindViewHolder does not give it
            // a listener.
            moreVideoLayout = view.findViewById(R.id.ivMoreVideo);
            ConstraintLayout constraintLayout = view.findViewById(R.id.constraintBackground);
            // moreImage is the R.id.btnMore view that receives the listener built with number 5.
            moreImage = view.findViewById(R.id.btnMore);
        }
    }


}
