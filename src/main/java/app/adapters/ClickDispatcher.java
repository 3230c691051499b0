/*
 * Dispatches taps on video list rows, selection rows, search and favourite buttons, and the
 * floating player's next button to one of eleven behaviours chosen by an integer kind. The
 * constructor fixes the kind and two context objects whose types depend on it. Each click casts
 * them back to those types and calls the matching callback. Several kinds first convert the tapped
 * row's adapter position into an index among videos only, subtracting the AdListItem entries that
 * precede it. The default kind drives FloatingVideoService: it restarts its hide timer, resumes
 * playback and moves to the next or a random video.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import app.dialog.VideoUtils;

import app.media.VideoModel;

import items.AdListItem;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import net.mediastudio.video.hdvideoplayer.R;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 9 have their own cases and every other value falls to
     * the floating-player case, so a kind and owner/target pair that do not match end in a
     * ClassCastException.
     */
    public final int kind;
    /**
     * For kinds 0, 1, 3, 6, 8, 9 and the default this is the view holder or service, and for 2, 4,
     * 5 and 7 it is the adapter; target holds the other half of the pair.
     */
    public final Object owner;
    public final Object target;

    @Override
    public final void onClick(View p0) {
        switch (this.kind) {
            case 0: {
                VideoSimpleAdapter.ListViewHolder listViewHolder = (VideoSimpleAdapter.ListViewHolder) this.owner;
                VideoSimpleAdapter videoSimpleAdapter = (VideoSimpleAdapter) this.target;
                // These checks throw as soon as the cast objects are null, before any list or
                // callback is touched.
                Intrinsics.checkNotNullParameter(listViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(videoSimpleAdapter, "this$1");

                ArrayList<VideoModel> videoModelArrayList = new ArrayList<>();
                // Raw position including ad rows; it is lowered once for every ad at or before it.
                int absoluteAdapterPosition = listViewHolder.getAbsoluteAdapterPosition();
                int size = videoSimpleAdapter.items.size();

                // Collect the videos and skip ad items placed before the clicked one
                for (int i = 0; i < size; i++) {

                    // Unlike kinds 3, 6, 8 and 9, this walks the whole list, so the callback gets
                    // every video in the adapter, and the adjusted index points into that list.
                    if (videoSimpleAdapter.items.get(i) instanceof VideoModel) {
                        videoModelArrayList.add((VideoModel) videoSimpleAdapter.items.get(i));
                    } else if (videoSimpleAdapter.items.get(i) instanceof AdListItem && i <= listViewHolder.getAbsoluteAdapterPosition()) {
                        // Example: items [V, Ad, V, V] with a tap on position 3: the ad at index 1
                        // lowers the index to 2, which is the third entry of the collected list
                        // [V, V, V], the tapped video.
                        absoluteAdapterPosition--;
                    }
                }

                // Index and list must be read together: the index is valid only within
                // videoModelArrayList, not within items.
                videoSimpleAdapter.onItemClick.onVideoClick(absoluteAdapterPosition, videoModelArrayList);
                return;
            }

            case 1: {
                VideoSimpleAdapter.GridViewHolder gridViewHolder = (VideoSimpleAdapter.GridViewHolder) this.owner;
                VideoSimpleAdapter videoSimpleAdapter = (VideoSimpleAdapter) this.target;
                Intrinsics.checkNotNullParameter(gridViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(videoSimpleAdapter, "this$1");

                ArrayList<VideoModel> videoModelArrayList = new ArrayList<>();
                int absoluteAdapterPosition = gridViewHolder.getAbsoluteAdapterPosition();
                int size = videoSimpleAdapter.items.size();

                // Same video collection and ad subtraction as kind 0, for the grid layout's
                // holder.
                for (int i = 0; i < size; i++) {

                    if (videoSimpleAdapter.items.get(i) instanceof VideoModel) {
                        videoModelArrayList.add((VideoModel) videoSimpleAdapter.items.get(i));
                    } else if (videoSimpleAdapter.items.get(i) instanceof AdListItem && i <= gridViewHolder.getAbsoluteAdapterPosition()) {
                        absoluteAdapterPosition--;
                    }
                }

                videoSimpleAdapter.onItemClick.onVideoClick(absoluteAdapterPosition, videoModelArrayList);
                return;
            }

            case 2: {
                SingleSelectAdapter selectionAdapter = (SingleSelectAdapter) this.owner;
                SingleSelectAdapter.SingleSelectViewHolder selectionViewHolder = (SingleSelectAdapter.SingleSelectViewHolder) target;
                Intrinsics.checkNotNullParameter(selectionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(selectionViewHolder, "this$1");

                int size = selectionAdapter.items.size();
                for (int i = 0; i < size; i++) {
                    // Clears the flag on every item and sets it on the tapped one only, so exactly
                    // one row stays selected even if several were marked before.
                    selectionAdapter.items.get(i).selected = i == selectionViewHolder.getAbsoluteAdapterPosition();
                    // Every row is redrawn, not just the old and new selection, so any previously
                    // selected row loses its highlight.
                    selectionAdapter.notifyItemChanged(i);
                }
                // The listener gets the raw adapter position, with no ad adjustment.
                selectionAdapter.listener.onItemSelected(selectionViewHolder.getAbsoluteAdapterPosition());
                return;
            }

            case 3: {
                androidx.recyclerview.widget.RecyclerView.ViewHolder gridRecentHolder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) owner;
                RecentAdapter recentAdapter = (RecentAdapter) target;
                Intrinsics.checkNotNullParameter(gridRecentHolder, "this$0");
                Intrinsics.checkNotNullParameter(recentAdapter, "this$1");

                int absoluteAdapterPosition = gridRecentHolder.getAbsoluteAdapterPosition();
                // The loop bound is the tapped position itself, so only items before the row are
                // inspected, and the items list is not scanned past it.
                int size = gridRecentHolder.getAbsoluteAdapterPosition();

                for (int i = 0; i < size; i++) {
                    if (recentAdapter.items.get(i) instanceof AdListItem) {
                        // Example: position 4 with ads at indices 1 and 3 gives 4 - 2 = 2, the
                        // row's index among non-ad items.
                        absoluteAdapterPosition--;
                    }
                }

                recentAdapter.favoriteCallback.onVideoClick(absoluteAdapterPosition);
                return;
            }

            case 4: {
                VideoListAdapter2 videoListAdapter2 = (VideoListAdapter2) this.owner;
                VideoListAdapter2.VideoListViewHolder videoListViewHolder = (VideoListAdapter2.VideoListViewHolder) this.target;
                Intrinsics.checkNotNullParameter(videoListAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(videoListViewHolder, "this$1");
                // Uses getAdapterPosition and passes the adapter's whole videos list with no ad
                // adjustment, so the index is taken to refer directly to that list.
                videoListAdapter2.itemClickListener.onVideoClick(videoListViewHolder.getAdapterPosition(), videoListAdapter2.videos);
                return;
            }

            case 5: {
                VideoSearchAdapter videoSearchAdapter = (VideoSearchAdapter) this.owner;
                VideoModel videoModel = (VideoModel) this.target;
                Intrinsics.checkNotNullParameter(videoSearchAdapter, "this$0");
                Intrinsics.checkNotNullParameter(videoModel, "$video");
                // The search adapter's button callback gets the bound video object itself rather
                // than a position.
                videoSearchAdapter.buttonClickListener.onButtonClick(videoModel);
                return;
            }

            case 6: {
                VideoAdapter2.VideoViewHolder videoViewHolder = (VideoAdapter2.VideoViewHolder) this.owner;
                VideoAdapter2 videoAdapter2 = (VideoAdapter2) this.target;
                Intrinsics.checkNotNullParameter(videoViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(videoAdapter2, "this$1");

                int absoluteAdapterPosition = videoViewHolder.getAbsoluteAdapterPosition();
                int size = videoViewHolder.getAbsoluteAdapterPosition();
                for (int i = 0; i < size; i++) {
                    if (videoAdapter2.videos.get(i) instanceof AdListItem) {
                        absoluteAdapterPosition--;
                    }
                }
                videoAdapter2.btnItemOnClick.onVideoClick(absoluteAdapterPosition);
                return;
            }

            case 7: {
                FavoriteVideoAdapter favoriteVideoAdapter = (FavoriteVideoAdapter) this.owner;
                VideoModel videoModel = (VideoModel) this.target;
                Intrinsics.checkNotNullParameter(favoriteVideoAdapter, "this$0");
                Intrinsics.checkNotNullParameter(videoModel, "$video");
                List<VideoModel> videos = app.dialog.VideoUtils.videos;
                // Shares the bound video's file using the adapter's context, with "SearchActivity"
                // passed as the source label.
                VideoUtils.shareVideoFile((Context) favoriteVideoAdapter.context, videoModel, "SearchActivity");
                return;
            }

            case 8: {
                VideoListAdapter.ListViewHolder listViewHolder = (VideoListAdapter.ListViewHolder) this.owner;
                VideoListAdapter videoListAdapter = (VideoListAdapter) this.target;
                Intrinsics.checkNotNullParameter(listViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(videoListAdapter, "this$1");

                // Same count of ads before the row as kind 3, for VideoListAdapter's list holder;
                // kind 9 repeats it for the grid holder.
                int absoluteAdapterPosition = listViewHolder.getAbsoluteAdapterPosition();
                int size = listViewHolder.getAbsoluteAdapterPosition();
                for (int i = 0; i < size; i++) {
                    if (videoListAdapter.items.get(i) instanceof AdListItem) {
                        absoluteAdapterPosition--;
                    }
                }
                // Only the adjusted index is passed; the callback must look the video up in a list
                // without ad entries.
                videoListAdapter.onItemClick.onVideoClick(absoluteAdapterPosition);
                return;
            }

            case 9: {
                VideoListAdapter.GridViewHolder gridViewHolder = (VideoListAdapter.GridViewHolder) this.owner;
                VideoListAdapter videoListAdapter = (VideoListAdapter) this.target;
                Intrinsics.checkNotNullParameter(gridViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(videoListAdapter, "this$1");

                int absoluteAdapterPosition = gridViewHolder.getAbsoluteAdapterPosition();
                int size = gridViewHolder.getAbsoluteAdapterPosition();
                for (int i = 0; i < size; i++) {
                    if (videoListAdapter.items.get(i) instanceof AdListItem) {
                        absoluteAdapterPosition--;
                    }
                }
                videoListAdapter.onItemClick.onVideoClick(absoluteAdapterPosition);
                return;
            }

            default:
                FloatingVideoService floatingVideoService = (FloatingVideoService) this.owner;
                // The floating window's root view, used below to find the play button.
                View view = (View) this.target;
                Intrinsics.checkNotNullParameter(floatingVideoService, "this$0");
                Intrinsics.checkNotNullParameter(view, "$this_apply");

                // Removing before posting leaves a single pending hide, pushed back to 5000 ms
                // after this tap, so repeated taps keep the controls visible.
                floatingVideoService.handler.removeCallbacks(floatingVideoService.hideRunnable);
                floatingVideoService.handler.postDelayed(floatingVideoService.hideRunnable, 5000L);


                SimpleExoPlayer vd = floatingVideoService.exoPlayer;
                // A null player means the service never set it up; the call throws
                // UninitializedPropertyAccessException rather than continuing.
                if (vd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                if (!vd.isPlaying()) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.btnPlayFloatingVideo);
                    if (appCompatImageView != null) {
                        // The button is cleared to transparent before the pause icon is set, so
                        // the image is reset even if it already held the same drawable.
                        appCompatImageView.setImageResource(android.R.color.transparent);
                        appCompatImageView.setImageResource(R.drawable.ic_pause_floating);
                    }

                    SimpleExoPlayer playerControl = floatingVideoService.exoPlayer;
                    if (playerControl == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                        throw null;
                    }
                    // Playback resumes only when it was stopped; a playing video is left as it is
                    // before switching media.
                    playerControl.setPlayWhenReady(true);
                }

                // In random mode the next index is uniform over 0 to totalVideos - 1 and may
                // repeat the current one.
                if (floatingVideoService.modeRandom) {

                    // Random.nextInt needs a positive bound, so totalVideos of zero throws
                    // IllegalArgumentException here.
                    floatingVideoService.positionVideo = new Random().nextInt(floatingVideoService.totalVideos);
                    floatingVideoService.releaseEffects();
                    // Effects are released before the new media is prepared at the updated
                    // positionVideo.
                    floatingVideoService.prepareMedia();

                } else {
                    int mVideoSize = floatingVideoService.totalVideos ;

                    // Wrap around to the first video after the last one
                    if (floatingVideoService.positionVideo == mVideoSize-1) {
                        // Set to -1 so the increment below yields 0.
                        floatingVideoService.positionVideo = -1;
                    }

                    // Example: totalVideos 5, position 2 becomes 3; position 4 becomes -1 then 0.
                    floatingVideoService.positionVideo = floatingVideoService.positionVideo + 1;
                    floatingVideoService.releaseEffects();
                    floatingVideoService.prepareMedia();
                }
        }
    }

    /**
     * The kind passed here decides how owner and target are cast later; nothing is checked at
     * construction.
     */
    public ClickDispatcher(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
