/*
 * Shows VideoModel entries as grid cells or list rows, chosen once for the whole adapter by
 * isGridMode, and, when hasBindingItems is true, hosts AdListItem views for any other entry.
 * getItemViewType maps each entry's class to 0 or 1, onCreateViewHolder picks among three holder
 * kinds, and onBindViewHolder fills thumbnail, title, date, favorite state and duration, then
 * wires the clicks. A favorite tap flips the icon at once and reports to the favorite or
 * unfavorite listener depending on the model's type. selectedId and removeItem let callers mark
 * one video and drop rows from items, which is the same list passed to the constructor.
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
import app.listeners.DeleteListener
import app.listeners.FavoriteClickListener
import app.listeners.FavoriteListener
import app.listeners.UnFavoriteClickListener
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
 * With hasBindingItems false every position is type 0, so every entry must be a VideoModel or the
 * cast during bind throws.
 */
class VideoListAdapter(
    anyList: ArrayList<Any?>,
    @JvmField val onItemClick: FavoriteListener,
    val btnUnFavoriteOnClickListener: UnFavoriteClickListener,
    val btnFavoriteOnClickListener: FavoriteClickListener,
    @JvmField val onMoreClick: DeleteListener,
    val context: Context,
    val isGridMode: Boolean,
    val hasBindingItems: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: MutableList<Any?>
    /**
     * A row's title is shown selected only when its videoID equals this; a change shows after the
     * rows are rebound.
     */
    var selectedId = ""
    /**
     * getItemCount updates this only while the list is non-empty, so it keeps the last non-zero
     * size: 12 items that are then cleared still leave 12 here.
     */
    var lastItemCount = 0

    init {
        items = anyList
        // Calling getItemCount here fills lastItemCount from the initial list.
        lastItemCount = itemCount
    }

    /**
     * Indexes at or past the end are ignored; with 5 items, removeItem(5) does nothing, while
     * removeItem(2) drops the third entry and animates its removal, shifting later rows up by one.
     */
    fun removeItem(i: Int) {
        if (i < items.size) {
            items.removeAt(i)
            notifyItemRemoved(i)
        }
    }

    override fun getItemCount(): Int {
        // Counting has a side effect on lastItemCount, and RecyclerView calls this often.
        if (items.isNotEmpty()) {
            lastItemCount = items.size
        }
        return items.size
    }

    /**
     * Example: with hasBindingItems true, a VideoModel gives 0 and an AdListItem gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasBindingItems) {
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
        return if (viewType == 0) {
            // isGridMode is fixed at construction, so every video holder this adapter creates uses
            // the same layout.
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
            val homeBinding = EmbeddedViewBinding.inflate(LayoutInflater.from(parent.context), parent)
            BindingViewHolder(homeBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the entry, and the holder checks below skip binding if the
        // holder does not match the current mode.
        if (getItemViewType(position) == 0) {
            if (isGridMode) {
                if (holder is GridViewHolder) {
                    val videoModel = items[position] as VideoModel
                    val binding = holder.binding

                    // Glide.with(context) ties the request to that context, the two transforms run
                    // in the order given, and the grey colour shows until the image arrives; a new
                    // load into the same view replaces any earlier request for it.
                    Glide.with(context).load(videoModel.url).transform(ImageTransform(), ImageFadeTransform()).placeholder(R.color.suva_gray).into(
                        binding.imgThumbnail as ImageView
                    )
                    (binding.tvTitle as TextView).text = videoModel.name
                    binding.tvTitle.isSelected = selectedId == videoModel.videoID

                    // tvDate first gets the formatted duration and is overwritten only when a date
                    // exists, so a null date leaves the duration there.
                    binding.tvDate.text = VideoUtils.formatDuration(videoModel.time)
                    // The stored date is in seconds
                    val dateSeconds = videoModel.date
                    if (dateSeconds != null) {
                        // Seconds are scaled to the milliseconds Date expects, e.g. 90 becomes
                        // 90000.
                        val date = Date(TimeUnit.SECONDS.toMillis(dateSeconds.toLong()))
                        // The pattern is month/day/year in the device locale, and a new formatter
                        // is built on each bind.
                        val format: DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                        binding.tvDate.text = format.format(date)
                    }
                    // Type 1 marks a favorite here; the icon's selected state mirrors it.
                    binding.imgFavorite.isSelected = videoModel.type == 1
                    binding.tvDuration.setText(VideoUtils.formatDuration(videoModel.time))

                    holder.itemView.setOnClickListener { view: View? ->
                        onItemClick.onVideoClick(
                            position
                        )
                    }
                    // The branch reads videoModel.type at tap time and only the icon is changed
                    // here, so the type stays as it is unless the listener updates the model.
                    binding.imgFavorite.setOnClickListener { view: View? ->
                        if (videoModel.type == 1) {
                            binding.imgFavorite.isSelected=(false)
                            btnUnFavoriteOnClickListener.onRemoveFavorite(binding.imgFavorite as ImageView, videoModel)
                        } else {
                            binding.imgFavorite.isSelected=(true)
                            btnFavoriteOnClickListener.onFavoriteClick(binding.imgFavorite as ImageView, videoModel)
                        }
                    }
                    // GridViewHolder uses rootLayout as its itemView, so this replaces the
                    // itemView listener set above and decides what a row tap does.
                    binding.rootLayout.setOnClickListener(ClickDispatcher(9, holder, this))
                    // The more button gets the holder, this adapter, the binding and the model, so
                    // the listener can reach both the row and its data.
                    binding.imgMore.setOnClickListener(VideoItemClickListener(holder, this, binding, videoModel, 5))
                }
            } else {
                // Same steps as the grid branch, with ItemHomeBinding and its own dispatcher
                // arguments.
                if (holder is ListViewHolder) {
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
                            position
                        )
                    }
                    binding.imgFavorite.setOnClickListener { view: View? ->
                        if (videoModel.type == 1) {
                            binding.imgFavorite.isSelected=(false)
                            btnUnFavoriteOnClickListener.onRemoveFavorite(binding.imgFavorite as ImageView, videoModel)
                        } else {
                            binding.imgFavorite.isSelected=(true)
                            btnFavoriteOnClickListener.onFavoriteClick(binding.imgFavorite as ImageView, videoModel)
                        }
                    }
                    // ListViewHolder uses binding.root as its itemView, so this replaces the
                    // itemView listener set above.
                    binding.root.setOnClickListener(ClickDispatcher(8, holder, this))
                    binding.imgMore.setOnClickListener(VideoItemClickListener(holder, this, binding, videoModel, 4))
                }
            }
        } else {
            if (holder is BindingViewHolder) {
                val binding = holder.itemView as ViewGroup

                val ad = items[position] as AdListItem

                // A View can have only one parent, so the ad is cleared out of this container and
                // any earlier one before addView.
                if (binding.childCount > 0) {
                    binding.removeAllViews()
                }
                if (ad.view.parent != null) {
                    (ad.view.parent as ViewGroup).removeView(ad.view)
                }
                binding.addView(ad.view)
            }
        }
    }

    inner class GridViewHolder(val binding: ItemHomeGridBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * Built on binding.root, while the grid holder uses rootLayout instead.
     */
    inner class ListViewHolder(val binding: ItemHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BindingViewHolder(homeBinding: EmbeddedViewBinding) :
        RecyclerView.ViewHolder(homeBinding.view)
}
