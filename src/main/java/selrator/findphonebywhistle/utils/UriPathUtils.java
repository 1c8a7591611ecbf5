/*
 * Turns a picker's URI into a filesystem path. A file URI gives its path directly, a content URI
 * is queried through the content resolver for its DATA column, and any other scheme yields null.
 */
package selrator.findphonebywhistle.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a URI that a picker returned.
 */
public final class UriPathUtils {
    private UriPathUtils() {
    }

    /**
     * The path of a file: URI, or the data column the content resolver gives for a content: URI;
     * null when neither leads to a file.
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme is compared ignoring case. A URI with no scheme makes both checks false and
        // ends at the final null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // try-with-resources closes the cursor on every path and skips the close when query
            // returns null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // Only the first row is read. A result without the DATA column gives null
                    // instead of passing -1 to getString.
                    return column < 0 ? null : cursor.getString(column);
                }
            }
        }
        return null;
    }
}
