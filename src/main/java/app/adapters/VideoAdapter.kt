/*
 * Lists the videos of a playlist, mixed with ad views. getItemViewType gives VideoModel entries
 * type 0 and every other entry BINDING_HOLDER. onCreateViewHolder inflates item_play_list_video
 * and checks five required children, or makes an empty ad container, and onBindViewHolder fills in
 * thumbnail, title, size and duration and sets click listeners. The PlaylistVideoActivity passed
 * in is both the Glide context and the VideoActionListener callback. Ad entries are AdListItem
 * objects whose view is moved into the bound container.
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
import com.valledex.video.hdvideoplayer.activity.PlaylistVideoActivity
import com.bumptech.glide.Glide
import app.databinding.VideoItemBinding
import app.dialog.VideoUtils
import app.transform.ImageFadeTransform
import app.transform.ImageTransform
import app.ui.handlers.DispatchClickListener
import app.listeners.VideoActionListener
import app.media.VideoModel
import sb.ViewFinder
import net.mediastudio.video.hdvideoplayer.R

/**
 * Both activity and callback are declared as PlaylistVideoActivity; storing callback as
 * VideoActionListener compiles only if that activity implements the interface.
 */
class VideoAdapter(
    activity: PlaylistVideoActivity,
    callback: PlaylistVideoActivity,
    items: ArrayList<Any>,
    mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity: Activity
    val callback: VideoActionListener
    /**
     * The caller's list itself, not a copy; changes to it must be followed by the adapter's notify
     * calls.
     */
    val items: List<Any>
    /**
     * A constant true, so the view type depends only on whether the entry is a VideoModel.
     */
    val selectable = true
    var filter = ""
    val mode: Int

    init {
        this.activity = activity
        this.callback = callback
        this.items = items
        this.mode = mode
    }

    override fun getItemViewType(position: Int): Int {
        // For [VideoModel, AdListItem, null] this gives 0, 1, 1, because null is not a VideoModel
        // either.
        return if (selectable && items[position] !is VideoModel) BINDING_HOLDER else 0
    }

    /**
     * The view type is derived again from the position. A holder of the wrong class makes the
     * method return without binding, so that row keeps its previous content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val videoHolder: VideoHolder
            if (holder is VideoHolder) {
                videoHolder = holder
            } else {
                return
            }

            // At a type 0 position the entry is a VideoModel, since null and every other entry get
            // BINDING_HOLDER, so the !! below does not fail here.
            val videoModel = items[position] as VideoModel?
            val binding: VideoItemBinding = videoHolder.binding
            // The thumbnail is loaded from the video's url, with ic_empty_playlist shown until it
            // arrives.
            Glide.with(activity).load(videoModel!!.url).transform(
                ImageTransform(), ImageFadeTransform()
            ).placeholder(R.drawable.ic_empty_playlist).into(binding.imageView as ImageView)
            (binding.tvTitle as TextView).text = videoModel.name
            (binding.tvSize as TextView).text = VideoUtils.formatSizeMb(
                videoModel.size
            )
            // Duration and size are both formatted by VideoUtils from the model's raw fields.
            binding.tvDuration.text = VideoUtils.formatDuration(
                videoModel.time
            )
            videoHolder.itemView.setOnClickListener(
                ClickActionListener(2, this, videoModel)
            )
            binding.root.setOnClickListener(
                DispatchClickListener(
                    6,
                    videoHolder,
                    this,
                )
            )
            (binding.imgMore as ImageView).setOnClickListener(
                ItemMenuListener(videoHolder, this, binding, videoModel, 3)
            )
        } else {
            // Ad branch: only a BindingHolder, the class made for BINDING_HOLDER, is accepted.
            val bindingHolder: BindingHolder
            if (holder is BindingHolder) {
                bindingHolder = holder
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
            // view is still attached elsewhere.
            if (videoView.parent != null) {
                val parent: ViewGroup = videoView.parent as ViewGroup
                parent.removeView(videoView)
            }
            viewGroup.addView(videoView)
        }
    }

    /**
     * Unlike the other two adapters, missingId is moved on to the next id before each lookup, so
     * on failure it already names the missing view. If tvDuration is absent, the chain stops with
     * missingId equal to tvDuration, and the message names it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_play_list_video, parent, false)
            // id of the first required view that the inflated layout lacks
            var missingId = R.id.imageView
            val imageView =
                ViewFinder.findChildViewById(R.id.imageView, view) as ImageView?
            if (imageView != null) {
                missingId = R.id.imgMore
                val imgMore = ViewFinder.findChildViewById(R.id.imgMore, view) as ImageView?
                if (imgMore != null) {
                    missingId = R.id.tvDuration
                    val tvDuration = ViewFinder.findChildViewById(R.id.tvDuration, view) as TextView?
                    if (tvDuration != null) {
                        missingId = R.id.tvSize
                        val tvSize = ViewFinder.findChildViewById(R.id.tvSize, view) as TextView?
                        if (tvSize != null) {
                            missingId = R.id.tvTitle
                            val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                            if (tvTitle != null) {
                                val itemBinding = VideoItemBinding(
                                    view as ConstraintLayout, imageView, imgMore, tvDuration, tvSize, tvTitle
                                )
                                return VideoHolder(itemBinding)
                            }
                        }
                    }
                }
            }
            // Reached only when one of the five lookups returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Any nonzero type gets an empty embedded container, filled at bind time with the ad's
        // view.
        val widgetContainerBinding: EmbeddedViewBinding =
            EmbeddedViewBinding.inflate(LayoutInflater.from(parent.context), parent)
        return BindingHolder(widgetContainerBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Its itemView is the embedded binding's view, which the bind step empties and refills with
     * the ad.
     */
    inner class BindingHolder(widgetContainerBinding: EmbeddedViewBinding) :
        RecyclerView.ViewHolder(widgetContainerBinding.view)

    /**
     * An inner class, so it keeps a reference to the adapter; its itemView is the binding's root.
     */
    inner class VideoHolder(binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: VideoItemBinding

        init {
            this.binding = binding
        }
    }

    companion object {
        /**
         * View type for ad entries; video entries use 0.
         */
        private const val BINDING_HOLDER = 1
    }
}
