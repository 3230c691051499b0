/*
 * Builds and shows three modal dialogs (deleting a playlist, renaming a playlist, and one video's
 * details), and picks a file name that does not collide in a directory. Each dialog method
 * inflates a layout and looks up its required child views by ID in a fixed order. It throws a
 * NullPointerException naming the first view that is absent, and only when every view is found
 * does it set up the window, attach listeners and call show. The delete and rename dialogs share
 * the same window setup: a transparent decor background and a width of 85% of the screen with
 * wrapped height. Button behaviour is delegated to listener objects built from the method's
 * arguments and the dialog itself.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.GridPlaylistItemBinding;
import app.util.TextWatchers.AfterTextChangedWatcher;
import app.media.PlayList;
import app.media.VideoModel;
import app.view.ViewFinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import net.mediastudio.video.hdvideoplayer.R;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Holds only static methods and no fields, so calls share no state and may come in any order; each
 * dialog call creates its own AlertDialog.
 */
public final class PlaylistDialogs {
    /**
     * Requires a non-null activity, checked first. edtAdd and tvTitle are looked up only to
     * confirm the layout has them. The OK click goes to a DeletePlaylistClickListener that
     * receives the playlist, position, dialog, name and activity.
     */
    public static void showDeletePlaylistDialog(Activity activity, PlayList playList, int position, String name) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_delete_playlist, null, false);
        // missingId always holds the ID about to be checked and advances only after a lookup
        // succeeds, so the failure path reports the first view that was not found.
        int missingId = R.id.edtAdd;
        if (((TextView) ViewFinder.findViewById(R.id.edtAdd, view)) != null) {
            missingId = R.id.tvCancel;
            TextView cancelView = (TextView) ViewFinder.findViewById(R.id.tvCancel, view);
            if (cancelView != null) {
                missingId = R.id.tvOK;
                TextView okView = (TextView) ViewFinder.findViewById(R.id.tvOK, view);
                if (okView != null) {
                    missingId = R.id.tvTitle;
                    if (((TextView) ViewFinder.findViewById(R.id.tvTitle, view)) != null) {
                        // The layout's root must be a CardView; any other root type makes this
                        // cast throw ClassCastException.
                        CardView cardView = (CardView) view;
                        double width = activity.getResources().getDisplayMetrics().widthPixels;
                        // The width is truncated by the int cast, e.g. a 1080 px wide screen gives
                        // 1080 * 0.85 = 918.0, so 918 px.
                        int dialogWidth = (int) (width * 0.85d);
                        dialog.setView(cardView);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            View decorView = window.getDecorView();
                            if (decorView != null) {
                                // Clearing the window's own background leaves only the inflated
                                // card's background visible around the content.
                                decorView.setBackgroundResource(android.R.color.transparent);
                            }
                        }
                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            // -2 is WRAP_CONTENT, so the height follows the card's content while
                            // the width is fixed to the computed value.
                            window2.setLayout(dialogWidth, -2);
                        }
                        okView.setOnClickListener(new DeletePlaylistClickListener(playList, position, dialog, name, activity));
                        // Cancel uses mode 0 here while the other dialogs pass 1; the two values
                        // are kept as they are.
                        cancelView.setOnClickListener(new DialogClickListener(dialog, 0));
                        dialog.show();
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the file name unchanged if it is free in the directory, otherwise inserts " (n)"
     * before the extension with the first n that gives a free name.
     */
    public static String getAvailableFileName(String directoryPath, String originalFileName) {
        Intrinsics.checkNotNullParameter(directoryPath, "directoryPath");
        Intrinsics.checkNotNullParameter(originalFileName, "originalFileName");
        // Existence is checked on the child path inside this directory, and the directory itself
        // is never checked. If the directory does not exist, no child exists either, so the
        // original name is returned.
        File file = new File(directoryPath);
        if (!new File(file, originalFileName).exists()) {
            return originalFileName;
        }
        // Splitting happens at the last dot, so "clip.part.mp4" gives base "clip.part" and
        // extension ".mp4". With no dot, the base is the whole name and the extension is empty, so
        // candidates are as in "clip (1)".
        String baseName = StringsKt.substringBeforeLast(originalFileName, '.', originalFileName);
        // Taking the remainder from the base's length keeps the dot in the extension, e.g.
        // "movie.mkv" gives ".mkv", so base + suffix + extension rebuilds a valid name.
        String extension = originalFileName.substring(baseName.length());
        String candidate = androidx.activity.h_2.f(baseName, " (1)", extension);
        // i matches the number in the first candidate. For "a.mp4" with "a.mp4" and "a (1).mp4"
        // already present, the loop tries "a (2).mp4" next. There is no upper bound; it stops at
        // the first free name.
        int i = 1;
        while (new File(file, candidate).exists()) {
            i++;
            candidate = baseName + " (" + i + ")" + extension;
        }
        return candidate;
    }

    /**
     * Requires a non-null activity. The OK button's enabled state is driven by validating each
     * edit of the name field, and the OK click goes to a RenamePlaylistClickListener.
     */
    public static void showRenamePlaylistDialog(Activity activity, PlayList playList, int position, String name) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rename_playlist, null, false);
        int missingId = R.id.edtAdd;
        EditText editText = (EditText) ViewFinder.findViewById(R.id.edtAdd, view);
        if (editText != null) {
            missingId = R.id.tvCancel;
            TextView cancelView = (TextView) ViewFinder.findViewById(R.id.tvCancel, view);
            if (cancelView != null) {
                missingId = R.id.tvOK;
                TextView okView = (TextView) ViewFinder.findViewById(R.id.tvOK, view);
                if (okView != null) {
                    missingId = R.id.tvTitle;
                    TextView titleView = (TextView) ViewFinder.findViewById(R.id.tvTitle, view);
                    if (titleView != null) {
                        CardView cardView = (CardView) view;
                        // Bundles the card and its four views so that the validator and the OK
                        // listener reach the same views through one object.
                        GridPlaylistItemBinding binding = new GridPlaylistItemBinding(cardView, editText, cancelView, okView, titleView, 1);
                        double width = activity.getResources().getDisplayMetrics().widthPixels;
                        int dialogWidth = (int) (width * 0.85d);
                        dialog.setView(cardView);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            View decorView = window.getDecorView();
                            if (decorView != null) {
                                decorView.setBackgroundResource(android.R.color.transparent);
                            }
                        }
                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            window2.setLayout(dialogWidth, -2);
                        }
                        // Validates the typed name and enables the OK button only for a valid one
                        final class NameValidator extends Lambda<Unit> implements Function1<String, Unit> {
                            /**
                             * The arity passed to the Kotlin Lambda base is 1, matching the single
                             * String parameter of invoke.
                             */
                            NameValidator() {
                                super(1);
                            }

                            @Override
                            public Unit invoke(String text) {
                                Intrinsics.checkNotNullParameter(text, "text");
                                // Empty input shows no error message but still disables OK, so a
                                // blank name can never be submitted.
                                if (text.length() == 0) {
                                    editText.setError(null);
                                    ((TextView) binding.okButton).setEnabled(false);
                                } else {
                                    // Any character that is not an ASCII letter, a digit or a
                                    // space rejects the name. For example, "Road-trip" fails on
                                    // the hyphen, and so does a name with accented letters.
                                    Pattern pattern = Pattern.compile("[^A-Za-z0-9 ]");
                                    if (pattern.matcher(text).find()) {
                                        editText.setError(activity.getString(R.string.rename_validate_error_msg));
                                        ((TextView) binding.okButton).setEnabled(false);
                                    } else if (StringsKt.trim(text).toString().length() >= 20) {
                                        editText.setError(activity.getString(R.string.rename_validate_error_msg));
                                        ((TextView) binding.okButton).setEnabled(false);
                                    } else {
                                        editText.setError(null);
                                        ((TextView) binding.okButton).setEnabled(true);
                                    }
                                }
                                return Unit.INSTANCE;
                            }
                        }
                        // The validator runs only when the text changes. Nothing here sets OK's
                        // enabled state before the first edit.
                        AfterTextChangedWatcher textWatcher = new AfterTextChangedWatcher(new NameValidator());
                        // The OK listener receives the same binding the validator updates,
                        // together with the playlist, position, name, activity and dialog.
                        RenamePlaylistClickListener okListener = new RenamePlaylistClickListener(binding, playList, position, name, activity, dialog);
                        cancelView.setOnClickListener(new DialogClickListener(dialog, 1));
                        editText.addTextChangedListener(textWatcher);
                        okView.setOnClickListener(okListener);
                        dialog.show();
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows one video's name, URL and formatted size in the folder-info layout. Unlike the other
     * dialogs, it does not null-check activity up front.
     */
    public static void showFolderInfoDialog(Activity activity, VideoModel videoModel) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_info_myfolder, null, false);
        int missingId = R.id.tvFolderDetails;
        TextView detailsTitleView = (TextView) ViewFinder.findViewById(R.id.tvFolderDetails, view);
        if (detailsTitleView != null) {
            missingId = R.id.tvName;
            if (((TextView) ViewFinder.findViewById(R.id.tvName, view)) != null) {
                missingId = R.id.tvOkShowInfo;
                TextView okView = (TextView) ViewFinder.findViewById(R.id.tvOkShowInfo, view);
                if (okView != null) {
                    missingId = R.id.tvPath;
                    if (((TextView) ViewFinder.findViewById(R.id.tvPath, view)) != null) {
                        missingId = R.id.tvShowNameFolder;
                        TextView nameView = (TextView) ViewFinder.findViewById(R.id.tvShowNameFolder, view);
                        if (nameView != null) {
                            missingId = R.id.tvShowPathFolder;
                            TextView pathView = (TextView) ViewFinder.findViewById(R.id.tvShowPathFolder, view);
                            if (pathView != null) {
                                missingId = R.id.tvShowSizeFolder;
                                TextView sizeView = (TextView) ViewFinder.findViewById(R.id.tvShowSizeFolder, view);
                                if (sizeView != null) {
                                    missingId = R.id.tvShowTotalVideoFolder;
                                    TextView totalVideoFolderView = (TextView) ViewFinder.findViewById(R.id.tvShowTotalVideoFolder, view);
                                    if (totalVideoFolderView != null) {
                                        missingId = R.id.tvSizeFolder;
                                        if (((TextView) ViewFinder.findViewById(R.id.tvSizeFolder, view)) != null) {
                                            missingId = R.id.tvTotalVideo;
                                            TextView totalVideoView = (TextView) ViewFinder.findViewById(R.id.tvTotalVideo, view);
                                            if (totalVideoView != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws ClassCastException. No setLayout call
                                                // follows, so the window keeps its default size.
                                                dialog.setView((ConstraintLayout) view);
                                                Window window = dialog.getWindow();
                                                if (!(window == null || window.getDecorView() == null)) {
                                                    window.getDecorView().setBackgroundResource(android.R.color.transparent);
                                                }
                                                // Replaces the layout's heading with the
                                                // video-details string, reusing the folder layout
                                                // for a single video.
                                                detailsTitleView.setText(activity.getString(R.string.video_details));
                                                nameView.setText(videoModel.name);
                                                // The video's url fills the path field.
                                                pathView.setText(videoModel.url);
                                                // 8 is View.GONE, so both total-video rows are
                                                // removed from layout, not just hidden, since a
                                                // single video has no count to show.
                                                totalVideoView.setVisibility(8);
                                                totalVideoFolderView.setVisibility(8);
                                                sizeView.setText(VideoUtils.formatSizeMb(videoModel.size));
                                                okView.setOnClickListener(new DialogClickListener(dialog, 1));
                                                dialog.show();
                                                return;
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
        // Reached only when a lookup failed; the message carries the full resource name of the
        // first missing ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
