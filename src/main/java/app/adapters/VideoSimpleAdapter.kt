/*
 * Works like the other video adapters: VideoModel entries become grid cells or list rows by
 * isGridMode, and with hasBindingItems any other entry is an AdListItem hosted in a container.
 * Here a row tap reports the position together with the whole items list to onItemClick, and a
 * favorite tap flips the icon and hands the model to btnOnClick in both directions.
 * getItemViewType, onCreateViewHolder and onBindViewHolder agree on types 0 and 1 from the entry's
 * class. items is the list given to the constructor, so the caller's changes show on the next
 * bind.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.VideoUtils
import app.media.VideoModel
import app.databinding.ItemHomeBinding
import app.databinding.ItemHomeGridBinding
import app.listeners.ButtonClickListener
import app.listeners.ItemClickListener
import app.listeners.MoreClickListener
import items.AdListItem
import app.embed.EmbeddedViewBinding
import app.transform.ImageFadeTransform
import app.transform.ImageTransform
import com.bumptech.glide.Glide
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.mediastudio.video.hdvideoplayer.R

/**
 * With hasBindingItems false each entry must be a VideoModel, or the cast during bind throws.
 */
class VideoSimpleAdapter(
    anyList: ArrayList<Any?>,
    @JvmField val onItemClick: ItemClickListener,
    val btnOnClick: ButtonClickListener,
    @JvmField val onMoreClick: MoreClickListener,
    val context: Context,
    val isGridMode: Boolean,
    val hasBindingItems: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: MutableList<Any?>
    /**
     * A row's title is selected when its videoID equals this; set it, then rebind rows to see it.
     */
    var selectedId = ""

    init {
        items = anyList
        itemCount
    }

    override fun getItemCount(): Int {
        if (items.isNotEmpty()) {
            items.size
        }
        // The count includes ad entries.
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasBindingItems) {
            // Example: with hasBindingItems true, items [VideoModel, AdListItem, VideoModel] give
            // types 0, 1, 0.
            when (items[position]) {
                is VideoModel -> {
                    0
                }
                else -> {
                    1
                }
            }
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A video type is split by isGridMode, not by viewType, so one adapter makes only grid or
        // only list holders for videos.
        return if (viewType == 0) {
            if (isGridMode) {
                val homeBinding =
                    ItemHomeGridBinding.inflate(LayoutInflater.from(parent.context), parent)
                GridViewHolder(homeBinding)
            } else {
                val homeBinding =
                    ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent)
                ListViewHolder(homeBinding)
            }
        } else {
            // The container stays empty until bind adds the ad view.
            val homeBinding = EmbeddedViewBinding.inflate(LayoutInflater.from(parent.context), parent)
            BindingViewHolder(homeBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            if (isGridMode) {
                // If the holder does not match the current mode, it is left as it was.
                if (holder is GridViewHolder) {
                    val videoModel = items[position] as VideoModel
                    val binding = holder.binding

                    // Glide applies ImageTransform then ImageFadeTransform and shows the grey
                    // placeholder until loaded; a new load into the same view replaces any earlier
                    // request.
                    Glide.with(context).load(videoModel.url).transform(ImageTransform(), ImageFadeTransform()).placeholder(R.color.suva_gray).into(
                        binding.imgThumbnail
                    )
                    (binding.tvTitle as TextView).text=(videoModel.name)
                    binding.tvTitle.isSelected=(selectedId == videoModel.videoID)

                    // When the date is null, tvDate keeps this duration text; otherwise the date
                    // below overwrites it.
                    binding.tvDate.text = VideoUtils.formatDuration(videoModel.time)
                    // The stored date is in seconds
                    val dateSeconds = videoModel.date
                    if (dateSeconds != null) {
                        // For example, 60 seconds become 60000 milliseconds, the unit Date takes.
                        val date = Date(TimeUnit.SECONDS.toMillis(dateSeconds.toLong()))
                        // A fresh formatter is built on each bind, month/day/year in the device
                        // locale.
                        val format: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                        binding.tvDate.text = format.format(date)
                    }
                    // The favorite icon is selected only for type 1.
                    binding.imgFavorite.isSelected = videoModel.type == 1
                    binding.tvDuration.setText(VideoUtils.formatDuration(videoModel.time))

                    // The whole live items list is passed, so the listener also sees ads and later
                    // edits, and the position is an index into that list.
                    holder.itemView.setOnClickListener { view: View? ->
                        onItemClick.onVideoClick(
                            position, items
                        )
                    }
                    // Both branches call the same method; only the icon's new state depends on the
                    // type read at tap time, and the model's type is not changed here.
                    binding.imgFavorite.setOnClickListener { view: View? ->
                        if (videoModel.type == 1) {
                            binding.imgFavorite.isSelected=(false)
                            btnOnClick.onButtonClick(videoModel)
                        } else {
                            binding.imgFavorite.isSelected=(true)
                            btnOnClick.onButtonClick(videoModel)
                        }
                    }
                    // GridViewHolder was built on rootLayout, so this replaces the itemView
                    // listener set above.
                    binding.rootLayout.setOnClickListener(ClickDispatcher(1, holder, this))
                    // The kind tells VideoItemClickListener which layout raised the call: 1 from
                    // the grid row, 0 from the list row.
                    binding.imgMore.setOnClickListener(VideoItemClickListener(holder, this, binding, videoModel, 1))
                }
            } else {
                if (holder is ListViewHolder) {
                    // Same steps as the grid branch, on ItemHomeBinding.
                    val videoModel = items[position] as VideoModel
                    val binding = holder.binding

                    Glide.with(context).load(videoModel.url).transform(ImageTransform(), ImageFadeTransform()).placeholder(R.color.suva_gray).into(
                        binding.imgThumbnail as ImageView
                    )
                    binding.tvTitle.text=(videoModel.name)
                    binding.tvTitle.isSelected=(selectedId == videoModel.videoID)

                    binding.tvDate.text = VideoUtils.formatDuration(videoModel.time)
                    // The stored date is in seconds
                    val dateSeconds = videoModel.date
                    if (dateSeconds != null) {
                        val date = Date(TimeUnit.SECONDS.toMillis(dateSeconds.toLong()))
                        val format: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                        binding.tvDate.text = format.format(date)
                    }
                    binding.imgFavorite.isSelected = videoModel.type == 1
                    binding.tvDuration.setText(VideoUtils.formatDuration(videoModel.time))

                    holder.itemView.setOnClickListener { view: View? ->
                        onItemClick.onVideoClick(
                            position, items
                        )
                    }
                    binding.imgFavorite.setOnClickListener { view: View? ->
                        if (videoModel.type == 1) {
                            binding.imgFavorite.isSelected=(false)
                            btnOnClick.onButtonClick(videoModel)
                        } else {
                            binding.imgFavorite.isSelected=(true)
                            btnOnClick.onButtonClick(videoModel)
                        }
                    }
                    // ListViewHolder was built on binding.root, so this replaces the itemView
                    // listener set above.
                    binding.root.setOnClickListener(ClickDispatcher(0, holder, this))
                    binding.imgMore.setOnClickListener(VideoItemClickListener(holder, this, binding, videoModel, 0))
                }
            }
        } else {
            if (holder is BindingViewHolder) {
                // This cast holds only if EmbeddedViewBinding's root view is a ViewGroup.
                val binding = holder.itemView as ViewGroup

                val ad = items[position] as AdListItem

                // Emptying first keeps one ad per container when holders are recycled.
                if (binding.childCount > 0) {
                    binding.removeAllViews()
                }
                // A View has at most one parent, so the ad leaves any container that showed it
                // before addView.
                if (ad.view.parent != null) {
                    (ad.view.parent as ViewGroup).removeView(ad.view)
                }
                binding.addView(ad.view)
            }
        }
    }

    inner class GridViewHolder(val binding: ItemHomeGridBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    inner class ListViewHolder(val binding: ItemHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BindingViewHolder(homeBinding: EmbeddedViewBinding) :
        RecyclerView.ViewHolder(homeBinding.view)
}
