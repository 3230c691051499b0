/*
 * Scans MediaStore for video files, groups them by the directory that directly holds them, and
 * fills the folder lists held by the shared instance in Holder. load first collects the parent
 * directory of every video, then queries each distinct directory for its own videos. From these it
 * builds two FolderModel lists over the same videos, plus a flat list of all videos. The public
 * lists are refilled only after every folder has been queried, and are sorted unless the
 * "key_sort_used" preference is set. pruneFolders then works on whatever list load left in
 * folders.
 */
package app.dialog

import android.content.ContentResolver
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.media.FolderModel
import app.media.VideoModel
import app.ui.handlers.BaseActivity
import kotlin.jvm.internal.Ref.IntRef

class VideoFolderLoader {
    @JvmField val folders: ArrayList<FolderModel> = ArrayList()
    @JvmField var folderSummaries: ArrayList<FolderModel> = ArrayList()
    @JvmField val allVideos: ArrayList<VideoModel> = ArrayList()
    @JvmField val folderPaths: ArrayList<String> = ArrayList()

    /**
     * The MediaStore queries run on the calling thread. When no video paths are found, the
     * Downloads and camera folders are used instead, so the result always has at least one folder.
     */
    fun load(context: BaseActivity, callback: ec.b_2.a_2<Any>) {
        val parentFolders = ArrayList<String>( )
        val folderVideos:ArrayList<VideoModel> = ArrayList()
        val _folders:ArrayList<FolderModel> =ArrayList()
        val _folderSummaries:ArrayList<FolderModel> = ArrayList()

        // Only allVideos is cleared here; it is refilled folder by folder below, while the other
        // public lists are swapped in at the end.
        allVideos.clear()
        val contentResolver: ContentResolver = context.contentResolver
        val videoCursor =
            contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
        // A null cursor is treated like an empty result.
        while (videoCursor != null && videoCursor.moveToNext()) {
            val dir_path: String = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
            // "/storage/emulated/0/Movies/a.mp4" gives "/storage/emulated/0/Movies"; there is one
            // entry per video, so a folder repeats once for each video in it.
            val folder=dir_path.substringBeforeLast('/')
            parentFolders.add(folder)

        }
        if(parentFolders.isEmpty()){
            val downloadFolder=
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

            parentFolders.add(downloadFolder)
            parentFolders.add("/storage/emulated/0/DCIM/Camera")
        }
        // distinct parent folders, in first-seen order


        val frequency=LinkedHashMap<String, IntRef>()
        for(folder in parentFolders){
            val cnt=frequency[folder] ?: IntRef()
            cnt.element++
            frequency[folder] =cnt
        }
        val nestedFolders=ArrayList<String>()
        for(map in frequency){
            nestedFolders.add(map.component1())
        }



       val _nestedFolders=nestedFolders.toList()
        val sharedPreferences = AppPrefs.sharedPreferences
        val sortOrder = sharedPreferences.getString("sort_order_key", "sort_title")

        // Maps the stored preference to a column for ORDER BY. Any other value, including the
        // default "sort_title", falls back to "_data", the file path.
        var _order = if (sortOrder != null) {
            when {
                sortOrder.equals("date_added", false) -> "date_added"
                sortOrder.equals("title", false) -> "title"
                sortOrder.equals("_size", false) -> "_size"
                else -> "_data"
            }
        } else "_data"
        for (substring in _nestedFolders) {
            // videos directly inside this folder, not in deeper subfolders
            val selection =
                MediaStore.Video.Media.DATA + " LIKE ? AND " + MediaStore.Video.Media.DATA + " NOT LIKE ? "
            // The first pattern matches paths inside the folder ("/a/b/", so "/a/b2/x.mp4" is not
            // taken for "/a/b"). The second drops paths with a further directory below it: for
            // "/a/b", "/a/b/x.mp4" stays and "/a/b/c/x.mp4" is excluded.
            val selectionArgs = arrayOf("${substring}/%","%$substring${"/%/"}%")
            val videoCursor1 = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                selection,
                selectionArgs,
                "$_order DESC"
            )
            // Tracks the newest DATE_ADDED in this folder and becomes the folder's date; it stays
            // 0 when no video matches.
            var _dateAdded=0L

            while (videoCursor1 != null && videoCursor1.moveToNext()) {
                val _id = videoCursor1.getString(videoCursor1.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                val data = videoCursor1.getString(videoCursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                // LIKE reads '_' and '%' in a folder's name as wildcards: only this folder's own files count
                if (data.substringBeforeLast('/') != substring) continue
                val outFileName = data.split("/")
                // The title is the last path segment: "/a/b/clip.mp4" gives "clip.mp4".
                val title = outFileName[outFileName.lastIndex]
                val duration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val hasVideo =
                        videoCursor1.getLong(videoCursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                    hasVideo
                } else {
                    videoCursor1.getLong(videoCursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                }
                val size = videoCursor1.getFloat(videoCursor1.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                val dateAdded = videoCursor1.getLong(videoCursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))

                if(_dateAdded<dateAdded){
                    _dateAdded=dateAdded
                }

               folderVideos.add(VideoModel(0, _id, title, data, duration, size, 0, dateAdded, 0, 0))


            }
            videoCursor1?.close()

            // These are separate lists holding the same VideoModel objects, so the two FolderModel
            // lists can be sorted or changed independently.
            val videos = ArrayList<VideoModel>()
            val videoSummaries = ArrayList<VideoModel>()
            // The last path segment, or the whole string when it contains no '/'.
            val folderName =substring.substringAfterLast('/', substring)
            folderVideos.let {videos.addAll(it); videoSummaries.addAll(it)
                allVideos.addAll(folderVideos)
            }

            _folders.add(FolderModel(folderName, videos.size, _dateAdded, substring, videos))
            _folderSummaries.add(FolderModel(folderName, videoSummaries.size, _dateAdded, substring, videoSummaries))
            // folderVideos is reused for every folder, so it must be emptied after its videos are
            // copied out.
            folderVideos.clear()
        }
        // The public lists change only here, after every query is done.
        folderPaths.clear()
        folderSummaries.clear()
        folders.clear()
        folderPaths.addAll(_nestedFolders)
        folderSummaries.addAll(_folderSummaries)
        folders.addAll(_folders)
        val sortUsed:Boolean =AppPrefs.sharedPreferences.getBoolean("key_sort_used",false)
        // When key_sort_used is set, the lists keep query order, with folders in the order their
        // paths were first seen.
        if(!sortUsed){
            folders.sortWith(FolderDateDescComparator<FolderModel>())
            folderPaths.sort()
            folderSummaries.sortWith(FolderCountDescComparator<FolderModel>())
        }
        // The list passed here is the local _folders, not the sorted folders field; both hold the
        // same FolderModel objects.
        callback.d(_folders)
        videoCursor?.close()

    }
    /**
     * Matches are collected first and removed afterwards, because removing from folders inside
     * forEach would throw ConcurrentModificationException.
     */
    fun pruneFolders(){
        val list=ArrayList<FolderModel>()
        val downloadFolder= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        folders.forEach {
            if(it.numberFolder==0 && it.pathFolder!=downloadFolder && it.pathFolder !="/storage/emulated/0/DCIM/Camera"){
                list.add(it)
            }
        }
        folders.removeAll(list)

    }

    /**
     * INSTANCE is created on first access to Holder and is shared by every caller, so its lists
     * are shared state.
     */
    class Holder { companion object {
        @JvmField val INSTANCE= VideoFolderLoader()
    } }
}
