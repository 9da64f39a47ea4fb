package listeners

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import extensions.toast

class ScanCompletedListener(val context: Context) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (uri != null) context.toast(2131886587, 0)
    }
}
