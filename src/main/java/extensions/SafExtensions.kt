/*
 * Maps paths under Android/data and Android/obb to Storage Access Framework tree URIs stored in
 * the preferences, and lists folder contents through DocumentsContract. getSafChildren resolves
 * the tree URI and document id for a path and queries its children. For every subfolder it runs
 * one more query to count entries, so a listing costs one extra query per directory.
 */
package extensions

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import models.FileItem
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Tree URIs are stored under the key tree_uri_ followed by the folder path, and the default is
 * returned when the key is unset.
 */
private fun Context.treeUriOf(folder: String?) = baseConfig.prefs.getString("tree_uri_$folder", "")!!

private val storageRoot get() = Environment.getExternalStorageDirectory().absolutePath

/**
 * Returns the data or obb root that contains path, except when path lies inside this app's own
 * folder there, and "" otherwise. Appending "/" to both sides stops sibling names from matching:
 * <root>/Android/data/other.app/x gives <root>/Android/data, but <root>/Android/datax gives "".
 */
fun Context.getSafRootPath(path: String) =
    listOf("data", "obb").map { "$storageRoot/Android/$it" }.firstOrNull { "$path/".startsWith("$it/") && !"$path/".startsWith("$it/$packageName/") } ?: ""

/**
 * Applies only on API level R and above.
 */
fun Context.isRestrictedSafPath(path: String) =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && getSafRootPath(path).isNotEmpty()

fun Context.isOtgPath(path: String) = path.startsWith(otgPath)

fun Context.getSafTreeUri(path: String) = treeUriOf(getSafRootPath(path))

/**
 * Builds an id on the primary volume from the path relative to the storage root, for example
 * <root>/Android/data/x becomes primary:Android/data/x. A path outside the root is appended whole.
 */
fun Context.getSafDocumentId(path: String) = "primary:" + path.removePrefix("$storageRoot/")

/**
 * Looks for a URI stored under the immediate parent folder, not under the data or obb root.
 */
fun Context.hasStoredParentUri(path: String) = treeUriOf(File(path).parent).isNotEmpty()

/**
 * Returns null for directories and missing paths instead of throwing.
 */
fun Context.openPathInputStream(path: String): InputStream? = if (File(path).isFile) FileInputStream(path) else null

/**
 * Column positions follow the projection: 0 is the name, 1 the MIME type, 2 the size and 3 the
 * last-modified time. use closes the cursor even if row throws, and a null cursor yields no rows.
 */
private fun Context.querySafChildren(treeUri: Uri, documentId: String, showHidden: Boolean, row: (Cursor, String) -> Unit) {
    val uri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId)
    val projection = arrayOf(Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED)
    contentResolver.query(uri, projection, null, null, null)?.use {
        while (it.moveToNext()) {
            val name = it.getString(0)
            // Names that begin with a dot are skipped unless showHidden is set.
            if (showHidden || !name.startsWith(".")) row(it, name)
        }
    }
}

fun Context.countSafChildren(rootPath: String, treeUri: Uri, documentId: String, showHidden: Boolean): Int {
    var count = 0
    // Uses the same hidden-name filter as the listing, so the count matches what getSafChildren
    // would show.
    querySafChildren(treeUri, documentId, showHidden) { _, _ -> count++ }
    return count
}

fun Context.getSafChildren(path: String, showHidden: Boolean): ArrayList<FileItem> {
    val items = ArrayList<FileItem>()
    val treeUri = Uri.parse(getSafTreeUri(path))
    querySafChildren(treeUri, getSafDocumentId(path), showHidden) { cursor, name ->
        val isDir = cursor.getString(1) == Document.MIME_TYPE_DIR
        val childPath = "$path/$name"
        // A directory's size holds its visible child count. A file gets 0 there, with its byte
        // size in length.
        val children = if (isDir) countSafChildren(getSafRootPath(path), treeUri, getSafDocumentId(childPath), showHidden) else 0
        items.add(FileItem(size = children, path = childPath, name = name, length = cursor.getLong(2), modified = cursor.getLong(3), isDir = isDir))
    }
    return items
}
