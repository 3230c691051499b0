/*
 * Reacts to the two items of a folder's popup menu. Delete asks for confirmation. Up to API 29,
 * the yes button hands over to DeleteConfirmListener, which reads this listener's fields. From API
 * 30, it first probes write access to each video's URI. It then shows a dialog backed by
 * MediaWriteListener, or starts a MediaStore write request whose result comes back to
 * MyFolderActivity.onActivityResult with code 400. Show info fills a dialog with the name, parent
 * path, video count and summed size of the folder at folderIndex.b in VideoFolderLoader's shared
 * list.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.media.player.core.adapter.FolderAdapter;
import com.valledex.video.hdvideoplayer.utils.AppUtils;
import app.dialog.VideoFolderLoader;
import app.media.player.core.common.MediaWriteListener;
import com.valledex.video.hdvideoplayer.utils.ThemeMode;
import app.media.VideoModel;
import app.media.FolderModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.mediastudio.video.hdvideoplayer.R;

import androidx.appcompat.widget.PopupMenu;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import w.l.b.e;

public final class FolderMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MyFolderActivity activity;
    /**
     * Its field b holds the folder's index in VideoFolderLoader's full list, as found by
     * showFolderPopupMenu; it is 0 when no first-video url matched.
     */
    public final e folderIndex;
    /**
     * Row index, used both in myFolders and in the activity's folders list.
     */
    public final int position;
    public final List myFolders;

    public FolderMenuItemListener(MyFolderActivity activity, e folderIndex, int position, List myFolders) {
        this.activity = activity;
        this.folderIndex = folderIndex;
        this.position = position;
        this.myFolders = myFolders;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Any throwable, including the checked IOException raised below, is rethrown unchanged
        // through sneakyThrow, because this override cannot declare checked exceptions.
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            int itemId = menuItem.getItemId();
            if (itemId == R.id.itemDeleteFolder) {
                // Up to API 29 the files are deleted through java.io.File in DeleteFolderAction,
                // so no write-access probe is made here.
                if (sdkInt <= 29) {
                    MyFolderActivity myFolderActivity = this.activity;
                    AlertDialog.Builder builder;
                    // Uses the theme flags that onCreate read; the dark style is chosen only when
                    // isDarkTheme is true and isLightTheme is false.
                    if (!myFolderActivity.isLightTheme && !myFolderActivity.isDarkTheme || myFolderActivity.isLightTheme) {
                        builder = new AlertDialog.Builder(this.activity, R.style.LightAlertDialog);
                    } else {
                        builder = new AlertDialog.Builder(this.activity, R.style.DarkAlertDialog);
                    }
                    // DeleteConfirmListener receives this listener so the delete job can read
                    // activity, position, myFolders and folderIndex. The no button has no listener
                    // and only closes the dialog.
                    builder.setMessage(this.activity.getString(R.string.warning_delete_folder)).setPositiveButton(this.activity.getString(R.string.yes), new DeleteConfirmListener(this)).setNegativeButton(this.activity.getString(R.string.no), (DialogInterface.OnClickListener) null);
                    builder.create().show();
                    return true;
                }
                // Stored before any dialog or write request, because onActivityResult reads it
                // back after the system's consent screen returns.
                this.activity.selectedFolderIndex = this.folderIndex.b;
                ArrayList<Uri> videoUris = new ArrayList<>();
                // Builds one content URI per video of the adapter row; the same list feeds both
                // the access probe and the write request.
                for (VideoModel video : this.activity.folders.get(this.position).videos) {
                    videoUris.add(AppUtils.INSTANCE.getVideoUri(video));
                }
                MyFolderActivity context = this.activity;
                int selectedIndex = this.folderIndex.b;
                TextView tvNoDataMyFolder = (TextView) context.findCachedView(R.id.tvNoDataMyFolder);
                FolderAdapter folderAdapter = this.activity.adapter;
                xb.a_2 disposables = this.activity.disposables;
                List<FolderModel> folders = this.activity.folders;
                int adapterPosition = this.position;
                String lightKey = ThemeMode.LIGHT_THEME.name();
                // The theme flags are read again from preferences (mode 0 is MODE_PRIVATE), with
                // the keys onCreate uses, instead of from the activity's fields.
                SharedPreferences sharedPreferences = context.getSharedPreferences("position_radio_button_theme", 0);
                boolean isLight = sharedPreferences.getBoolean(lightKey, false);
                String darkKey = ThemeMode.DARK_THEME.name();
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("position_radio_button_theme", 0);
                boolean isDark = sharedPreferences2.getBoolean(darkKey, false);
                try {
                    // Opening each video for writing throws when the app may not modify it.
                    for (Uri uri : videoUris) {
                        androidx.activity.o_2.m(context.getContentResolver().openFileDescriptor(uri, "rw"), null);
                    }
                    AlertDialog.Builder builder;
                    if (!isLight && !isDark || isLight) {
                        builder = new AlertDialog.Builder(context, R.style.LightAlertDialog);
                    } else {
                        builder = new AlertDialog.Builder(context, R.style.DarkAlertDialog);
                    }
                    // MediaWriteListener gets the values gathered above as separate arguments
                    // instead of this listener.
                    builder.setMessage(context.getString(R.string.warning_delete_folder))
                            .setPositiveButton(context.getString(R.string.yes),
                                    new MediaWriteListener(context, videoUris, selectedIndex, folders, adapterPosition, tvNoDataMyFolder, folderAdapter, disposables))
                            .setNegativeButton(context.getString(R.string.no), (DialogInterface.OnClickListener) null);
                    builder.create().show();
                    return true;
                } catch (SecurityException exception) {
                    // Reached only from API 30 on, since the API 29 path returned earlier;
                    // MediaStore.createWriteRequest exists only from API 30.
                    if (sdkInt > 29) {
                        if (!(exception instanceof RecoverableSecurityException)) {
                            // A SecurityException that is not recoverable becomes a checked
                            // IOException, which sneakyThrow lets escape onMenuItemClick.
                            throw new IOException(exception.getMessage(), exception);
                        }
                        // Covers every URI of the folder in one request, so the user gives consent
                        // once for the whole folder.
                        PendingIntent writeRequest = MediaStore.createWriteRequest(context.getContentResolver(), videoUris);
                        IntentSender intentSender = writeRequest.getIntentSender();
                        if (intentSender != null) {
                            // Request code 400 is the value onActivityResult checks; a null sender
                            // starts nothing, and the method still returns true.
                            context.startIntentSenderForResult(intentSender, 400, null, 0, 0, 0, null);
                        }
                    }
                }
            } else if (itemId == R.id.itemShowInfoFolder) {
                // Applies the same light-unless-only-dark choice as the delete dialogs.
                AlertDialog.Builder builder2 = (!this.activity.isLightTheme && !this.activity.isDarkTheme || this.activity.isLightTheme) ? new AlertDialog.Builder(this.activity, R.style.LightAlertDialog) : new AlertDialog.Builder(this.activity, R.style.DarkAlertDialog);
                View dialogView = this.activity.getLayoutInflater().inflate(R.layout.dialog_info_myfolder, null);
                builder2.setView(dialogView).setNegativeButton(R.string.ok, (DialogInterface.OnClickListener) null);
                // The dialog's own button closes it; the layout's OK text serves the video details.
                dialogView.findViewById(R.id.tvOkShowInfo).setVisibility(View.GONE);
                // Sums each video's size field as a float, then formats it with
                // AppUtils.formatSize; for example, sizes of 1000 and 2500 give 3500.
                float totalSize = 0.0f;
                VideoFolderLoader folderFinder = VideoFolderLoader.Holder.INSTANCE;
                Iterator<VideoModel> iterator = folderFinder.folders.get(this.folderIndex.b).videos.iterator();
                while (iterator.hasNext()) {
                    totalSize += iterator.next().size;
                }
                // The path comes from the first video's url, so the folder must hold at least one
                // video. For example, "/storage/emulated/0/Movies/a.mp4" splits into "",
                // "storage", "emulated", "0", "Movies", "a.mp4", and after both removals "storage"
                // through "Movies" remain.
                List pathParts = CollectionsKt.toMutableList((java.util.Collection) StringsKt.split(folderFinder.folders.get(this.folderIndex.b).videos.get(0).url, new String[]{"/"}, false, 0));
                int lastIndex = CollectionsKt.getLastIndex(pathParts);
                ArrayList<String> parentParts = (ArrayList<String>) pathParts;
                // Drops the leading empty part and the file name, leaving the folder path.
                parentParts.remove(lastIndex);
                // Index 0 is removed second, because removing it first would leave lastIndex one
                // past the end. A url without "/" splits into one part, which leaves nothing here
                // to remove.
                parentParts.remove(0);
                String folderPath = "";
                for (String part : parentParts) {
                    folderPath = d.b.a.a.a.k(d.b.a.a.a.k(folderPath, "/"), part);
                }
                TextView textView = (TextView) dialogView.findViewById(R.id.tvShowNameFolder);
                textView.setText(folderFinder.folders.get(this.folderIndex.b).nameFolder);
                TextView textView2 = (TextView) dialogView.findViewById(R.id.tvShowPathFolder);
                textView2.setText(folderPath);
                TextView textView3 = (TextView) dialogView.findViewById(R.id.tvShowTotalVideoFolder);
                // The count shown is numberFolder, not the number of videos summed above.
                textView3.setText(String.valueOf(folderFinder.folders.get(this.folderIndex.b).numberFolder));
                TextView textView4 = (TextView) dialogView.findViewById(R.id.tvShowSizeFolder);
                AppUtils appUtils = AppUtils.INSTANCE;
                textView4.setText(appUtils.formatSize(totalSize));
                builder2.create().show();
                MyFolderActivity myFolderActivity3 = this.activity;
                String tag = MyFolderActivity.TAG;
                appUtils.logEvent(myFolderActivity3, "view_folder_info", tag);
            }
            // Returning true marks the click as handled for every item id, including ids that
            // match neither branch.
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
