/*
 * Shows recently played videos as list rows or grid cells, optionally mixed with ad views.
 * getItemViewType gives VideoModel entries type 0 and, when showAds is set, every other entry
 * BINDING_HOLDER. onCreateViewHolder inflates the layout for that type and for isGrid and checks
 * its six required children, and onBindViewHolder fills in title, thumbnail, date, duration and
 * favorite state and installs click listeners. One RecentActivity supplies the activity and all
 * four callbacks, which are stored under listener interfaces, and the click listeners are handed
 * this adapter along with the item, binding or holder. Ad entries are AdListItem objects whose
 * view is moved into the bound container.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import items.AdListItem
import app.embed.EmbeddedViewBinding
import com.valledex.video.hdvideoplayer.activity.RecentActivity
import com.bumptech.glide.Glide
import app.databinding.ItemHomeBinding
import app.databinding.ItemHomeGridBinding
import app.dialog.VideoUtils
import app.transform.ImageFadeTransform
import app.transform.ImageTransform
import app.listeners.DeleteListener
import app.listeners.FavoriteClickListener
import app.listeners.FavoriteListener
import app.listeners.UnFavoriteClickListener
import app.media.VideoModel
import sb.ViewFinder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.mediastudio.video.hdvideoplayer.R

/**
 * The same RecentActivity instance may be passed for all five activity parameters; only its
 * declared type is fixed here.
 */
class RecentAdapter (
    activity: RecentActivity,
    items: ArrayList<Any>,
    isGrid: Boolean,
    showAds: Boolean,
    favoriteCallback: RecentActivity,
    moreCallback: RecentActivity,
    clickCallback: RecentActivity,
    deleteCallback: RecentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used as the Glide context for thumbnails.
     */
    val activity: Activity
    /**
     * The caller's own list, not a copy; changes to it must be followed by the adapter's notify
     * calls.
     */
    @JvmField
    val items: List<Any>
    @JvmField
    val favoriteCallback: FavoriteListener
    @JvmField
    val moreCallback: UnFavoriteClickListener
    @JvmField
    val deleteCallback: DeleteListener
    @JvmField
    val clickCallback: FavoriteClickListener
    /**
     * A val, so creation and binding always take the same grid-or-list branch, and the holder
     * class made matches the class the bind step checks.
     */
    val isGrid: Boolean
    /**
     * When false, every entry must be a VideoModel, since type 0 binding casts each entry to
     * VideoModel.
     */
    val showAds: Boolean

    override fun getItemViewType(position: Int): Int {
        // With ads on, [VideoModel, AdListItem, VideoModel] gives 0, 1, 0; with ads off every
        // position gives 0.
        return if (showAds && items[position] !is VideoModel) BINDING_HOLDER else 0
    }

    /**
     * The callbacks are declared as RecentActivity but stored as listener interfaces, so
     * RecentActivity has to implement FavoriteListener, UnFavoriteClickListener,
     * FavoriteClickListener and DeleteListener for these assignments to compile.
     */
    init {
        this.activity = activity
        this.items = items
        this.isGrid = isGrid
        this.showAds = showAds
        this.favoriteCallback = favoriteCallback
        this.moreCallback = moreCallback
        this.clickCallback = clickCallback
        this.deleteCallback = deleteCallback

    }

    /**
     * Type 0 inflates item_recent_video_grid or item_recent_video and checks six children in a
     * fixed order. The first one missing stops the chain and is named in a NullPointerException.
     * The grid layout is wrapped in ItemHomeBinding and the list layout in ItemHomeGridBinding,
     * and the holders and bind branches keep that same pairing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            // id of the first required view that the inflated layout lacks
            var missingId = R.id.tvTitle
            if (isGrid) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recent_video_grid, parent, false)
                val imageView =
                    ViewFinder.findChildViewById(R.id.imageView, view) as ImageView?
                if (imageView != null) {
                    val imgFavorite = ViewFinder.findChildViewById(R.id.imgFavorite, view) as ImageView?
                    if (imgFavorite != null) {
                        val imgMore = ViewFinder.findChildViewById(R.id.imgMore, view) as ImageView?
                        if (imgMore != null) {
                            val tvDate = ViewFinder.findChildViewById(R.id.tvDate, view) as TextView?
                            if (tvDate != null) {
                                val tvDuration = ViewFinder.findChildViewById(R.id.tvDuration, view) as TextView?
                                if (tvDuration != null) {
                                    val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                                    if (tvTitle != null) {
                                        val gridRecentItemBinding = ItemHomeBinding(
                                            view as ConstraintLayout, imageView, imgFavorite, imgMore, tvDate,
                                            tvDuration, tvTitle
                                        )
                                        return GridRecentHolder(gridRecentItemBinding)
                                    }
                                } else {
                                    missingId = R.id.tvDuration
                                }
                            } else {
                                missingId = R.id.tvDate
                            }
                        } else {
                            missingId = R.id.imgMore
                        }
                    } else {
                        missingId = R.id.imgFavorite
                    }
                } else {
                    missingId = R.id.imageView
                }
                // Reached only after a failed lookup; missingId keeps its starting value tvTitle
                // only when the first five views were found and tvTitle was not.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // List layout: the same six ids are required as in the grid branch, in the same order.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recent_video, parent, false)
            val imageView =
                ViewFinder.findChildViewById(R.id.imageView, view) as ImageView?
            if (imageView != null) {
                val imgFavorite = ViewFinder.findChildViewById(R.id.imgFavorite, view) as ImageView?
                if (imgFavorite != null) {
                    val imgMore = ViewFinder.findChildViewById(R.id.imgMore, view) as ImageView?
                    if (imgMore != null) {
                        val tvDate = ViewFinder.findChildViewById(R.id.tvDate, view) as TextView?
                        if (tvDate != null) {
                            val tvDuration = ViewFinder.findChildViewById(R.id.tvDuration, view) as TextView?
                            if (tvDuration != null) {
                                val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                                if (tvTitle != null) {
                                    val recentItemBinding = ItemHomeGridBinding(
                                        view as ConstraintLayout, imageView, imgFavorite, imgMore, tvDate,
                                        tvDuration, tvTitle, 1
                                    )
                                    return RecentHolder(recentItemBinding)
                                }
                            } else {
                                missingId = R.id.tvDuration
                            }
                        } else {
                            missingId = R.id.tvDate
                        }
                    } else {
                        missingId = R.id.imgMore
                    }
                } else {
                    missingId = R.id.imgFavorite
                }
            } else {
                missingId = R.id.imageView
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Any nonzero type gets an empty embedded container, filled at bind time with the ad's
        // view.
        val widgetContainerBinding: EmbeddedViewBinding =
            EmbeddedViewBinding.inflate(LayoutInflater.from(parent.context), parent)
        return RecentBindingHolder(widgetContainerBinding)
    }

    /**
     * The view type is derived again from the position. A holder of the wrong class makes the
     * method return without binding, so that row keeps its previous content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            if (isGrid) {
                val gridRecentHolder: GridRecentHolder
                if (holder is GridRecentHolder) {
                    gridRecentHolder = holder
                } else {
                    return
                }
                // Type 0 means either ads are off or the entry is a VideoModel; with ads off, any
                // other entry throws ClassCastException here.
                val itemList = items[position] as VideoModel
                val gridRecentItemBinding: ItemHomeBinding =
                    gridRecentHolder.binding
                // The thumbnail is loaded from the video's url itself, with the suva_gray colour
                // shown until it arrives.
                Glide.with(activity)
                    .load(itemList.url)
                    .transform(ImageTransform(), ImageFadeTransform())
                    .placeholder(R.color.suva_gray)
                    .into(gridRecentItemBinding.imgThumbnail as ImageView)
                gridRecentItemBinding.tvTitle.text = itemList.name
                // tvDate first receives the formatted duration and keeps it only when date is
                // null; otherwise the formatted date below replaces it.
                gridRecentItemBinding.tvDate.text = VideoUtils.formatDuration(
                    itemList.time
                )
                // A new SimpleDateFormat is built on each bind; the month/day/year pattern is
                // fixed, and the time zone is the device default.
                val format: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val date = itemList.date
                if (date != null) {
                    // date is in seconds while Date takes milliseconds: a stored 90 becomes 90,000
                    // ms.
                    val myDate = Date(
                        TimeUnit.SECONDS.toMillis(date.toLong())
                    )
                    gridRecentItemBinding.tvDate.text = format.format(myDate)
                }
                (gridRecentItemBinding.imgFavorite as ImageView).isSelected = itemList.type == 1
                // The same formatted duration also goes into tvDuration.
                gridRecentItemBinding.tvDuration.text = VideoUtils.formatDuration(
                    itemList.time
                )
                (gridRecentItemBinding.imgFavorite as ImageView).setOnClickListener(
                    ActionClickListener(itemList, this, gridRecentItemBinding, 3)
                )
                (gridRecentItemBinding.root as ConstraintLayout).setOnClickListener(
                    ClickDispatcher(3, holder, this)
                )
                (gridRecentItemBinding.imgMore as ImageView).setOnClickListener(
                    VideoItemClickListener(
                        holder, this, gridRecentItemBinding, itemList, 2
                    )
                )
            } else {
                // The list branch mirrors the grid branch but uses ItemHomeGridBinding, and
                // imgMore gets a MoreMenuClickListener instead of a VideoItemClickListener.
                val recentHolder: RecentHolder
                if (holder is RecentHolder) {
                    recentHolder = holder
                } else {
                    return
                }
                val itemList = items[position] as VideoModel
                val recentItemBinding: ItemHomeGridBinding =
                    recentHolder.binding
                Glide.with(activity)
                    .load(itemList.url)
                    .transform(ImageTransform(), ImageFadeTransform())
                    .placeholder(R.color.suva_gray)
                    .into(recentItemBinding.imgThumbnail)
                (recentItemBinding.tvTitle as TextView).text = itemList.name
                // As in the grid branch, the duration is written here as a fallback and replaced
                // when date is non-null.
                recentItemBinding.tvDate.text = VideoUtils.formatDuration(
                    itemList.time
                )
                val format: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val date = itemList.date
                if (date != null) {
                    // Seconds are converted to milliseconds before formatting, as in the grid
                    // branch.
                    val myDate = Date(
                        TimeUnit.SECONDS.toMillis(date.toLong())
                    )
                    recentItemBinding.tvDate.text = format.format(myDate)
                }
                (recentItemBinding.imgFavorite as ImageView).isSelected = itemList.type == 1
                recentItemBinding.tvDuration.text = VideoUtils.formatDuration(
                    itemList.time
                )
                (recentItemBinding.imgFavorite as ImageView).setOnClickListener(
                    ActionClickListener(itemList, this, recentItemBinding, 1)
                )
                // In both branches, clicks on the row's root go to a ClickDispatcher that is given
                // the holder and this adapter.
                recentItemBinding.rootLayout.setOnClickListener(
                    ClickDispatcher(3, holder, this)
                )
                (recentItemBinding.imgMore as ImageView).setOnClickListener(
                    MoreMenuClickListener(
                        holder,
                        this, recentItemBinding, itemList, 1
                    )
                )
            }
            return
        } else {
            // Ad branch: only a RecentBindingHolder, the class made for BINDING_HOLDER, is
            // accepted.
            val bindingHolder: RecentBindingHolder
            bindingHolder = if (holder is RecentBindingHolder) {
                holder
            } else {
                return
            }
            // Throws ClassCastException if an ad-type position holds anything other than an
            // AdListItem.
            val listItem: AdListItem = items[position] as AdListItem
            // move the ad view into this holder, detaching it from a previous parent
            val viewGroup: ViewGroup = bindingHolder.itemView as ViewGroup
            // A recycled container may still hold the ad from the position it showed before;
            // clearing it first keeps one ad per container.
            if (viewGroup.childCount > 0) {
                viewGroup.removeAllViews()
            }
            val videoView: View = listItem.view
            // A view can have only one parent, and addView throws IllegalStateException if the ad
            // view is still attached to another container.
            if (videoView.parent != null) {
                val parent: ViewGroup = videoView.parent as ViewGroup
                parent.removeView(videoView)
            }
            viewGroup.addView(videoView)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holder for list rows; an inner class, so it keeps a reference to the adapter, and its
     * itemView is the binding's rootLayout.
     */
    inner class RecentHolder(binding: ItemHomeGridBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        val binding: ItemHomeGridBinding

        init {
            this.binding = binding
        }
    }

    /**
     * Holder for grid cells; its itemView is the binding's root, cast to ConstraintLayout.
     */
    inner class GridRecentHolder(binding: ItemHomeBinding) :
        RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
        val binding: ItemHomeBinding

        init {
            this.binding = binding
        }
    }

    /**
     * Its itemView is the embedded binding's view, which the bind step empties and refills with
     * the ad.
     */
    inner class RecentBindingHolder(widgetContainerBinding: EmbeddedViewBinding) :
        RecyclerView.ViewHolder(widgetContainerBinding.view)

    companion object {
        /**
         * View type for ad entries; video entries use 0.
         */
        const val BINDING_HOLDER = 1
    }
}
