/*
 * Shows a mixed list in a RecyclerView: FolderModel entries become folder rows, and when
 * hasBindingItems is true any other entry must be an AdListItem whose view is hosted in an
 * EmbeddedViewBinding container. getItemViewType maps an entry's runtime class to 0 or 1,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder asks for the type again
 * before casting the entry. A folder row is built by looking up five child views by id and
 * wrapping them in a HomeToolbarBinding, and a missing view aborts with an exception naming its
 * id. items is the very list passed in, so later changes to it show up on the next count or bind.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeToolbarBinding
import app.media.FolderModel
import app.ui.handlers.DispatchClickListener
import app.dialog.VideoUtils
import sb.ViewFinder
import app.listeners.FolderClickListener
import app.listeners.FolderMoreClickListener
import items.AdListItem
import app.embed.EmbeddedViewBinding
import net.mediastudio.video.hdvideoplayer.R

/**
 * With hasBindingItems false every position is type 0, so each entry must be a FolderModel or the
 * cast in onBindViewHolder throws.
 */
class FolderAdapter(activity: FragmentActivity, anyList: ArrayList<Any?>,
                    val folderClickListener: FolderClickListener, val btnMoreOnClick: FolderMoreClickListener,
                    val hasBindingItems: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity: Activity = activity
    @JvmField
    var items: MutableList<Any?>
    var folderList = ArrayList<Any?>()

    init {
        items = anyList
    }

    /**
     * Example: with hasBindingItems true and items [FolderModel, AdListItem], positions 0 and 1
     * give types 0 and 1; with it false both give 0 whatever the entries are.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasBindingItems) {
            when(items[position]) {
                is FolderModel -> {
                    0
                }
                else -> {
                    1
                }
            }
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val menuProfile = LayoutInflater.from(parent.context).inflate(R.layout.item_folders_fragment, parent, false)
            // Holds the id of the view being looked up, for the error message
            var i = R.id.imgFolder
            // Each later lookup runs only if the one before found its view, so the checks stop at
            // the first missing id.
            val imgFolder = ViewFinder.findChildViewById(i, menuProfile) as ImageView?
            run {
                if (imgFolder != null) {
                    i =
                        R.id.imgMore
                    val imgMore = ViewFinder.findChildViewById(i, menuProfile) as ImageView?
                    run {
                        if (imgMore != null) {
                            i =
                                R.id.tvFileCount
                            val tvFileCount = ViewFinder.findChildViewById(i, menuProfile) as TextView?
                            run {
                                if (tvFileCount != null) {
                                    i =
                                        R.id.tvSize
                                    val tvSize = ViewFinder.findChildViewById(i, menuProfile) as TextView?
                                    run {
                                        if (tvSize != null) {
                                            i =
                                                R.id.tvTitle
                                            val tvTitle = ViewFinder.findChildViewById(i, menuProfile) as TextView?
                                            run {
                                                if (tvTitle != null) {
                                                    // The root is cast to ConstraintLayout, so the item
                                                    // layout's root must be one or this throws
                                                    // ClassCastException.
                                                    val homeBinding = HomeToolbarBinding(menuProfile as ConstraintLayout, imgFolder, imgMore, tvFileCount, tvSize, tvTitle, 0)
                                                    // run is inline, so this return leaves
                                                    // onCreateViewHolder itself and skips the error path
                                                    // below.
                                                    return FolderViewHolder(homeBinding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, and i still holds that id; for example, if
            // tvSize is absent the message carries the resource name of R.id.tvSize.
            val str = menuProfile.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: ".plus(str))
        } else {
            // Type 1 gets an empty container; the ad view is put into it during bind, not here.
            val homeBinding = EmbeddedViewBinding.inflate(LayoutInflater.from(parent.context), parent)
            return BindingViewHolder(homeBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            // A holder of the other kind is left unbound rather than cast.
            if (holder is FolderViewHolder) {
                val folderModel = items[position] as FolderModel
                // The binding's fields are used by role, not name: tvEmptyData gets the folder
                // name, textView the video count, toolbar the size and listView the more-button
                // listener.
                val binding = holder.binding
                (binding.tvEmptyData as TextView).text = folderModel.nameFolder
                // numberFolder both picks the plural form and is passed as its format argument, so
                // 1 and 7 can select different strings.
                binding.textView.text = activity.resources.getQuantityString(R.plurals.number_of_video,
                    folderModel.numberFolder, folderModel.numberFolder)
                // The size is the sum of the folder's video sizes, in MB.
                (binding.toolbar as TextView).text = VideoUtils.formatSizeMb(folderModel.videos.sumOf { it.size.toDouble() }.toFloat())
                // Row taps go to DispatchClickListener together with this adapter and the model
                // bound here.
                holder.itemView.setOnClickListener(DispatchClickListener(3, this, folderModel))
                // The holder and binding are passed so the callee can act on this exact row.
                binding.listView.setOnClickListener { view: View? ->
                    btnMoreOnClick.moreFolder(
                        folderModel, binding, holder
                    )
                }
            }
        } else {
            if (holder is BindingViewHolder) {
                // This cast holds only if the EmbeddedViewBinding root is a ViewGroup.
                val binding = holder.itemView as ViewGroup

                val ad = items[position] as AdListItem

                // The container is emptied first so a recycled holder does not show a previous ad
                // next to the new one.
                if (binding.childCount > 0) {
                    binding.removeAllViews()
                }
                // A View can have only one parent and addView throws IllegalStateException
                // otherwise, so the ad is detached from whatever container last showed it.
                if (ad.view.parent != null) {
                    (ad.view.parent as ViewGroup).removeView(ad.view)
                }
                binding.addView(ad.view)
            }
        }
    }

    override fun getItemCount(): Int {
        // Ad entries count as rows too.
        return items.size
    }

    /**
     * Keeps the binding so bind reaches the views without further lookups.
     */
    inner class FolderViewHolder(val binding: HomeToolbarBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    inner class BindingViewHolder(homeBinding: EmbeddedViewBinding) :
        RecyclerView.ViewHolder(homeBinding.view)
}
