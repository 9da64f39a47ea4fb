/*
 * Only kind 4 acts: it wraps browser.onItems with the received list in a PendingAction and posts
 * it. Every other kind ignores the list.
 */
package pickers

import models.FileItem

class FolderBrowserCallback(val browser: FolderBrowser, val kind: Int) : (ArrayList<FileItem>) -> Unit {
    override fun invoke(items: ArrayList<FileItem>) {
        when (kind) {
            4 -> PendingAction { browser.onItems(items) }.post()
        }
    }
}
