/*
 * Reads a column by name. getColumnIndexOrThrow throws IllegalArgumentException when the cursor
 * has no such column.
 */
package extensions

import android.database.Cursor

fun Cursor.getLongValue(key: String) = getLong(getColumnIndexOrThrow(key))

fun Cursor.getStringValue(key: String): String? = getString(getColumnIndexOrThrow(key))
