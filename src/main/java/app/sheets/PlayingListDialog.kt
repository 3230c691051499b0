package app.sheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.VideoModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valledex.video.hdvideoplayer.activity.VideoActivity
import listener.PlayModeListener
import net.mediastudio.video.hdvideoplayer.R

/**
 * The player's "playing list" sheet: the videos being played, the one playing highlighted, and the
 * play mode. Picking a row hands the position and list to the activity's Listener. Arguments:
 * "extra_list_folder" (the list, for a file opened from outside) and "key_video_of_tab" (the index
 * playing); without a list in the arguments the activity's own list is shown.
 */
class PlayingListDialog : BottomSheetDialogFragment() {

    interface Listener {
        fun onVideosLoaded(position: Int, videos: List<VideoModel>)
    }

    lateinit var videoAdapter: VideoAdapter
    lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_playing_list, container, false)
        val activity = requireActivity() as VideoActivity
        val videos: List<VideoModel> =
            requireArguments().getParcelableArrayList<VideoModel>("extra_list_folder") ?: activity.videos
        videoAdapter = VideoAdapter(videos, activity)
        videoAdapter.selectedPosition = requireArguments().getInt("key_video_of_tab")
        layoutManager = LinearLayoutManager(activity)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvPlayingList)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = videoAdapter
        layoutManager.scrollToPositionWithOffset(videoAdapter.selectedPosition, 0)

        val tvMode = view.findViewById<TextView>(R.id.tvModePlayingList)
        // A file opened from outside has no saved mode (0) and repeats itself.
        tvMode.text = getString(MODE_NAMES[(if (activity.screenMode == 0) 3 else activity.screenMode) - 1])
        tvMode.setOnClickListener {
            // Cycles shuffle, sequential, repeat one, repeat all; saved where VideoActivity reads it.
            val mode = activity.screenMode % 4 + 1
            activity.getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count_number", mode).apply()
            (activity as PlayModeListener).setScreenMode(mode)
            tvMode.text = getString(MODE_NAMES[mode - 1])
        }
        return view
    }

    class VideoAdapter(val videos: List<VideoModel>, val listener: Listener) :
        RecyclerView.Adapter<VideoAdapter.Holder>() {
        var selectedPosition = 0

        class Holder(val tvName: TextView) : RecyclerView.ViewHolder(tvName)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_playing_list, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.tvName.text = videos[position].name
            holder.tvName.setTextColor(
                ContextCompat.getColor(
                    holder.tvName.context,
                    if (position == selectedPosition) R.color.orange_general else R.color.white
                )
            )
            holder.tvName.setOnClickListener {
                val picked = holder.adapterPosition
                selectedPosition = picked
                notifyDataSetChanged()
                listener.onVideosLoaded(picked, videos)
            }
        }

        override fun getItemCount(): Int = videos.size
    }

    companion object {
        val MODE_NAMES = intArrayOf(R.string.mode_shuffle, R.string.mode_sequential, R.string.mode_repeat_one, R.string.mode_repeat_all)
    }
}
