/*
 * Path helpers: the text after the last slash, and the MIME type for the lower-cased text after
 * the last dot. With no slash or no dot, lastIndexOf returns -1 and the whole string is used.
 */
package extensions

import android.webkit.MimeTypeMap

fun String.getFilenameFromPath() = substring(lastIndexOf('/') + 1)

fun String.getMimeType(): String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring(lastIndexOf('.') + 1).lowercase())
