/*
 * Serves MediaStore-shaped image rows from a static list of files, where each row's id is its list
 * index plus one. Query, getType, update and openFile all map a URI back to a list entry through
 * indexOf. load must run first to set both folders and fill the list. insert appends an entry
 * under the saved folder, and its bytes then go through openFile.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's gallery, in the place of the device's media provider: one MediaStore image row for each
 * image file of a folder, their bytes, and pictures the app saves (inserted rows, written to a folder
 * of the host's).
 */
public class GalleryProvider extends ContentProvider {
    /**
     * Static, so every instance of the provider and the static load share one state.
     */
    static File photos;
    static File saved;
    static final List<File> files = new ArrayList<>();
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "mime_type", "_size",
            "bucket_id", "bucket_display_name", "relative_path", "date_added", "date_modified", "datetaken",
            "width", "height", "orientation"};

    /** Fills the gallery with the image files of a folder, by name. */
    public static void load(File folder, File savedFolder) {
        photos = folder;
        saved = savedFolder;
        files.clear();
        // Matches the extension case-insensitively: jpg, jpeg, png or webp. listFiles gives null
        // when the path is not a directory or cannot be read, which the next line handles.
        File[] list = folder == null ? null : folder.listFiles((d, n) -> n.toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        if (list != null) {
            // Sorted by path, so the same folder gives the same ids on every run.
            Arrays.sort(list);
            files.addAll(Arrays.asList(list));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static Object column(String name, int index) {
        File f = files.get(index);
        long modified = f.lastModified();
        switch (name) {
            case "_id": return index + 1;
            case "_data": return f.getAbsolutePath();
            case "_display_name": return f.getName();
            // Drops the last extension, so beach.jpg gives beach.
            case "title": return f.getName().replaceAll("\\.[^.]*$", "");
            case "mime_type": return mime(f);
            case "_size": return f.length();
            case "bucket_id": return f.getParentFile().getAbsolutePath().hashCode();
            case "bucket_display_name": return f.getParentFile().getName();
            case "relative_path": return f.getParentFile().getName() + "/";
            // The two date columns are in seconds, while datetaken stays in milliseconds.
            case "date_added": case "date_modified": return modified / 1000;
            case "datetaken": return modified;
            case "width": case "height": {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // Only the bounds are decoded, so no pixels are loaded just to fill width or
                // height.
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getAbsolutePath(), o);
                return name.equals("width") ? o.outWidth : o.outHeight;
            }
            case "orientation": return 0;
            default: return null;
        }
    }

    private static String mime(File f) {
        String n = f.getName().toLowerCase();
        // Any name not ending in .png or .webp is reported as JPEG.
        return n.endsWith(".png") ? "image/png" : n.endsWith(".webp") ? "image/webp" : "image/jpeg";
    }

    private static int indexOf(Uri uri) {
        try {
            // The URI's last segment is the id. A non-numeric segment makes parseId throw, and
            // that becomes -1, read as "no single row".
            return (int) ContentUris.parseId(uri) - 1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] cols = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(cols);
        if (uri.getPath().contains("thumbnails")) {
            return cursor; // no thumbnails: readers fall back to the images
        }
        int only = indexOf(uri);
        for (int i = files.size() - 1; i >= 0; i--) { // newest first, as the gallery sorts by date
            // A URI with an id keeps only that row, and an id past the end of the list gives an
            // empty cursor.
            if (only >= 0 && i != only) continue;
            Object[] row = new Object[cols.length];
            for (int c = 0; c < cols.length; c++) row[c] = column(cols[c], i);
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int i = indexOf(uri);
        // A URI naming a listed file gets that file's type, and any other URI gets the image
        // directory type.
        return i >= 0 && i < files.size() ? mime(files.get(i)) : "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values == null || values.getAsString("_display_name") == null
                ? "IMG_" + System.currentTimeMillis() + ".png" : values.getAsString("_display_name");
        saved.mkdirs();
        // Only the File entry is added here. No bytes are written, and openFile later opens the
        // file in whatever mode the caller asks for.
        files.add(new File(saved, name));
        System.out.println("gallery: saved " + name);
        // After the add, the size equals the new entry's index plus one. With three files loaded,
        // the new one gets id 4, and indexOf maps it back to 3.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing from values is stored; any URI carrying a non-negative index counts as one row
        // updated.
        return indexOf(uri) >= 0 ? 1 : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int i = indexOf(uri);
        if (i < 0 || i >= files.size()) throw new FileNotFoundException(uri.toString());
        // The mode string is parsed in the usual way: "r" reads, while "w" creates the file if
        // needed and truncates it.
        return ParcelFileDescriptor.open(files.get(i), ParcelFileDescriptor.parseMode(mode));
    }
}
