/*
 * Handles taps on the "more" control of video rows in several adapters and forwards them to each
 * adapter's more or delete listener. A kind chosen at construction picks the adapter, holder and
 * binding types to cast to. Every branch computes the row's index among non-ad items by
 * subtracting the AdListItem entries before it. It then passes the tapped anchor view, the bound
 * video, that adjusted index, the raw adapter position, the favourite icon and the title view. The
 * listener gets both indices, so it can address either the video-only list or the adapter's own
 * rows.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.databinding.FragmentItemBinding;
import app.databinding.ItemHomeBinding;
import app.databinding.ItemHomeGridBinding;

import app.media.VideoModel;

import app.listeners.DeleteListener;
import app.listeners.MoreClickListener;

import items.AdListItem;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItemClickListener implements View.OnClickListener {

    /**
     * 0 and 1 are VideoSimpleAdapter list and grid rows, 2 is RecentAdapter, 3 is VideoAdapter2, 4
     * is VideoListAdapter list rows, and every other value is VideoListAdapter grid rows.
     */
    public final int kind;
    /**
     * Read at click time rather than at construction, so the positions reflect the row's current
     * place in the adapter.
     */
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter<?> adapter;
    /**
     * Its concrete binding type must match the kind, or the cast in onClick throws
     * ClassCastException.
     */
    public final ViewBinding binding;
    /**
     * The video bound to the row when the listener was made, passed unchanged to the callback.
     */
    public final VideoModel video;

    @Override
    public final void onClick(View p0) {
        switch (this.kind) {
            case 0: {
                RecyclerView.ViewHolder viewHolder = this.holder;
                VideoSimpleAdapter adapter = (VideoSimpleAdapter) this.adapter;
                ItemHomeBinding itemHomeBinding = (ItemHomeBinding) this.binding;
                VideoModel videoItem = this.video;
                // Cast first so the non-null check names the holder type the adapter uses for list
                // rows.
                VideoSimpleAdapter.ListViewHolder listViewHolder = (VideoSimpleAdapter.ListViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(listViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                Intrinsics.checkNotNullParameter(itemHomeBinding, "$this_with");
                Intrinsics.checkNotNullParameter(videoItem, "$video");
                // Starts at the raw position and is lowered once for every ad before the row.
                int absoluteAdapterPosition = listViewHolder.getAbsoluteAdapterPosition();
                int size = listViewHolder.getAbsoluteAdapterPosition();
                // Position among the videos only, without the ad items before it
                for (int i = 0; i < size; i++) {
                    // Only indices below the tapped position are checked, so an ad row at the
                    // tapped position itself is never counted.
                    if (adapter.items.get(i) instanceof AdListItem) {
                        // Example: a tap on position 5 with ads at indices 0 and 3 gives 5 - 2 =
                        // 3.
                        absoluteAdapterPosition--;
                    }
                }
                // VideoSimpleAdapter uses a MoreClickListener here, while the other adapters below
                // use a DeleteListener with the same argument order.
                MoreClickListener moreClickListener = adapter.onMoreClick;
                ImageView imageView = (ImageView) itemHomeBinding.imgMore;
                Intrinsics.checkNotNullExpressionValue(imageView, "imgMore");
                // Read again rather than reusing the first read, so this second index stays the
                // unadjusted adapter position.
                int absoluteAdapterPosition2 = listViewHolder.getAbsoluteAdapterPosition();
                ImageView imageView2 = (ImageView) itemHomeBinding.imgFavorite;
                Intrinsics.checkNotNullExpressionValue(imageView2, "imgFavorite");
                TextView textView = (TextView) itemHomeBinding.tvTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
                // The more icon is passed first, so the listener can anchor its popup to that
                // view.
                moreClickListener.onMoreClick(imageView, videoItem, absoluteAdapterPosition, absoluteAdapterPosition2, imageView2, textView);
                return;
            }
            case 1: {
                RecyclerView.ViewHolder viewHolder = this.holder;
                VideoSimpleAdapter adapter = (VideoSimpleAdapter) this.adapter;
                ItemHomeGridBinding itemHomeGridBinding = (ItemHomeGridBinding) this.binding;
                VideoModel videoItem = this.video;
                // The grid holder is checked through a cast only; later position reads go through
                // the plain ViewHolder reference.
                Intrinsics.checkNotNullParameter((VideoSimpleAdapter.GridViewHolder) viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                Intrinsics.checkNotNullParameter(itemHomeGridBinding, "$this_with");
                Intrinsics.checkNotNullParameter(videoItem, "$video");
                RecyclerView.ViewHolder viewHolder2 = viewHolder;
                // Same ad subtraction as kind 0, for the grid binding's views.
                int absoluteAdapterPosition = viewHolder2.getAbsoluteAdapterPosition();
                int size = viewHolder2.getAbsoluteAdapterPosition();
                for (int i = 0; i < size; i++) {
                    if (adapter.items.get(i) instanceof AdListItem) {
                        absoluteAdapterPosition--;
                    }
                }
                MoreClickListener moreClickListener = adapter.onMoreClick;
                ImageView imageView = (ImageView) itemHomeGridBinding.imgMore;
                Intrinsics.checkNotNullExpressionValue(imageView, "imgMore");
                int absoluteAdapterPosition2 = viewHolder2.getAbsoluteAdapterPosition();
                ImageView imageView2 = (ImageView) itemHomeGridBinding.imgFavorite;
                Intrinsics.checkNotNullExpressionValue(imageView2, "imgFavorite");
                TextView textView = (TextView) itemHomeGridBinding.tvTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
                // Same call and argument order as kind 0, with views from the grid binding.
                moreClickListener.onMoreClick(imageView, videoItem, absoluteAdapterPosition, absoluteAdapterPosition2, imageView2, textView);
                return;
            }

            case 2: {
                RecyclerView.ViewHolder viewHolder = this.holder;
                RecentAdapter adapter = (RecentAdapter) this.adapter;
                ItemHomeBinding gridRecentItemBinding = (ItemHomeBinding) this.binding;
                VideoModel videoItem = this.video;
                // RecentAdapter rows use an ItemHomeBinding, the same binding type as the list
                // rows of kinds 0 and 4.
                Intrinsics.checkNotNullParameter((RecentAdapter.GridRecentHolder) viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                Intrinsics.checkNotNullParameter(gridRecentItemBinding, "$this_with");
                Intrinsics.checkNotNullParameter(videoItem, "$video");

                RecyclerView.ViewHolder viewHolder2 = viewHolder;
                int absoluteAdapterPosition = viewHolder2.getAbsoluteAdapterPosition();
                int size = viewHolder2.getAbsoluteAdapterPosition();
                for (int i = 0; i < size; i++) {
                    if (adapter.items.get(i) instanceof AdListItem) {
                        absoluteAdapterPosition--;
                    }
                }
                // The recent list forwards to its deleteCallback instead of a more listener.
                DeleteListener deleteListener = adapter.deleteCallback;
                ImageView imageView = (ImageView) gridRecentItemBinding.imgMore;
                Intrinsics.checkNotNullExpressionValue(imageView, "imgMore");
                int absoluteAdapterPosition2 = viewHolder2.getAbsoluteAdapterPosition();
                ImageView imageView2 = (ImageView) gridRecentItemBinding.imgFavorite;
                Intrinsics.checkNotNullExpressionValue(imageView2, "imgFavorite");
                TextView textView = gridRecentItemBinding.tvTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
                // The receiver gets the adjusted index for the video-only list and the raw
                // position for adapter refreshes.
                deleteListener.onMoreClick(imageView, videoItem, absoluteAdapterPosition, absoluteAdapterPosition2, imageView2, textView);
                return;
            }

            case 3: {
                RecyclerView.ViewHolder viewHolder = this.holder;
                VideoAdapter2 videoAdapter2 = (VideoAdapter2) this.adapter;
                FragmentItemBinding fragmentItemBinding = (FragmentItemBinding) this.binding;
                VideoModel video = this.video;
                // VideoAdapter2 keeps its rows in a field named videos rather than items, and that
                // list is scanned for ads.
                VideoAdapter2.VideoViewHolder videoViewHolder = (VideoAdapter2.VideoViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(videoViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(videoAdapter2, "this$1");
                Intrinsics.checkNotNullParameter(fragmentItemBinding, "$this_with");
                Intrinsics.checkNotNullParameter(video, "$video");
                int absoluteAdapterPosition = videoViewHolder.getAbsoluteAdapterPosition();
                int size = videoViewHolder.getAbsoluteAdapterPosition();
                for (int i = 0; i < size; i++) {
                    if (videoAdapter2.videos.get(i) instanceof AdListItem) {
                        absoluteAdapterPosition--;
                    }
                }
                DeleteListener deleteListener = videoAdapter2.btnMoreOnClickListener;
                // In this layout the anchor is a ConstraintLayout around the more control, not an
                // ImageView.
                ConstraintLayout constraintLayout = fragmentItemBinding.ivMoreFragment;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "ivMoreFragment");
                int absoluteAdapterPosition2 = videoViewHolder.getAbsoluteAdapterPosition();
                ImageView imageView = fragmentItemBinding.ivFavorite;
                Intrinsics.checkNotNullExpressionValue(imageView, "ivFavorite");
                TextView textView = fragmentItemBinding.tvTitleSearch;
                Intrinsics.checkNotNullExpressionValue(textView, "tvTitleSearch");
                // Favourite and title views come from the fragment binding's ivFavorite and
                // tvTitleSearch.
                deleteListener.onMoreClick(constraintLayout, video, absoluteAdapterPosition, absoluteAdapterPosition2, imageView, textView);
                return;
            }

            case 4: {
                RecyclerView.ViewHolder viewHolder = this.holder;
                VideoListAdapter videoListAdapter = (VideoListAdapter) this.adapter;
                ItemHomeBinding itemHomeBinding = (ItemHomeBinding) this.binding;
                VideoModel videoItem = this.video;
                // VideoListAdapter list rows; the default case below repeats this for its grid
                // rows.
                Intrinsics.checkNotNullParameter((VideoListAdapter.ListViewHolder) viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(videoListAdapter, "this$1");
                Intrinsics.checkNotNullParameter(itemHomeBinding, "$this_with");
                Intrinsics.checkNotNullParameter(videoItem, "$video");

                RecyclerView.ViewHolder viewHolder2 = viewHolder;
                int absoluteAdapterPosition = viewHolder2.getAbsoluteAdapterPosition();
                int size = viewHolder2.getAbsoluteAdapterPosition();
                for (int i = 0; i < size; i++) {
                    if (videoListAdapter.items.get(i) instanceof AdListItem) {
                        absoluteAdapterPosition--;
                    }
                }
                DeleteListener deleteListener = videoListAdapter.onMoreClick;
                ImageView imageView = (ImageView) itemHomeBinding.imgMore;
                Intrinsics.checkNotNullExpressionValue(imageView, "imgMore");
                int absoluteAdapterPosition2 = viewHolder2.getAbsoluteAdapterPosition();
                ImageView imageView2 = (ImageView) itemHomeBinding.imgFavorite;
                Intrinsics.checkNotNullExpressionValue(imageView2, "imgFavorite");
                TextView textView = (TextView) itemHomeBinding.tvTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
                // Forwards to VideoListAdapter's onMoreClick, which for this adapter is a
                // DeleteListener.
                deleteListener.onMoreClick(imageView, videoItem, absoluteAdapterPosition, absoluteAdapterPosition2, imageView2, textView);
                return;
            }

            default: {
                RecyclerView.ViewHolder viewHolder = this.holder;
                VideoListAdapter videoListAdapter = (VideoListAdapter) this.adapter;
                ItemHomeGridBinding itemHomeGridBinding = (ItemHomeGridBinding) this.binding;
                VideoModel videoItem = this.video;
                // Any kind other than 0 to 4 ends here, so an unexpected kind is cast as a
                // VideoListAdapter grid row.
                Intrinsics.checkNotNullParameter((VideoListAdapter.GridViewHolder) viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(videoListAdapter, "this$1");
                Intrinsics.checkNotNullParameter(itemHomeGridBinding, "$this_with");
                Intrinsics.checkNotNullParameter(videoItem, "$video");
                RecyclerView.ViewHolder viewHolder2 = viewHolder;
                int absoluteAdapterPosition = viewHolder2.getAbsoluteAdapterPosition();
                int size = viewHolder2.getAbsoluteAdapterPosition();
                for (int i = 0; i < size; i++) {
                    if (videoListAdapter.items.get(i) instanceof AdListItem) {
                        absoluteAdapterPosition--;
                    }
                }
                DeleteListener deleteListener = videoListAdapter.onMoreClick;
                ImageView imageView = (ImageView) itemHomeGridBinding.imgMore;
                Intrinsics.checkNotNullExpressionValue(imageView, "imgMore");
                int absoluteAdapterPosition2 = viewHolder2.getAbsoluteAdapterPosition();
                ImageView imageView2 = (ImageView) itemHomeGridBinding.imgFavorite;
                Intrinsics.checkNotNullExpressionValue(imageView2, "imgFavorite");
                TextView textView = (TextView) itemHomeGridBinding.tvTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
                // Last statement of the switch, so no return is needed.
                deleteListener.onMoreClick(imageView, videoItem, absoluteAdapterPosition, absoluteAdapterPosition2, imageView2, textView);
            }

        }
    }

    /**
     * Unlike ClickDispatcher, kind is the last argument; the holder, adapter and binding must be
     * the types that kind expects.
     */
    public VideoItemClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter<?> adapter, ViewBinding binding, VideoModel video, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.binding = binding;
        this.video = video;
    }
}
