/*
 * Binds each video of the given list to an item_safe_video row and sends the row's taps to three
 * listeners. The row and its menu button go to the item listener, the thumbnail to the folder
 * listener, and the remove button to the remove listener. The adapter reads the list it was given
 * on every bind and count, so whoever owns that list changes it and then notifies the adapter.
 */
package media.player.video.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.VideoModel
import com.bumptech.glide.Glide
import media.player.video.app.listener.VideoFolderListener
import media.player.video.app.listener.VideoItemListener
import media.player.video.app.listener.VideoRemoveListener
import net.mediastudio.video.hdvideoplayer.R

/** Rows of the video safe: thumbnail, name, remove and menu buttons. */
class VideoAdapter(
    private val videos: ArrayList<VideoModel>,
    private val itemListener: VideoItemListener,
    private val removeListener: VideoRemoveListener,
    private val folderListener: VideoFolderListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder keeps no fields, so every bind looks the row's views up again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_safe_video, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = videos[position]
        val thumbnail = holder.itemView.findViewById<ImageView>(R.id.imgThumbVideo)!!
        val tvName = holder.itemView.findViewById<TextView>(R.id.tvNameVideo)!!
        val imgRemove = holder.itemView.findViewById<ImageView>(R.id.imgRemoveVideo)!!
        tvName.text = video.name
        // Glide loads the thumbnail from the file path and cancels an earlier load into the same
        // ImageView when a row is recycled.
        Glide.with(context).load(video.url).into(thumbnail)
        // adapterPosition is read when the tap happens, not at bind time, so it reflects later
        // removals; it is -1 (RecyclerView.NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener { itemListener.onVideoClick(holder.adapterPosition, videos) }
        thumbnail.setOnClickListener { folderListener.onVideoAction(video) }
        imgRemove.setOnClickListener { removeListener.onVideoRemove(it, holder.adapterPosition, video) }
        holder.itemView.findViewById<ImageView>(R.id.imgMore)!!.setOnClickListener {
            // The row's remove icon and name view are passed with the video so the handler can
            // reach this row's views.
            itemListener.onVideoOptions(it, video, holder.adapterPosition, imgRemove, tvName)
        }
    }

    override fun getItemCount(): Int = videos.size
}
