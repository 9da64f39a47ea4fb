/*
 * Shows the recording_saved string as a short toast when a media scan finishes with a content Uri.
 * A scan that ends with a null Uri shows nothing.
 */
package listeners

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.widget.Toast
import com.lvxingetch.luyj.R
import extensions.toast

class ScanCompletedListener(val context: Context) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (uri != null) context.toast(R.string.recording_saved, Toast.LENGTH_SHORT)
    }
}
