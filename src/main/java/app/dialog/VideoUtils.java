/*
 * Static helpers behind the video screens: they format durations and sizes, build MediaStore URIs,
 * delete and rename videos through the ContentResolver, log Firebase events, and show dialogs and
 * toasts. They also set locales and store sort choices in preferences. The delete and rename paths
 * share one pattern: open the item read-write, then act. On a SecurityException above API 29, a
 * RecoverableSecurityException's IntentSender goes to j0.b_2.a_2.c, and any other becomes
 * IOException; at API 29 and below the exception is caught and nothing more happens. Shared static
 * state is currentToast, which showToast replaces, and pendingRefresh on mainHandler, which
 * observeVideos cancels before each new load.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.RecoverableSecurityException;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.callbacks.ObserverCallback;
import app.dialog.VideoFolderLoader;
import app.media.FolderModel;
import app.media.VideoModel;
import app.dispatch.RenameValidator;
import app.util.TextWatchers;

import app.ui.handlers.ActivityTouchHandler;
import app.ui.handlers.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.mediastudio.video.hdvideoplayer.R;

public final class VideoUtils {
    /**
     * One shared RefreshRunnable, created once in the static block below; observeVideos removes
     * any copy of it still queued on mainHandler before starting a new load.
     */
    public static final RefreshRunnable pendingRefresh;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread; removeCallbacks
     * only reaches runnables posted through this same handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        pendingRefresh = new RefreshRunnable();
    }

    /**
     * The toast last shown by showToast, or null before the first call; keeping it lets the next
     * call cancel it instead of letting messages pile up.
     */
    public static Toast currentToast;
    public static List<VideoModel> videos = new ArrayList<>();

    /**
     * Updates only tvName, never the models: it walks every folder in
     * VideoFolderLoader.Holder.INSTANCE.folders and each video inside. For each one whose videoID,
     * checked with wc.f.a against video.videoID, matches, it sets newTitle as the text. A video
     * listed in several folders sets the same text once per match; with no match or no folders the
     * view is left unchanged.
     */
    public static void setTitleIfMatched(VideoModel video, String newTitle, TextView tvName) {
        wc.f.e(newTitle, "renameVideo");
        Iterator it = VideoFolderLoader.Holder.INSTANCE.folders.iterator();

        // Endless loop that exits only through the return once every folder has been visited; it
        // acts as a for-each over the folders.
        while (true) {
            if (!it.hasNext()) {
                return;
            }

            Iterator it2 = ((FolderModel) it.next()).videos.iterator();

            while (it2.hasNext()) {
                VideoModel videoGlobal = (VideoModel) it2.next();
                if (wc.f.a(video.videoID, videoGlobal.videoID)) {
                    tvName.setText(newTitle);
                }
            }
        }
    }

    /**
     * Pads values below 10 with one leading zero so clock parts line up: 5 gives "05", 12 gives
     * "12", 125 gives "125".
     */
    public static String twoDigits(long number) {
        String valueText = number >= 10L ? String.valueOf(number) : "0" + number;
        return valueText;
    }

    /**
     * Uses decimal megabytes (divides by 1000 twice, not 1024) and two decimals: 2,500,000 bytes
     * gives "2.50 MB". String.format without a Locale uses the default locale, which
     * applyLocaleTags can change, so the decimal mark may be a comma.
     */
    public static String formatSizeMb(float size) {
        String mb = String.format("%.2f", Arrays.copyOf(new Object[]{size / (float) 1000 / (float) 1000}, 1));
        wc.f.d(mb, "format(format, *args)");
        return mb + " MB";
    }

    /**
     * Splits milliseconds into hours, the minutes left after whole hours, and the seconds left
     * after whole minutes. For 3,725,000 ms: hour 1, minutes 62 - 60 = 2, seconds 3725 - 3720 = 5,
     * giving "01:02:05". Under an hour only the padded minutes, ":" and seconds go to
     * androidx.activity.h_2.f; 65,000 ms gives the parts "01", ":", "05".
     */
    public static String formatDuration(long duration) {
        long hour = TimeUnit.MILLISECONDS.toHours(duration);
        long min = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hour);
        long sec = TimeUnit.MILLISECONDS.toSeconds(duration)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
        return hour == 0L
                ? androidx.activity.h_2.f(twoDigits(min), ":", twoDigits(sec))
                : twoDigits(hour) + ":" + twoDigits(min) + ":" + twoDigits(sec);
    }

    /**
     * Appends the numeric videoID to the external video collection URI; a videoID that is not a
     * decimal long makes Long.parseLong throw NumberFormatException.
     */
    public static Uri videoUri(VideoModel video) {
        wc.f.e(video, "video");
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(video.videoID));
        wc.f.d(uri, "withAppendedId(\n        …ideoID.toLong()\n        )");
        return uri;
    }

    /**
     * Deletes the video's MediaStore row; a null descriptor returns without deleting. A
     * SecurityException from the open or the delete reaches the catch. There, above API 29, a
     * RecoverableSecurityException's IntentSender is passed to j0.b_2.a_2.c with 700, and any
     * other SecurityException becomes an IOException.
     */
    public static void deleteVideo(Activity context, VideoModel video)
            throws IntentSender.SendIntentException, IOException {
        Throwable securityException;
        String message;
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = videoUri(video);
            // The read-write open comes first, so a lack of write access raises SecurityException
            // before delete is attempted.
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "rw");
            if (pfd == null) {
                return;
            }

            try {
                resolver.delete(uri, null, null);
                pfd.close();
                mc.f unit = mc.f.a;
            } catch (Throwable error) {
                // On any failure inside the delete, the descriptor and the error go to
                // androidx.activity.o_2.m and the error is rethrown, so a SecurityException still
                // reaches the outer catch.
                androidx.activity.o_2.m(pfd, error);
                throw error;
            }
            androidx.activity.o_2.m(pfd, null);
        } catch (SecurityException caught) {
            securityException = caught;
            // On newer Android versions the user can grant access to the item through a system dialog.
            if (Build.VERSION.SDK_INT > 29) {
                RecoverableSecurityException recoverableSecurityException;
                if (caught instanceof RecoverableSecurityException) {
                    recoverableSecurityException = (RecoverableSecurityException) caught;
                } else {
                    recoverableSecurityException = null;
                }

                // Only a RecoverableSecurityException offers a user action; any other
                // SecurityException is wrapped in the declared IOException with its message and
                // cause.
                if (recoverableSecurityException == null) {
                    message = securityException.getMessage();
                    throw new IOException(message, securityException);
                } else {
                    IntentSender intentSender = recoverableSecurityException.getUserAction()
                            .getActionIntent().getIntentSender();
                    wc.f.d(intentSender, "recoverableSecurityExcep…actionIntent.intentSender");
                    j0.b_2.a_2.c(context, intentSender, 700, (Intent) null, 0, 0, 0, (Bundle) null);
                }
            }
        }
    }

    /**
     * Same flow as deleteVideo but for a caller-supplied uri, with 200 passed alongside the
     * IntentSender. It declares no checked exceptions: the IOException and anything else thrown
     * leave unchanged through sneakyThrow, so callers can still receive them.
     */
    public static void deleteVideoFromUri(Activity context, Uri uri) {
        try {
            Throwable securityException;
            String message;
            try {
                ContentResolver resolver = context.getContentResolver();
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "rw");
                if (pfd == null) {
                    return;
                }

                try {
                    resolver.delete(uri, null, null);
                    pfd.close();
                    mc.f unit = mc.f.a;
                } catch (Throwable error) {
                    androidx.activity.o_2.m(pfd, error);
                    throw error;
                }
                androidx.activity.o_2.m(pfd, null);
            } catch (SecurityException caught) {
                securityException = caught;
                if (Build.VERSION.SDK_INT > 29) {
                    RecoverableSecurityException recoverableSecurityException;
                    if (caught instanceof RecoverableSecurityException) {
                        recoverableSecurityException = (RecoverableSecurityException) caught;
                    } else {
                        recoverableSecurityException = null;
                    }

                    if (recoverableSecurityException == null) {
                        message = securityException.getMessage();
                        throw new IOException(message, securityException);
                    } else {
                        IntentSender intentSender = recoverableSecurityException.getUserAction()
                                .getActionIntent().getIntentSender();
                        wc.f.d(intentSender, "recoverableSecurityExcep…actionIntent.intentSender");
                        j0.b_2.a_2.c(context, intentSender, 200, (Intent) null, 0, 0, 0, (Bundle) null);
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Logs eventName with one parameter, fire_base_previous_class, set to previousClass.
     */
    public static void logAnalyticsEvent(Context context, String eventName, String previousClass) {
        wc.f.e(context, "context");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        wc.f.d(firebaseAnalytics, "getInstance(context)");
        Bundle bundle = new Bundle();
        bundle.putString("fire_base_previous_class", previousClass);
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Measures how many bytes the bundle takes when written to a Parcel. The size is read before
     * recycle, and recycle sits in finally so the pooled Parcel is returned even when writeBundle
     * throws on a value that cannot be parcelled.
     */
    public static long bundleSize(Bundle bundle) {
        wc.f.e(bundle, "bundle");
        Parcel parcel = Parcel.obtain();
        wc.f.d(parcel, "obtain()");

        int dataSize;
        try {
            parcel.writeBundle(bundle);
            dataSize = parcel.dataSize();
        } finally {
            parcel.recycle();
        }

        return (long) dataSize;
    }

    /**
     * Cancels any queued pendingRefresh and wraps videos and sortTypeIndex in a
     * com.applovin.exoplayer2.a.j0_2. It builds a chain on that through d and a, subscribes the
     * dc.b_2 observer o to it, and passes o to source.f so it is held with the caller's
     * disposables.
     */
    public static void observeVideos(int sortTypeIndex, List videos, xb.a_2 source) {
        wc.f.e(videos, "videos");
        wc.f.e(source, "disposables");
        mainHandler.removeCallbacks(pendingRefresh);
        com.applovin.exoplayer2.a.j0_2 videoSource = new com.applovin.exoplayer2.a.j0_2(videos, sortTypeIndex);
        wb.b_2 observable = (new ec.b_2<>(videoSource)).d(kc.a_2.b).a(vb.b_2.a());
        dc.b_2 o = new dc.b_2<>(new com.applovin.exoplayer2.e.f.h_2(20), new ObserverCallback(3), bc.a_2.b);
        observable.b(o);
        source.f(o);
    }

    public static void rateApp(Context context, String previousClass) {
        try {
            Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(storeIntent);
        } catch (ActivityNotFoundException e) {
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(marketIntent);
        }

        logAnalyticsEvent(context, "click_rate_app", previousClass);
    }

    /**
     * Sets the item's display name through update, after the same read-write open that the delete
     * methods make before acting. A SecurityException follows the same path, with 300 passed
     * alongside the IntentSender; undeclared checked exceptions leave through sneakyThrow.
     */
    public static void renameVideoFile(Activity context, Uri uri, String renameVideo) {
        try {
            Throwable securityException;
            String message;
            try {
                wc.f.e(renameVideo, "renameVideo");
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                // _display_name is the MediaStore display-name column, so renameVideo is stored as
                // the display name exactly as given.
                values.put("_display_name", renameVideo);
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "rw");
                if (pfd == null) {
                    return;
                }

                try {
                    resolver.update(uri, values, null, null);
                } catch (Throwable error) {
                    androidx.activity.o_2.m(pfd, error);
                    throw error;
                }
                androidx.activity.o_2.m(pfd, null);
            } catch (SecurityException caught) {
                securityException = caught;
                if (Build.VERSION.SDK_INT > 29) {
                    RecoverableSecurityException recoverableSecurityException;
                    if (caught instanceof RecoverableSecurityException) {
                        recoverableSecurityException = (RecoverableSecurityException) caught;
                    } else {
                        recoverableSecurityException = null;
                    }

                    if (recoverableSecurityException == null) {
                        message = securityException.getMessage();
                        throw new IOException(message, securityException);
                    } else {
                        IntentSender intentSender = recoverableSecurityException.getUserAction()
                                .getActionIntent().getIntentSender();
                        wc.f.d(intentSender, "recoverableSecurityExcep…actionIntent.intentSender");
                        j0.b_2.a_2.c(context, intentSender, 300, (Intent) null, 0, 0, 0, (Bundle) null);
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Shows the rename dialog only when the video can be opened for writing. Its OK button gets a
     * RenameClickListener holding video, the dialog view, context, source, videos and tvName. When
     * access fails with a RecoverableSecurityException above API 29, the IntentSender goes out
     * with 600 for typeClass 0 to 2 only. Other SecurityExceptions become IOException, and at API
     * 29 and below nothing is shown.
     */
    public static void showRenameDialog(Context context, int typeClass, VideoModel video,
                                        xb.a_2 source, ArrayList<VideoModel> videos, TextView tvName)
            throws IntentSender.SendIntentException, IOException {
        Throwable securityException;
        BaseActivity activity;
        String message;
        wc.f.e(context, "context");
        wc.f.e(source, "disposables");
        wc.f.e(tvName, "tvName");
        // Both flags come from the same preferences file, read twice; each defaults to false when
        // absent.
        SharedPreferences lightPrefs = context.getSharedPreferences("position_radio_button_theme", 0);
        wc.f.d(lightPrefs, "context.getSharedPrefere…ve, Context.MODE_PRIVATE)");
        boolean light = lightPrefs.getBoolean("LIGHT_THEME", false);
        boolean dark;
        SharedPreferences darkPrefs = context.getSharedPreferences("position_radio_button_theme", 0);
        wc.f.d(darkPrefs, "context.getSharedPrefere…ve, Context.MODE_PRIVATE)");
        dark = darkPrefs.getBoolean("DARK_THEME", false);

        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = videoUri(video);
            // Opening for write fails with a SecurityException when the app may not modify the video.
            androidx.activity.o_2.m(resolver.openFileDescriptor(uri, "rw"), null);
            AlertDialog.Builder builder;
            // Dark style only when DARK_THEME is set and LIGHT_THEME is not: light=false,
            // dark=true gives DarkAlertDialog, while both true or both false give
            // LightAlertDialog.
            if (!light && dark) {
                builder = new AlertDialog.Builder(context, R.style.DarkAlertDialog);
            } else {
                builder = new AlertDialog.Builder(context, R.style.LightAlertDialog);
            }

            LayoutInflater inflater = LayoutInflater.from(context);
            wc.f.d(inflater, "from(context)");
            // Inflated with no parent, so the root's layout attributes are not applied; the
            // builder's dialog hosts the view instead.
            View dialogView = inflater.inflate(R.layout.dialog_rename_video, (ViewGroup) null);
            builder.setView(dialogView).setPositiveButton(R.string.ok,
                    new RenameClickListener(video, dialogView, context, source, videos, tvName));
            AlertDialog renameVideoDialog = builder.create();
            renameVideoDialog.show();
            // Colors come from a selector, so the button's text color can follow its enabled
            // state.
            ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.selector_text_rename);
            // Dialog buttons exist only after show(). -1 is BUTTON_POSITIVE, which starts
            // disabled; every edit is then passed to the RenameValidator.
            Button positiveButton = renameVideoDialog.getButton(-1);
            positiveButton.setEnabled(false);
            positiveButton.setTextColor(colorStateList);
            EditText editRename = (EditText) dialogView.findViewById(R.id.edtRenameVideo);
            wc.f.d(editRename, "");
            RenameValidator validator = new RenameValidator(renameVideoDialog, editRename);
            editRename.addTextChangedListener(new TextWatchers.AfterTextChangedWatcher(validator));
        } catch (SecurityException caught) {
            securityException = caught;
            if (Build.VERSION.SDK_INT > 29) {
                RecoverableSecurityException recoverableSecurityException;
                if (caught instanceof RecoverableSecurityException) {
                    recoverableSecurityException = (RecoverableSecurityException) caught;
                } else {
                    recoverableSecurityException = null;
                }

                if (recoverableSecurityException == null) {
                    message = securityException.getMessage();
                    throw new IOException(message, securityException);
                } else {
                    IntentSender intentSender = recoverableSecurityException.getUserAction()
                            .getActionIntent().getIntentSender();
                    wc.f.d(intentSender, "recoverableSecurityExcep…actionIntent.intentSender");
                    // Values 0 and 1 come from the home screen, and 2 from the favourites screen;
                    // each is a BaseActivity. A context that is not throws ClassCastException. Any other
                    // value shows no prompt.
                    switch (typeClass) {
                    case 0:
                        activity = (BaseActivity) context;
                        break;
                    case 1:
                        activity = (BaseActivity) context;
                        break;
                    case 2:
                        activity = (BaseActivity) context;
                        break;
                    default:
                        activity = null;
                    }

                    if (activity != null) {
                        j0.b_2.a_2.c(activity, intentSender, 600, (Intent) null, 0, 0, 0, (Bundle) null);
                    }
                }
            }
        }

    }

    /**
     * Starts a media scan of the absolute path of video.url; null MIME types let the scanner infer
     * the type from the file, and ScanCompletedListener receives the result with context. scanFile
     * returns at once, so the analytics event is logged before the scan finishes.
     */
    public static void shareVideoFile(Context context, VideoModel video, String previousClass) {
        wc.f.e(context, "context");
        wc.f.e(video, "video");
        File junk_file = new File(video.url);
        String path = junk_file.getAbsolutePath();
        String[] paths = new String[]{path};
        MediaScannerConnection.scanFile(context, paths, (String[]) null, new ScanCompletedListener(context));
        logAnalyticsEvent(context, "click_share_video_file", previousClass);
    }

    /**
     * Changes the locale of this activity's Resources only. languageCode is a bare language such
     * as "en", or "default" for the device's own language.
     */
    public static void setAppLanguage(Activity activity, String languageCode) {
        wc.f.e(activity, "activity");
        wc.f.e(languageCode, "languageCode");
        Locale locale = appLocale(languageCode);
        Resources resources = activity.getResources();
        wc.f.d(resources, "activity.resources");
        Configuration configuration = resources.getConfiguration();
        // setLocale is applied to the Configuration that getConfiguration returned, and that same
        // object is then passed to updateConfiguration with the current display metrics.
        resources.getConfiguration().setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Changes the process-wide default Locale, not a Resources configuration; default-locale calls
     * such as the String.format in formatSizeMb then follow it.
     */
    public static void applyLocaleTags(String languageCode) {
        Locale.setDefault(appLocale(languageCode));
    }

    /** The locale of a stored language code: "default" is the device's own language. */
    public static Locale appLocale(String languageCode) {
        // Resources.getSystem() gives the system's configuration, unaffected by setAppLanguage on
        // an activity. A null code is not "default", so new Locale(null) throws
        // NullPointerException.
        return "default".equals(languageCode) ? Resources.getSystem().getConfiguration().locale : new Locale(languageCode);
    }

    /**
     * Replaces rather than queues: the previous toast is cancelled, then a short toast (duration 0
     * is LENGTH_SHORT) is stored in currentToast and shown.
     */
    public static void showToast(Context context, String message) {
        wc.f.e(context, "context");
        Toast prevToast = VideoUtils.currentToast;
        if (prevToast != null) {
            prevToast.cancel();
        }

        Toast newToast = Toast.makeText(context, (CharSequence) message, 0);
        VideoUtils.currentToast = newToast;
        if (newToast != null) {
            newToast.show();
        }
    }

    /**
     * Walks the view tree depth-first: every view that is not an EditText, ViewGroups included,
     * gets its own new ActivityTouchHandler(activity, 1), and then each ViewGroup's children are
     * visited. EditText views keep whatever touch listener they already had.
     */
    public static void attachTouchListener(View view, Activity activity) {
        wc.f.e(activity, "activity");
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((new ActivityTouchHandler(activity, 1)));
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int viewChildren = viewGroup.getChildCount();

            for (int viewIndex = 0; viewIndex < viewChildren; viewIndex++) {
                View innerView = viewGroup.getChildAt(viewIndex);
                wc.f.d(innerView, "innerView");
                attachTouchListener(innerView, activity);
            }
        }

    }

    /**
     * Writes key_sort_used = true and sort_order_key = "_data", the MediaStore file-path column,
     * as two separate edits, each applied to disk in the background but visible in memory at once.
     * AppPrefs.sharedPreferences must be set beforehand; when it is null, wc.f.h is called and, if
     * that returns, throw null raises NullPointerException. The three methods below differ only in
     * the stored value.
     */
    public static void sortByPath() {
        SharedPreferences prefs = AppPrefs.sharedPreferences;
        if (prefs == null) {
            wc.f.h("sharedPreferences");
            throw null;
        } else {
            prefs.edit().putBoolean("key_sort_used", true).apply();
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                wc.f.h("sharedPreferences");
                throw null;
            } else {
                prefs.edit().putString("sort_order_key", "_data").apply();
            }
        }
    }

    /**
     * Stores "date_added", the MediaStore column for when the item was added.
     */
    public static void sortByDateAdded() {
        SharedPreferences prefs = AppPrefs.sharedPreferences;
        if (prefs == null) {
            wc.f.h("sharedPreferences");
            throw null;
        } else {
            prefs.edit().putBoolean("key_sort_used", true).apply();
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                wc.f.h("sharedPreferences");
                throw null;
            } else {
                prefs.edit().putString("sort_order_key", "date_added").apply();
            }
        }
    }

    /**
     * Stores "_size", the MediaStore byte-size column.
     */
    public static void sortBySize() {
        SharedPreferences prefs = AppPrefs.sharedPreferences;
        if (prefs == null) {
            wc.f.h("sharedPreferences");
            throw null;
        } else {
            prefs.edit().putBoolean("key_sort_used", true).apply();
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                wc.f.h("sharedPreferences");
                throw null;
            } else {
                prefs.edit().putString("sort_order_key", "_size").apply();
            }
        }
    }

    /**
     * Stores "title", the MediaStore title column.
     */
    public static void sortByTitle() {
        SharedPreferences prefs = AppPrefs.sharedPreferences;
        if (prefs == null) {
            wc.f.h("sharedPreferences");
            throw null;
        } else {
            prefs.edit().putBoolean("key_sort_used", true).apply();
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                wc.f.h("sharedPreferences");
                throw null;
            } else {
                prefs.edit().putString("sort_order_key", "title").apply();
            }
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown unchanged. Callers write throw sneakyThrow(...) only so the compiler sees that
        // path end.
        throw (T) thrown;
    }
}
