package app.inner.android;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's media store (the device's gallery) under Robolectric, which has none: the `media` authority answers
 * queries of MediaStore's files table from a SQLite table. {@link #add} puts a file into the gallery as the camera and
 * the media scanner do.
 */
public final class HostMediaStore extends ContentProvider {
    private SQLiteDatabase db;
    private long added;

    /** An empty gallery for the running app, which the user has let the app read. */
    public static HostMediaStore install() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, width INTEGER, height INTEGER, _size INTEGER,"
                + " bucket_display_name TEXT, _display_name TEXT, mime_type TEXT, media_type INTEGER, date_added INTEGER,"
                + " duration INTEGER, resolution TEXT)");
        return true;
    }

    /**
     * Copies the file into the device's DCIM/{bucket} folder (bucket "Camera" unless given) and lists it with its size,
     * its MIME type by name and, for an image, its width and height read from its bytes; a video's duration (ms),
     * width and height are the given ones, as a scanner would read them from the file.
     */
    public File add(File source, Map<String, String> given) throws IOException {
        String bucket = given.getOrDefault("bucket", "Camera");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), bucket + "/" + source.getName());
        file.getParentFile().mkdirs();
        Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String name = file.getName().toLowerCase();
        String mime = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".webp") ? "image/webp" : URLConnection.guessContentTypeFromName(name);
        boolean video = mime != null && mime.startsWith("video/");
        int width = Integer.parseInt(given.getOrDefault("width", "0")), height = Integer.parseInt(given.getOrDefault("height", "0"));
        if (!video) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            width = bounds.outWidth;
            height = bounds.outHeight;
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("width", width);
        row.put("height", height);
        row.put("_size", file.length());
        row.put("bucket_display_name", bucket);
        row.put("_display_name", file.getName());
        row.put("mime_type", mime);
        row.put("media_type", video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        row.put("date_added", ++added);
        if (video) {
            row.put("duration", Long.parseLong(given.getOrDefault("duration", "0")));
            row.put("resolution", width + "x" + height);
        }
        db.insert("files", null, row);
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the gallery is filled by the host's gallery step");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
