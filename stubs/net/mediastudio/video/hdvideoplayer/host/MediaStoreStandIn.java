// Stand-in for the device's media store (the host's MediaStore provider, authority "media"), used
// where no device is: under Robolectric. It lists the REAL video files found under one folder
// (id, path, name, title, size, dates, duration where the file tells it, folder), answers queries
// with the caller's projection, selection and order, and carries out delete and rename on the
// files themselves. No canned rows. The tests' MediaStoreHost.install(folder) registers it.
package net.mediastudio.video.hdvideoplayer.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves the video files under root through an in-memory SQLite table. Each call to query, delete,
 * update or openFile first runs sync, which adds a row for each new video file and drops the rows
 * whose file is gone. The device's media store finds files through its scanner; here new files
 * show up on the next call, and ids last only as long as this provider.
 */
public class MediaStoreStandIn extends ContentProvider {
    public static final String AUTHORITY = "media";
    static final String[] VIDEO_TYPES = {"mp4", "m4v", "mkv", "webm", "3gp", "mov", "avi", "ts", "flv", "wmv"};

    /** The folder whose files are served; set by the host before the app starts. */
    public static volatile File root;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, duration INTEGER,"
                + " bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT)");
        return true;
    }

    /** Brings the table in line with the files: new files get a row (and a lasting id), gone files lose theirs. */
    private synchronized void sync() {
        List<File> files = new ArrayList<>();
        if (root != null) {
            collect(root, files);
        }
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            String path = file.getAbsolutePath();
            paths.add(path);
            try (Cursor c = db.rawQuery("SELECT _id FROM video WHERE _data = ?", new String[]{path})) {
                if (c.moveToFirst()) {
                    continue;
                }
            }
            db.insert("video", null, row(file));
        }
        try (Cursor c = db.rawQuery("SELECT _data FROM video", null)) {
            List<String> gone = new ArrayList<>();
            while (c.moveToNext()) {
                if (!paths.contains(c.getString(0))) {
                    gone.add(c.getString(0));
                }
            }
            for (String path : gone) {
                db.delete("video", "_data = ?", new String[]{path});
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (isVideo(child.getName())) {
                out.add(child);
            }
        }
    }

    static boolean isVideo(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String type : VIDEO_TYPES) {
            if (type.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    private static ContentValues row(File file) {
        String name = file.getName();
        File parent = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("_size", file.length());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        // Only MP4 and QuickTime headers give a duration here, so mkv, webm, avi and the other
        // types get 0, where the device's media store reads their length too.
        values.put("duration", durationMs(file));
        values.put("bucket_id", String.valueOf(parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
        values.put("bucket_display_name", parent.getName());
        // The extension becomes the subtype, so .mkv gives video/mkv and .mov gives video/mov,
        // where the device's media store gives video/x-matroska and video/quicktime.
        values.put("mime_type", "video/" + name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        return values;
    }

    /** The length an MP4/QuickTime file states in its movie header (moov/mvhd); 0 when there is none. */
    static long durationMs(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long left = file.length();
            while (left >= 8) {
                long size = in.readInt() & 0xffffffffL;
                String type = readType(in);
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = left;
                }
                if (size < header || size > left) {
                    return 0;
                }
                if (type.equals("moov")) {
                    left = size - header;
                    continue;
                }
                if (type.equals("mvhd")) {
                    int version = in.readUnsignedByte();
                    in.skipBytes(3);
                    in.skipBytes(version == 1 ? 16 : 8);
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return timescale == 0 ? 0 : duration * 1000 / timescale;
                }
                in.skipNBytes(size - header);
                left -= size;
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    private static String readType(DataInputStream in) throws IOException {
        byte[] type = new byte[4];
        in.readFully(type);
        return new String(type, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** A uri ending in a number names one row; the collection uri names them all. */
    private static String where(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sync();
        return db.query("video", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return isItem(uri) ? "vnd.android.cursor.item/video" : "vnd.android.cursor.dir/video";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Adds no row and returns null, where the device's media store creates a row and returns
        // its uri.
        return null;
    }

    /** Deletes the files of the matching rows, then the rows of the files that are gone. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        sync();
        int count = 0;
        for (String path : paths(uri, selection, selectionArgs)) {
            if (new File(path).delete()) {
                db.delete("video", "_data = ?", new String[]{path});
                count++;
            }
        }
        return count;
    }

    /**
     * A new DISPLAY_NAME renames the file in its folder; a new DATA moves it to that path. The
     * row keeps its id.
     */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        sync();
        int count = 0;
        for (String path : paths(uri, selection, selectionArgs)) {
            File from = new File(path);
            File to = from;
            if (values.containsKey(MediaStore.MediaColumns.DATA)) {
                to = new File(values.getAsString(MediaStore.MediaColumns.DATA));
            } else if (values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)) {
                to = new File(from.getParentFile(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            }
            if (!to.equals(from) && !from.renameTo(to)) {
                continue;
            }
            ContentValues row = row(to);
            row.remove("date_added");
            db.update("video", row, "_data = ?", new String[]{path});
            count++;
        }
        return count;
    }

    private List<String> paths(Uri uri, String selection, String[] selectionArgs) {
        List<String> paths = new ArrayList<>();
        try (Cursor c = db.query("video", new String[]{"_data"}, where(uri, selection), selectionArgs, null, null, null)) {
            while (c.moveToNext()) {
                paths.add(c.getString(0));
            }
        }
        return paths;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        sync();
        List<String> paths = paths(uri, null, null);
        if (paths.isEmpty()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(paths.get(0)), ParcelFileDescriptor.parseMode(mode));
    }
}
