package com.valledex.video.hdvideoplayer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.media.FolderModel
import com.valledex.video.hdvideoplayer.fragment.TabFragment

/** One tab per folder, titled with the folder's name, listing its videos. */
class FolderPagerAdapter(fm: FragmentManager, private val folders: List<FolderModel>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = folders.size

    override fun getItem(position: Int): Fragment = TabFragment.newInstance(ArrayList(folders[position].videos))

    override fun getPageTitle(position: Int): CharSequence = folders[position].nameFolder

    /** Every page is rebuilt when the folders change. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    fun refreshFolders() = notifyDataSetChanged()
}
