/*
 * Lists videos for multi-selection, marks rows whose video is in the selected list, and enables a
 * button while that list is non-empty. The adapter keeps the caller's lists by reference, so
 * selections made through SelectClickListener show up in the list the caller passed in. When a
 * holder is created, each row view is looked up in turn. If any is missing, creation stops with an
 * exception that names it.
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

import app.databinding.HomeToolbarBinding;
import app.dialog.VideoUtils;
import app.media.VideoModel;
import app.transform.ImageFadeTransform;
import app.transform.ImageTransform;
import sb.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

public final class SelectVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * This button's enabled state is only recomputed when a row binds. It therefore follows the
     * selection once a changed row has been rebound.
     */
    public final TextView selectAllButton;
    public final List<VideoModel> selectedVideos;
    public final List<VideoModel> videos;

    public final class SelectVideoViewHolder extends RecyclerView.ViewHolder {
        public final HomeToolbarBinding binding;

        public SelectVideoViewHolder(HomeToolbarBinding homeToolbarBinding) {
            super(homeToolbarBinding.getRootLayout());
            this.binding = homeToolbarBinding;
        }
    }

    public SelectVideoAdapter(Context context, ArrayList videos, ArrayList selectedVideos, TextView selectAllButton) {
        super();
        this.context = context;
        this.videos = videos;
        this.selectedVideos = selectedVideos;
        this.selectAllButton = selectAllButton;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left as they are.
        if (holder instanceof SelectVideoViewHolder) {
            SelectVideoViewHolder viewHolder = (SelectVideoViewHolder) holder;
            VideoModel video = videos.get(position);
            SelectVideoAdapter adapter = this;
            ((ImageView) viewHolder.binding.listView).setSelected(adapter.selectedVideos.contains(video));
            adapter.selectAllButton.setEnabled(!adapter.selectedVideos.isEmpty());

            // Both transforms are applied to the thumbnail in the order given, with a gray
            // placeholder shown while it loads.
            Glide.with(adapter.context).load(video.url).transform(new ImageTransform(), new ImageFadeTransform())
                            .placeholder(R.color.suva_gray).into((ImageView) viewHolder.binding.progressView);
            ((TextView) viewHolder.binding.tvEmptyData).setText(video.name);
            ((TextView) viewHolder.binding.toolbar).setText(VideoUtils.formatSizeMb(video.size));
            viewHolder.binding.textView.setText(VideoUtils.formatDuration(video.time));
            viewHolder.itemView.setOnClickListener(new SelectClickListener(adapter, viewHolder, video));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object objInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_video, viewGroup, false);
        // viewId always holds the ID that is currently being looked up. So if, for example, tvSize
        // is missing, the chain ends with viewId equal to R.id.tvSize and the message names that
        // view.
        int viewId = R.id.imageView;
        ImageView imgVideo = (ImageView) ViewFinder.findChildViewById(R.id.imageView, (View) objInflate);
        if (imgVideo != null) {
            viewId = R.id.imgSelect;
            ImageView imgSelect = (ImageView) ViewFinder.findChildViewById(R.id.imgSelect, (View) objInflate);
            if (imgSelect != null) {
                viewId = R.id.tvDuration;
                TextView tvDuration = (TextView) ViewFinder.findChildViewById(R.id.tvDuration, (View) objInflate);
                if (tvDuration != null) {
                    viewId = R.id.tvSize;
                    TextView tvSize = (TextView) ViewFinder.findChildViewById(R.id.tvSize, (View) objInflate);
                    if (tvSize != null) {
                        viewId = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tvTitle, (View) objInflate);
                        if (tvTitle != null) {
                            // The binding is built only once all five child views have been found.
                            HomeToolbarBinding binding = new HomeToolbarBinding((ConstraintLayout) objInflate, imgVideo, imgSelect, tvDuration, tvSize, tvTitle, 1);
                            return new SelectVideoViewHolder(binding);
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, so the method never returns a holder
        // with a missing view.
        String resourceName = ((View) objInflate).getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
