/*
 * Minimal HTTP/2 stream state and flow control over okhttp's frame writer. The connection counts
 * bytes read across streams and sends a stream-0 window update once half the initial window is
 * unacknowledged. Each stream guards its state with its own monitor: close records the first error
 * code, sends RST_STREAM and wakes threads parked in waitForIo, and the read timeout closes the
 * stream with CANCEL when it fires.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Writer
import okio.AsyncTimeout
import okio.BufferedSink
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException

typealias StreamResetException = okhttp3.internal.http2.StreamResetException

class Settings(private val initialWindowSize: Int = 65535) {
    fun initialWindowSize() = initialWindowSize
}

/** Writes this side's frames to [sink] and keeps the connection-level receive window. */
class MultiplexedConnection(sink: BufferedSink, val settings: Settings = Settings()) {
    private val writer = Http2Writer(sink, true)
    private var readBytesTotal = 0L
    private var readBytesAcknowledged = 0L

    fun writeWindowUpdateLater(streamId: Int, unacknowledgedBytesRead: Long) =
        writer.windowUpdate(streamId, unacknowledgedBytesRead)

    fun writeSynReset(streamId: Int, errorCode: ErrorCode) = writer.rstStream(streamId, errorCode)

    @Synchronized
    fun updateConnectionFlowControl(read: Long) {
        readBytesTotal += read
        val toAck = readBytesTotal - readBytesAcknowledged
        // Integer half of the window: with 65535 the threshold is 32767, so reads of 20000 then
        // 15000 send one update of 35000 on stream 0.
        if (toAck >= settings.initialWindowSize() / 2) {
            writeWindowUpdateLater(0, toAck)
            readBytesAcknowledged += toAck
        }
    }
}

/** One stream of [connection]; its monitor guards the state below and [source]. */
class MultiplexedStream(val id: Int, val connection: MultiplexedConnection) {
    var errorCode: ErrorCode? = null
    var errorException: IOException? = null
    var readBytesTotal = 0L
    var readBytesAcknowledged = 0L
    val readTimeout = StreamTimeout()
    val source = StreamSource(this, connection.settings.initialWindowSize().toLong(), false)

    /**
     * Call only while holding this stream's monitor, as Object.wait requires; an interrupt is
     * re-flagged and rethrown as InterruptedIOException.
     */
    fun waitForIo() {
        try {
            (this as Object).wait()
        } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException()
        }
    }

    fun cancelStreamIfNecessary() {
        val cancel = synchronized(this) { !source.finished && source.closed }
        if (cancel) close(ErrorCode.CANCEL)
    }

    private fun close(code: ErrorCode) {
        synchronized(this) {
            // Only the first code sticks, so close sends at most one RST_STREAM per stream.
            if (errorCode != null) return
            errorCode = code
            connection.writeSynReset(id, code)
            (this as Object).notifyAll()
        }
    }

    inner class StreamTimeout : AsyncTimeout() {
        override fun newTimeoutException(cause: IOException?) = SocketTimeoutException("timeout")

        override fun timedOut() = close(ErrorCode.CANCEL)

        fun exitAndThrowIfTimedOut() {
            if (exit()) throw newTimeoutException(null)
        }
    }
}
