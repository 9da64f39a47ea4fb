/*
 * Copies the first row of a CursorLoader's result into ContentValues and closes the cursor on
 * every path.
 */
package helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import androidx.loader.content.CursorLoader;

public final class SharedThemeHelper {
    /** The shared theme's first row, or null when the provider has none. */
    public static ContentValues getSharedTheme(Context context, CursorLoader loader) {
        // loadInBackground runs the query on the calling thread and blocks until it completes.
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) return null;
        try {
            if (!cursor.moveToFirst()) return null;
            ContentValues theme = new ContentValues();
            // Copies every column of the current row, keyed by column name.
            DatabaseUtils.cursorRowToContentValues(cursor, theme);
            return theme;
        } finally {
            cursor.close();
        }
    }
}
