/*
 * Holds one immutable entry with path, name and directory flag, and compares entries by all six
 * fields.
 */
package models

data class FileItem(
    val size: Int,
    val path: String,
    val name: String,
    val length: Long,
    val modified: Long,
    val isDir: Boolean,
)
