package listeners

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import kotlin.jvm.internal.o_2

class ScanCompletedListener(val context: Context) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (uri != null) o_2.m0(context, 2131886587, 0)
    }
}
