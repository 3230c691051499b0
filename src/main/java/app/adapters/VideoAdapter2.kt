/*
 * Shows a RecyclerView list of videos, with native ad views mixed in when favoriteMode is on. The
 * list is typed Any so VideoModel entries and NativeAdView entries share one list. For each
 * position, getItemViewType picks 0 or 1, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it from the same list entry. Video rows are built by looking up each
 * child view by ID, and building fails at once if one is missing. Tap handlers are wired again on
 * every bind, and updateVideos replaces the whole list and redraws it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView
import app.embed.EmbeddedViewBinding
import app.databinding.FragmentItemBinding
import app.dialog.VideoUtils
import app.listeners.DeleteListener
import app.listeners.FavoriteListener
import app.listeners.UnFavoriteClickListener
import app.media.VideoModel
import sb.ViewFinder
import net.mediastudio.video.hdvideoplayer.R

/**
 * videos is read by position in every adapter method, so any outside change to this public list
 * needs a matching notify call before RecyclerView asks for those positions.
 */
class VideoAdapter2(
    @JvmField var videos: MutableList<Any>,
    @JvmField val btnMoreOnClickListener: DeleteListener,
    @JvmField val btnItemOnClick: FavoriteListener,
    private val btnUnFavoriteOnClickListener: UnFavoriteClickListener,
    private val favoriteMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter. notifyDataSetChanged then rebinds every row, since no per-item diff is
     * computed. The new list holds only videos, so no ad rows remain after this call.
     */
    fun updateVideos(newVideoList: List<VideoModel>) {
        videos = ArrayList<Any>(newVideoList)
        notifyDataSetChanged()
    }

    inner class VideoViewHolder(val binding: FragmentItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class NativeAdViewHolder(val binding: EmbeddedViewBinding) :
        RecyclerView.ViewHolder(binding.view)

    /**
     * Returns 1 only when favoriteMode is set and the entry is not a VideoModel; outside favorite
     * mode every position is 0, whatever it holds. Example: with favoriteMode true and videos[2] a
     * NativeAdView, position 2 gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (favoriteMode && videos[position] !is VideoModel) {
            1 // thường là vị trí quảng cáo
        } else {
            0 // video thường
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            // The holder type is checked with is, so a holder that does not match the item type is
            // left unbound instead of failing a cast.
            if (holder is VideoViewHolder) {
                val video = videos[position] as VideoModel
                holder.apply {
                    // A video type of 1 shows the favorite icon; any other value hides it with
                    // GONE, so it takes no space in the row.
                    if (video.type == 1) {
                        binding.ivFavorite.visibility = View.VISIBLE
                    } else {
                        binding.ivFavorite.visibility = View.GONE
                    }
                    // The gray placeholder shows until the image loads; Glide replaces any earlier
                    // request on this recycled ImageView.
                    Glide.with(itemView.context).load(video.url)
                        .placeholder(R.color.suva_gray)
                        .into(binding.ivAvatar)
                    binding.tvTitleSearch.text = video.name
                    binding.tvSizeVideoSearch.text = VideoUtils.formatDuration(video.time)
                    // Listeners are set on every bind, so the lambda captures this position's
                    // video and not one from an earlier use of the recycled holder.
                    binding.ivFavorite.setOnClickListener {
                        btnUnFavoriteOnClickListener.onRemoveFavorite(
                            binding.ivFavorite,
                            video,
                        )
                    }

                    itemView.setOnClickListener(ClickDispatcher(6, holder, this@VideoAdapter2))
                    binding.btnMore.setOnClickListener(VideoItemClickListener(holder, this@VideoAdapter2, binding, video, 3))
                }
            }
        } else {
            if (holder is NativeAdViewHolder) {
                // Ad rows hold the ad view itself rather than data, so one view instance moves
                // into whichever holder binds it.
                val adView = videos[position] as NativeAdView
                val frameLayout = holder.binding.root as? ViewGroup
                frameLayout?.let {
                    // The ad view leaves any earlier parent, then goes into this holder's container
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }
                    // Android lets a view have only one parent, so addView would throw if the
                    // earlier parent were not cleared first.
                    it.addView(adView)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.all_video_item_fragment, parent, false)
            // Tracks which child view is being looked up, for the error message
            var missingId = R.id.btnMore
            // Each lookup runs only if all earlier ones found their view. missingId is set just
            // before each lookup, so when one returns null it still names that view. Example: if
            // ivFavorite is absent, missingId is R.id.ivFavorite when the chain falls through.
            val btnMore = ViewFinder.findChildViewById(R.id.btnMore, view) as ImageView?
            if (btnMore != null) {
                // The layout's root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val root = view as ConstraintLayout
                missingId = R.id.ivAvatar
                val ivAvatar = ViewFinder.findChildViewById(R.id.ivAvatar, view) as ImageView?
                if (ivAvatar != null) {
                    missingId = R.id.ivFavorite
                    val ivFavorite = ViewFinder.findChildViewById(R.id.ivFavorite, view) as ImageView?
                    if (ivFavorite != null) {
                        missingId = R.id.ivMoreFragment
                        val ivMoreFragment =
                            ViewFinder.findChildViewById(R.id.ivMoreFragment, view) as ConstraintLayout?
                        if (ivMoreFragment != null) {
                            missingId = R.id.tvSizeVideoSearch
                            val tvSizeVideoSearch =
                                ViewFinder.findChildViewById(R.id.tvSizeVideoSearch, view) as TextView?
                            if (tvSizeVideoSearch != null) {
                                missingId = R.id.tvTitleSearch
                                val tvTitleSearch =
                                    ViewFinder.findChildViewById(R.id.tvTitleSearch, view) as TextView?
                                if (tvTitleSearch != null) {
                                    missingId = R.id.viewLine
                                    val viewLine = ViewFinder.findChildViewById(R.id.viewLine, view)
                                    if (viewLine != null) {
                                        val binding = FragmentItemBinding(
                                            root, btnMore, ivAvatar, ivFavorite, ivMoreFragment,
                                            tvSizeVideoSearch, tvTitleSearch, viewLine
                                        )
                                        return VideoViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the package:id/name form, so the thrown message names the
            // first missing view instead of a bare number.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            // attachToRoot is false because RecyclerView adds item views itself; the parent is
            // passed only so layout params resolve.
            val binding =
                EmbeddedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NativeAdViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // Ad entries count toward the total, since they live in the same list as the videos.
        return videos.size
    }
}
