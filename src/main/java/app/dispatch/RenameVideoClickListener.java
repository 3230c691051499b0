/*
 * When OK is tapped, the typed name is trimmed and given the extension taken from the video's
 * path, and the media store entry's display name is updated right away. Then a chain is built with
 * RenameVideoTask as its work and RenameVideoHandler as its result step, and it is subscribed. The
 * click's view must hold the edtRenameVideo field. position goes to the task and itemPosition goes
 * to the handler, so the two indexes must not be swapped.
 */
package app.dispatch;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.VideoUtils;
import app.media.VideoModel;
import app.ui.handlers.RenameVideoHandler;
import net.mediastudio.video.hdvideoplayer.R;

import kotlin.text.StringsKt;

/**
 * OK of the rename dialog on API 30 and up: renames the file through the media store (keeping its
 * extension), then stores the new name in the database (RenameVideoTask) and shows it in the lists
 * (RenameVideoHandler).
 */
public final class RenameVideoClickListener implements DialogInterface.OnClickListener {
    public final View view;
    public final VideoModel video;
    public final VideosFragment fragment;
    public final int position;
    public final int itemPosition;
    public final TextView tvName;

    public RenameVideoClickListener(View view, VideoModel video, VideosFragment fragment, int position, int itemPosition, TextView tvName) {
        this.view = view;
        this.video = video;
        this.fragment = fragment;
        this.position = position;
        this.itemPosition = itemPosition;
        this.tvName = tvName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Trimmed the same way as in the callback that enables OK, so " clip " becomes "clip" and
        // an all-space name never gets here.
        String typed = StringsKt.trim(((EditText) view.findViewById(R.id.edtRenameVideo)).getText().toString()).toString();
        // The extension is the text after the last dot of the whole path, so "/a/b/movie.mp4"
        // gives "mp4" and newName becomes "clip.mp4".
        String extension = video.url.substring(video.url.lastIndexOf('.') + 1);
        String newName = typed + "." + extension;
        ContentValues values = new ContentValues();
        values.put("_display_name", newName);
        // This media store rename runs on the click's thread, before the database task starts.
        fragment.requireActivity().getContentResolver().update(VideoUtils.videoUri(video), values, null, null);
        wc.l_2 parentFolder = new wc.l_2();
        // The parent folder keeps its trailing slash, so "/a/b/movie.mp4" gives "/a/b/".
        parentFolder.b = video.url.substring(0, video.url.lastIndexOf('/') + 1);
        wb.b_2 single = new ec.b_2<>(new RenameVideoTask(position, newName, video, newName, parentFolder)).d(kc.a_2.b).a(vb.b_2.a());
        dc.b_2 observer = new dc.b_2<>(new RenameVideoHandler(fragment, itemPosition, video, tvName, newName, parentFolder),
                new com.applovin.exoplayer2.q0_2(2), bc.a_2.b);
        single.b(observer);
        fragment.compositeDisposable.f(observer);
    }
}
