/*
 * Binds each favourite video to an item_favorite_video row and sends the row's taps to three
 * listeners. The row goes to the click listener with the whole list, the thumbnail and heart go to
 * the item listener, and the menu button goes to the folder listener. The adapter reads the list
 * it was given on every bind and count, so the owner changes that list and then notifies the
 * adapter.
 */
package player.main.app.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.VideoModel
import com.bumptech.glide.Glide
import net.mediastudio.video.hdvideoplayer.R
import player.main.app.core.listener.VideoClickListener
import player.main.app.core.listener.VideoItemListener
import player.main.app.core.listener.ViewFolderListener

/** Rows of the favourites: thumbnail (shares), name, heart (unfavourite) and menu buttons. */
class VideoAdapter(
    private val videos: List<VideoModel>,
    private val clickListener: VideoClickListener,
    private val itemListener: VideoItemListener,
    private val folderListener: ViewFolderListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_video, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = videos[position]
        val thumbnail = holder.itemView.findViewById<ImageView>(R.id.imgThumbVideo)!!
        val tvName = holder.itemView.findViewById<TextView>(R.id.tvNameVideo)!!
        val imgFavorite = holder.itemView.findViewById<ImageView>(R.id.imgFavorite)!!
        tvName.text = video.name
        // Every row here is a favourite, so the heart is set selected on each bind, including rows
        // reused from recycling.
        imgFavorite.isSelected = true
        // Glide loads the thumbnail from the file path and cancels an earlier load into the same
        // ImageView when a row is recycled.
        Glide.with(context).load(video.url).into(thumbnail)
        // adapterPosition is read when the tap happens, so it reflects removals made since
        // binding; while the row is being removed it is -1 (RecyclerView.NO_POSITION), and
        // handlers receive that value as it is.
        holder.itemView.setOnClickListener { clickListener.onVideoClick(holder.adapterPosition, videos) }
        thumbnail.setOnClickListener { itemListener.onVideoSelected(video) }
        imgFavorite.setOnClickListener { itemListener.onFavoriteClick(it, holder.adapterPosition, video) }
        holder.itemView.findViewById<ImageView>(R.id.imgMore)!!.setOnClickListener {
            // The heart and name views are passed with the video so the handler can reach this
            // row's views.
            folderListener.onMoreClick(it, video, holder.adapterPosition, imgFavorite, tvName)
        }
    }

    override fun getItemCount(): Int = videos.size
}
