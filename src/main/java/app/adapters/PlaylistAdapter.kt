/*
 * Feeds a RecyclerView with playlist rows, or grid cells when isGrid is set, mixed with ad views
 * when showAds is set. getItemViewType gives PlayList entries type 0 and, with ads on, every other
 * entry BINDING_HOLDER. onCreateViewHolder inflates the matching layout and checks that its
 * required children exist, and onBindViewHolder fills the holder it made. Each playlist bind asks
 * the shared videoDao from AppContainer for a cover video and a video count, loads the cover with
 * Glide, and attaches click listeners that are handed this adapter, the item and the holder. Ad
 * entries are AdListItem objects whose view is moved into whichever container holder is bound to
 * them.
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
import com.bumptech.glide.Glide
import app.databinding.AdCardBinding
import app.databinding.GridPlaylistItemBinding
import app.dialog.AppContainer
import app.transform.ImageFadeTransform
import app.transform.ImageTransform
import app.media.PlayList
import sb.ViewFinder
import net.mediastudio.video.hdvideoplayer.R

class PlaylistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When false, every entry of items must be a PlayList, because type 0 binding casts each entry
     * to PlayList and would throw ClassCastException on anything else.
     */
    val showAds: Boolean
    /**
     * Being a val, it picks the same branch in onCreateViewHolder and onBindViewHolder, so the
     * holder class made for type 0 matches the class the bind step checks for.
     */
    val isGrid: Boolean
    override fun getItemViewType(position: Int): Int {
        // With ads on, any entry that is not a PlayList counts as an ad: for [PlayList,
        // AdListItem, PlayList] this returns 0, 1, 0. With ads off it returns 0 for every
        // position.
        return if (showAds && items[position] !is PlayList) BINDING_HOLDER else 0
    }

    /**
     * This is the very list the caller passed in, not a copy, so when the caller changes it the
     * adapter must be told through the usual notify calls.
     */
    val items: List<Any>
    /**
     * Exposed as a plain Java field; it is the Glide context and the source of resources for the
     * count text.
     */
    @JvmField
    val activity: Activity

    constructor(activity: Activity, items: ArrayList<Any>, isGrid: Boolean, showAds: Boolean) {
        this.activity = activity
        this.items = items
        this.isGrid = isGrid
        this.showAds = showAds
    }

    /**
     * Type 0 builds a playlist holder from the grid or list layout; any other type gets an empty
     * container for an ad. The required children are looked up one at a time, and the first one
     * missing stops the chain and is reported by resource name in a NullPointerException, so a
     * layout edit that drops one of these ids fails on the first row created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            // id of the first required view that the inflated layout lacks
            var missingId = R.id.tvTitle
            if (isGrid) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_play_list_grid, parent, false)
                val imageView =
                    ViewFinder.findChildViewById(R.id.imageView, view) as ImageView?
                if (imageView != null) {
                    val ivMore = ViewFinder.findChildViewById(R.id.ivMore, view) as ImageView?
                    if (ivMore != null) {
                        val tvSize = ViewFinder.findChildViewById(R.id.tvSize, view) as TextView?
                        if (tvSize != null) {
                            val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                            if (tvTitle != null) {
                                val gridPlaylistItemBinding = GridPlaylistItemBinding(
                                    view as ConstraintLayout, imageView, ivMore, tvSize, tvTitle, 3
                                )
                                return GridPlaylistHolder(gridPlaylistItemBinding)
                            }
                        } else {
                            missingId = R.id.tvSize
                        }
                    } else {
                        missingId = R.id.ivMore
                    }
                } else {
                    missingId = R.id.imageView
                }
                // Reached only after a lookup failed: missingId holds the id that returned null,
                // or its starting value tvTitle when the first three were found and tvTitle was
                // not.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // List layout: the same four ids are required, but they go into AdCardBinding, which
            // the bind step reads through imgThumbnail, tvSubtitle, tvTitle, contentView and
            // rootLayout.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_play_list, parent, false)
            val imageView =
                ViewFinder.findChildViewById(R.id.imageView, view) as ImageView?
            if (imageView != null) {
                val ivMore = ViewFinder.findChildViewById(R.id.ivMore, view) as ImageView?
                if (ivMore != null) {
                    val tvSize = ViewFinder.findChildViewById(R.id.tvSize, view) as TextView?
                    if (tvSize != null) {
                        val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                        if (tvTitle != null) {
                            val playlistItemBinding =
                                AdCardBinding(view as ConstraintLayout, imageView, ivMore, tvSize, tvTitle)
                            return PlaylistHolder(playlistItemBinding)
                        }
                    } else {
                        missingId = R.id.tvSize
                    }
                } else {
                    missingId = R.id.ivMore
                }
            } else {
                missingId = R.id.imageView
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Any nonzero type gets an empty embedded container; what it shows is decided at bind time
        // by the ad's own view.
        val widgetContainerBinding: EmbeddedViewBinding =
            EmbeddedViewBinding.inflate(LayoutInflater.from(parent.context), parent)
        return BindingHolder(widgetContainerBinding)
    }

    /**
     * The view type is derived again from the position rather than from the holder. If the
     * holder's class does not match, the method returns without binding, and the row keeps
     * whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            if (isGrid) {
                val gridPlaylistHolder: GridPlaylistHolder
                if (holder is GridPlaylistHolder) {
                    gridPlaylistHolder = holder
                } else {
                    return
                }
                // Type 0 means either ads are off or the entry is a PlayList, so with ads off a
                // non-PlayList entry throws here.
                val itemList = items[position] as PlayList
                val gridPlaylistItemBinding: GridPlaylistItemBinding = gridPlaylistHolder.binding
                // Two DAO queries run on every bind: the cover video for this playlist and the
                // number of videos in it.
                val video = AppContainer.Holder.INSTANCE.videoDao()
                val mVideoModel = video.findCoverVideo(itemList.playListId)
                // mVideoModel?.url is null when no cover video is found; ic_empty_playlist is
                // shown while loading, and both transforms are applied to the loaded image.
                Glide.with(activity)
                    .load(mVideoModel?.url)
                    .placeholder(R.drawable.ic_empty_playlist)
                    .transform(ImageTransform(), ImageFadeTransform())
                    .into(gridPlaylistItemBinding.imageView as ImageView)
                (gridPlaylistItemBinding.tvTitle as TextView).text = itemList.tvTitle
                // The count both picks the plural form and fills in the number: in English, 1
                // selects the "one" quantity and 5 the "other", each formatted with that same
                // count.
                val size = video.countVideos(itemList.playListId)
                (gridPlaylistItemBinding.tvSize as TextView).text = activity.resources.getQuantityString(
                    R.plurals.number_of_video,
                    size,
                    size
                )
                (gridPlaylistItemBinding.ivMore as ImageView).setOnClickListener(
                    MoreMenuClickListener(
                        this,
                        gridPlaylistItemBinding,
                        itemList,
                        holder,
                        0
                    )
                )
                // The whole cell is clickable, separately from the ivMore button above.
                gridPlaylistItemBinding.root.setOnClickListener(
                    ItemClickListener(this, itemList, holder, 2)
                )
            } else {
                // List rows put the playlist name in tvSubtitle and the count text in tvTitle of
                // AdCardBinding, the reverse of what the field names suggest.
                val playlistHolder: PlaylistHolder
                if (holder is PlaylistHolder) {
                    playlistHolder = holder
                } else {
                    return
                }
                val itemList = items[position] as PlayList
                val playlistItemBinding: AdCardBinding = playlistHolder.binding
                val video = AppContainer.Holder.INSTANCE.videoDao()
                val mVideoModel = video.findCoverVideo(itemList.playListId)
                Glide.with(activity)
                    .load(mVideoModel?.url)
                    .placeholder(R.drawable.ic_empty_playlist)
                    .transform(ImageTransform(), ImageFadeTransform())
                    .into(playlistItemBinding.imgThumbnail)
                playlistItemBinding.tvSubtitle.text = itemList.tvTitle
                val count = video.countVideos(itemList.playListId)
                playlistItemBinding.tvTitle.text = activity.resources.getQuantityString(
                    R.plurals.number_of_video,
                    count,
                    count
                )
                (playlistItemBinding.contentView as ImageView).setOnClickListener(
                    ItemMenuListener(
                        this, playlistItemBinding, itemList, holder, 2
                    )
                )
                playlistItemBinding.rootLayout.setOnClickListener(
                    ActionClickListener(this, itemList, holder, 0)
                )
            }
            return
        } else {
            // Ad branch: only a BindingHolder is accepted here, matching the holder that
            // onCreateViewHolder makes for BINDING_HOLDER.
            val bindingHolder: BindingHolder
            bindingHolder = if (holder is BindingHolder) {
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
            // Android lets a view have only one parent, and addView throws IllegalStateException
            // otherwise; after scrolling, the same AdListItem view can still sit in another
            // container.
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
     * An inner class, so each holder keeps a reference to the enclosing adapter; its itemView is
     * the binding's rootLayout.
     */
    inner class PlaylistHolder(binding: AdCardBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        val binding: AdCardBinding

        init {
            this.binding = binding
        }
    }

    inner class GridPlaylistHolder(binding: GridPlaylistItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: GridPlaylistItemBinding

        init {
            this.binding = binding
        }
    }

    /**
     * Keeps no binding field, because the bind step works on itemView, the container's root,
     * directly.
     */
    inner class BindingHolder(widgetContainerBinding: EmbeddedViewBinding) :
        RecyclerView.ViewHolder(widgetContainerBinding.root)

    companion object {
        /**
         * View type for ad entries; playlist entries use 0.
         */
        const val BINDING_HOLDER = 1
    }
}
