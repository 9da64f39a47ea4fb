/*
 * Maps an integer kind to one small action on a target object, so one Function0 class can serve as
 * many different callbacks. invoke casts target to the type that kind expects, then runs the
 * action or returns its result. Most kinds are one-liners, but kind 1 lists a folder for
 * FolderBrowser and kind 11 publishes a finished recording, both through private extension
 * functions below. The folder listing takes one of three paths. A restricted SAF path is handed to
 * FolderAccessCallback, while the OTG DocumentFile tree and the local file system (with MediaStore
 * dates) each end by passing a FileItem list to the same callback.
 */
package app.ui.actions

import android.app.Activity
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.documentfile.provider.DocumentFile
import bus.EventDispatcher
import callbacks.FolderAccessCallback
import com.lvxingetch.commons.activities.BaseSimpleActivity
import com.lvxingetch.commons.views.Breadcrumbs
import com.lvxingetch.commons.views.LineColorPicker
import com.lvxingetch.luyj.R
import com.lvxingetch.luyj.activities.BackgroundRecordActivity
import com.lvxingetch.luyj.activities.LauncherActivity
import com.lvxingetch.luyj.activities.MainActivity
import com.lvxingetch.luyj.databinding.ActivityCustomizationBinding
import com.lvxingetch.luyj.databinding.ActivityLauncherBinding
import com.lvxingetch.luyj.fragments.RecorderFragment
import com.lvxingetch.luyj.services.RecorderService
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.qtalk.recyclerviewfastscroller.`RecyclerViewFastScroller$adapterDataObserver$1$1`
import com.belvinex.share.databinding.BelvinexCommonActivityWebviewBinding
import com.belvinex.shared.ui.webview.WebViewActivity
import connections.ServerConnection
import descriptors.BuiltTypeDescriptor
import descriptors.ContextualTypeDescriptor
import descriptors.OpenPolymorphicKind
import descriptors.TypeDescriptor
import descriptors.buildTypeDescriptor
import descriptors.hashCodeImpl
import events.RecordingFinishedEvent
import events.RecordingSavedEvent
import extensions.baseConfig
import extensions.countSafChildren
import extensions.getSafDocumentId
import extensions.getSafRootPath
import extensions.getFilenameFromPath
import extensions.getLongValue
import extensions.getMimeType
import extensions.getSafTreeUri
import extensions.getStringValue
import extensions.hasStoredParentUri
import extensions.isOtgPath
import extensions.isRestrictedSafPath
import extensions.openPathInputStream
import extensions.otgPath
import extensions.recordingsRelativePath
import extensions.showErrorToast
import extensions.startRecorderService
import extensions.toast
import helpers.SdkVersions
import holders.ValueHolder
import java.io.File
import java.net.URLDecoder
import java.security.cert.X509Certificate
import kotlin.jvm.functions.Function0
import listeners.ScanCompletedListener
import models.FileItem
import pickers.FolderBrowser
import pickers.FolderBrowserCallback
import pickers.PendingAction
import serializers.PolymorphicTypeSerializer

/**
 * target and kind are fixed at construction, and kind must match target's runtime type or invoke
 * throws ClassCastException at the cast.
 */
class BoundAction(
    val target: Any,
    val kind: Int,
) : Function0<Any> {

    /**
     * Branches run only for their side effect return Unit, so every result fits Any. Any kind
     * outside 0..18 falls to the else branch, which reads the TLS peer certificates, and
     * handshake!! throws if there is no handshake.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> ActivityCustomizationBinding.inflate((target as Activity).layoutInflater)
        1 -> (target as FolderBrowser).loadFolderItems()
        2 -> {
            PendingAction.perform(target as PendingAction)
            Unit
        }
        // Places the cursor after the last character, so text "abc" gives selection index 3.
        3 -> with(target as AppCompatEditText) { setSelection(text.toString().length) }
        4 -> (target as ValueHolder).get()
        5 -> with(target as Breadcrumbs) {
            // Falls back to 0 when the breadcrumb layout has no children yet, so the value is
            // defined before the first item is added.
            firstItemLeft = if (itemsLayout.childCount > 0) itemsLayout.getChildAt(0).left else 0
        }
        6 -> with(target as LineColorPicker) {
            // Width is cached only by the first call that sees pickerWidth 0. Stripe width uses
            // integer division, so width 1000 with 7 colors gives 142 and the remainder is
            // dropped, and the colorCount check avoids dividing by zero.
            if (pickerWidth == 0) {
                pickerWidth = width
                if (colorCount != 0) {
                    stripeWidth = width / colorCount
                }
            }
            // The initialized flag makes color setup and the initial selection run once, even if
            // this action is invoked again.
            if (!initialized) {
                initialized = true
                setupColors()
                selectColorAt(selectedIndex, false)
            }
            Unit
        }
        7 -> {
            (target as BackgroundRecordActivity).startRecorderService()
            Unit
        }
        8 -> ActivityLauncherBinding.inflate((target as LauncherActivity).layoutInflater)
        9 -> with(target as MainActivity) {
            // Moves to the second page only from the first one and leaves any other page alone.
            if (binding.viewPager.currentItem == 0) {
                binding.viewPager.currentItem = 1
            }
        }
        10 -> {
            ((target as RecorderFragment).context as BaseSimpleActivity).startRecorderService()
            Unit
        }
        11 -> (target as RecorderService).publishRecording()
        12 -> `RecyclerViewFastScroller$adapterDataObserver$1$1`(target as RecyclerViewFastScroller)
        13 -> BelvinexCommonActivityWebviewBinding.inflate((target as WebViewActivity).layoutInflater)
        // Kinds 14 and 15 return a fresh iterator over the array or iterable, and kind 16 returns
        // the target itself.
        14 -> (target as Array<*>).iterator()
        15 -> (target as Iterable<*>).iterator()
        16 -> target
        17 -> {
            val serializer = target as PolymorphicTypeSerializer
            // Builds a descriptor named kotlinx.serialization.Polymorphic, of open polymorphic
            // kind and with no type parameters. Its builder is another bound action on the same
            // serializer, and the result is then tied to the serializer's base class.
            val descriptor = buildTypeDescriptor(
                "kotlinx.serialization.Polymorphic",
                OpenPolymorphicKind,
                arrayOf<TypeDescriptor>(),
                BoundFunction(serializer, 27),
            )
            ContextualTypeDescriptor(descriptor, serializer.baseClass)
        }
        18 -> {
            val descriptor = target as BuiltTypeDescriptor
            // Hashes the descriptor together with its type parameter descriptors.
            descriptor.hashCodeImpl(descriptor.typeParameterDescriptors)
        }
        else -> (target as ServerConnection).handshake!!.peerCertificates.map {
            it as X509Certificate
        }
    }

    private fun FolderBrowser.loadFolderItems() {
        val path = currentPath
        val callback = FolderBrowserCallback(this, 4)
        // Restricted SAF paths need granted access first. The listing then continues inside
        // FolderAccessCallback, which receives the path, this browser and the same callback.
        if (activity.isRestrictedSafPath(path)) {
            activity.requestSafAccess(path, FolderAccessCallback(1, path, this, callback))
        } else if (activity.isOtgPath(path)) {
            val callbackListFiles = ArrayList<FileItem>()
            val otgTreeUri = activity.baseConfig.otgTreeUri
            // If the stored OTG tree URI cannot be opened, the error is shown and the stored OTG
            // settings are cleared. rootDocument is then null, so the callback receives an empty
            // list.
            val rootDocument = try {
                DocumentFile.fromTreeUri(activity.applicationContext, Uri.parse(otgTreeUri))
            } catch (e: Exception) {
                activity.showErrorToast(e)
                activity.baseConfig.prefs.edit().putString("otg_real_path_2", "").apply()
                activity.baseConfig.otgPartition = ""
                activity.baseConfig.otgTreeUri = ""
                null
            }

            if (rootDocument != null) {
                // Walk down from the OTG root to the requested folder
                var document: DocumentFile = rootDocument
                // Trailing empty segments are dropped, so "a/b/" gives ["a", "b"]. A segment that
                // findFile cannot match leaves the walk on the current folder instead of failing.
                val parts = path.split("/").dropLastWhile { it.isEmpty() }
                for (part in parts) {
                    // This check does not depend on part. When path equals activity.otgPath, the
                    // walk stops at once and the OTG root is listed.
                    if (path == activity.otgPath) {
                        break
                    }

                    if (part != "otg:" && part != "") {
                        document = document.findFile(part) ?: document
                    }
                }

                // Entries that no longer exist are skipped before any items are built.
                val files = document.listFiles().filter { it.exists() }
                val uriPrefix =
                    "${activity.baseConfig.otgTreeUri}/document/${activity.baseConfig.otgPartition}%3A"
                for (file in files) {
                    val name = file.name
                    // Nameless documents are always skipped, and names starting with a dot are
                    // skipped unless showHidden is set.
                    if (name == null || !showHidden && name.startsWith(".")) {
                        continue
                    }

                    val isDirectory = file.isDirectory
                    val fullName = file.uri.toString()
                        .substring(uriPrefix.length)
                    val fullPath = activity.otgPath + "/" + URLDecoder.decode(fullName, "UTF-8")
                    val size = if (isDirectory) 0L else file.length()
                    // For a folder, size gets the direct child count (hidden children included)
                    // and length is 0. For a file, size is 0 and length is the byte length.
                    val children = if (isDirectory) file.listFiles().size else 0
                    val lastModified = file.lastModified()
                    val fileDirItem =
                        FileItem(
                            size = children,
                            path = fullPath,
                            name = name,
                            length = size,
                            modified = lastModified,
                            isDir = isDirectory,
                        )
                    callbackListFiles.add(fileDirItem)
                }
            }

            callback.invoke(callbackListFiles)
        } else {
            // Maps each absolute file path to its MediaStore modification time in milliseconds. It
            // is filled first so the file loop below can look the dates up.
            val lastModifieds = HashMap<String, Long>()

            val projection = arrayOf(
                MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATE_MODIFIED,
            )

            val uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
            val selection = "${MediaStore.Files.FileColumns.DATA} LIKE ? AND " +
                "${MediaStore.Files.FileColumns.DATA} NOT LIKE ? AND ${MediaStore.Files.FileColumns.MIME_TYPE} IS NOT NULL"
            // Matches direct children only. For path /sdcard/Music, /sdcard/Music/a.mp3 matches
            // the first pattern, while /sdcard/Music/x/b.mp3 is excluded by the second; rows
            // without a MIME type are also left out.
            val selectionArgs = arrayOf("$path/%", "$path/%/%")

            // Failures in the query or in reading a row are ignored, and the listing goes on with
            // fewer dates or none.
            try {
                val cursor = activity.contentResolver.query(uri, projection, selection, selectionArgs, null)
                cursor?.use {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                val dateModified =
                                    cursor.getLongValue(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000

                                if (dateModified != 0L) {
                                    try {
                                        val name = cursor.getStringValue(MediaStore.Files.FileColumns.DISPLAY_NAME)
                                        lastModifieds["$path/$name"] = dateModified
                                    } catch (ignored: Exception) {
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        } while (cursor.moveToNext())
                    }
                }
            } catch (ignored: Exception) {
            }

            val callbackListFiles = ArrayList<FileItem>()
            val files = File(path).listFiles()?.toList()
            // listFiles returns null when path is not a readable directory, and the callback then
            // receives an empty list.
            if (files == null) {
                callback.invoke(callbackListFiles)
            } else {
                for (file in files) {
                    if (!showHidden && file.name.startsWith('.')) {
                        continue
                    }

                    val curPath = file.absolutePath
                    val curName = curPath.getFilenameFromPath()
                    val fileSize = file.length()
                    // remove uses each date at most once, and the key must equal the absolute path
                    // exactly. A file absent from the map gets modified 0.
                    val lastModified = lastModifieds.remove(curPath)
                    // A path found by the query, which returns only rows with a MIME type, is
                    // treated as a file without calling isDirectory.
                    val isDirectory = if (lastModified != null) false else file.isDirectory
                    val children = if (isDirectory) {
                        val showHiddenChildren = showHidden
                        // Restricted SAF subfolders are counted through their stored tree URI.
                        // When there is none (Uri.EMPTY), the count is 0.
                        if (activity.isRestrictedSafPath(file.path)) {
                            val dirPath = file.path
                            val treeUri = Uri.parse(activity.getSafTreeUri(dirPath))
                            if (treeUri == Uri.EMPTY) {
                                0
                            } else {
                                val documentId = activity.getSafDocumentId(dirPath)
                                activity.countSafChildren(
                                    activity.getSafRootPath(dirPath),
                                    treeUri,
                                    documentId,
                                    showHiddenChildren,
                                )
                            }
                        } else {
                            // Plain folders count their direct children, skipping names that start
                            // with a dot unless showHidden is set. An unreadable folder counts 0.
                            file.listFiles()?.filter { child ->
                                showHiddenChildren || !child.name.startsWith('.')
                            }?.size ?: 0
                        }
                    } else {
                        0
                    }

                    val fileDirItem =
                        FileItem(
                            size = children,
                            path = curPath,
                            name = curName,
                            length = fileSize,
                            modified = lastModified ?: 0L,
                            isDir = isDirectory,
                        )

                    callbackListFiles.add(fileDirItem)
                }

                callback.invoke(callbackListFiles)
            }
        }
    }

    /**
     * Either copies the recording into MediaStore or scans it in place. It then posts
     * RecordingFinishedEvent once either branch finishes without throwing.
     */
    private fun RecorderService.publishRecording() {
        // The MediaStore copy is used only on scoped storage when no parent URI is stored for
        // recordingPath. Otherwise the file is scanned where it already is.
        if (SdkVersions.isScopedStorage() && !hasStoredParentUri(recordingPath)) {
            val collection = MediaStore.Audio.Media.getContentUri("external_primary")
            val filename = recordingPath.getFilenameFromPath()

            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                put(MediaStore.Images.Media.TITLE, filename)
                put(MediaStore.Images.Media.MIME_TYPE, filename.getMimeType())
                // RELATIVE_PATH places the new entry under recordingsRelativePath on the primary
                // external volume.
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    recordingsRelativePath,
                )
            }

            val newUri = contentResolver.insert(collection, values)
            // insert returns null when the provider rejects the entry. In that case only a failure
            // toast is shown and nothing is copied.
            if (newUri == null) {
                toast(R.string.recording_save_failed, Toast.LENGTH_SHORT)
            } else {
                try {
                    val out = contentResolver.openOutputStream(newUri)
                    val inputStream = openPathInputStream(recordingPath)
                    // Both streams are closed by use. A null stream makes a !! throw, which the
                    // catch turns into an error toast, and no saved event is posted.
                    out.use { inputStream.use { inputStream!!.copyTo(out!!) } }
                    toast(R.string.recording_saved, Toast.LENGTH_SHORT)
                    EventDispatcher.getDefault().post(RecordingSavedEvent(newUri))
                } catch (e: Exception) {
                    showErrorToast(e)
                }
            }
        } else {
            val path = recordingPath
            // ScanCompletedListener is built with this service and receives the scan result.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(path),
                arrayOf(path.getMimeType()),
                ScanCompletedListener(this),
            )
        }

        // Posted after both branches, including when the insert or the copy failed and only a
        // toast was shown.
        EventDispatcher.getDefault().post(RecordingFinishedEvent())
    }
}
