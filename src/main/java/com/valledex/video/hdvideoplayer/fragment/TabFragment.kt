/*
 * Lists one tab's videos, taken from the fragment arguments set by newInstance, as vertical rows
 * of name and Glide thumbnail. A tap hands the row's position and the whole shared list to the
 * hosting activity when it implements VideoFolderListener; otherwise the tap does nothing.
 */
package com.valledex.video.hdvideoplayer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.VideoModel
import com.bumptech.glide.Glide
import com.valledex.video.hdvideoplayer.listener.VideoFolderListener
import net.mediastudio.video.hdvideoplayer.R

/** The videos of one folder tab; a tap plays through the hosting screen. */
class TabFragment : Fragment() {
    /**
     * Filled in onCreateView and read by the adapter; this same instance goes to the host on a
     * tap.
     */
    private val videos = ArrayList<VideoModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Absent arguments or an absent key leave the list empty, so the tab shows no rows.
        arguments?.getParcelableArrayList<VideoModel>(ARG_VIDEOS)?.let { videos.addAll(it) }
        // The layout's root must be a RecyclerView or this cast throws.
        val recyclerView = inflater.inflate(R.layout.fragment_tab_video, container, false) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = VideoRowAdapter()
        return recyclerView
    }

    /** The rows of a tab start no request of their own, so there is nothing to carry on. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    private inner class VideoRowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val video = videos[position]
            holder.itemView.findViewById<TextView>(R.id.tvNameVideo)!!.text = video.name
            Glide.with(holder.itemView).load(video.url).into(holder.itemView.findViewById<ImageView>(R.id.imgThumbVideo)!!)
            // adapterPosition is read at tap time, so it follows the row's current place, and is
            // -1 while the row has no adapter position.
            holder.itemView.setOnClickListener {
                (activity as? VideoFolderListener)?.playVideo(holder.adapterPosition, videos)
            }
        }

        override fun getItemCount(): Int = videos.size
    }

    companion object {
        private const val ARG_VIDEOS = "tab_videos"

        /**
         * Carries the list in the arguments under ARG_VIDEOS, which onCreateView reads back.
         */
        fun newInstance(videos: ArrayList<VideoModel>): TabFragment =
            TabFragment().apply { arguments = bundleOf(ARG_VIDEOS to videos) }
    }
}
