package app.media.player.core.ui

import app.media.FolderModel
import io.reactivex.rxjava3.functions.Predicate
import java.util.Locale

/** Keeps the folders whose name holds the keyword, in any case. */
class SearchFunction<T>(private val keyword: String) : Predicate<FolderModel> {
    override fun test(folder: FolderModel): Boolean =
        folder.nameFolder.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))
}
