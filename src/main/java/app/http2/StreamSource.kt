/*
 * Serves a multiplexed stream's incoming bytes to callers as an okio Source, reading from
 * readBuffer under the stream's monitor. When the buffer is empty, read waits and loops until data
 * arrives, the stream finishes, or an error code is set. Each successful read adds to the stream's
 * read counters and may schedule a window update; the bytes are then credited to the connection
 * window after the lock is released. close discards unread bytes, returns them to the connection
 * window and asks the stream to cancel itself if needed.
 */
package app.http2

import okhttp3.Headers
import okio.Buffer
import okio.Source
import okio.Timeout
import java.io.IOException
import kotlin.math.min

class StreamSource(
    val stream: MultiplexedStream,
    val byteLimit: Long,
    finished: Boolean
) : Source {
    /**
     * Once true, an empty buffer makes read return -1 instead of waiting, and a later error code
     * is no longer reported.
     */
    var finished: Boolean
    var trailers: Headers? = null

    val receiveBuffer = Buffer()

    // The buffer for data returned via read().
    val readBuffer = Buffer()
    var closed = false

    init {
        this.finished = finished
    }

    /**
     * Returns at most byteCount bytes from readBuffer, or -1 when the stream is finished or
     * errored and nothing is buffered.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        while (true) {
            var tryAgain = false
            var disconnectedException: IOException? = null
            var bytesRead = -1L
            // Every check and update of shared stream state happens inside this block, and the
            // read timeout covers only this locked part.
            synchronized(stream) {
                stream.readTimeout.enter()
                try {
                    // If the stream has errored, report the error to the user
                    // once buffered data is read, unless reading is finished.
                    if (stream.errorCode != null && !finished) {
                        disconnectedException =
                            stream.errorException ?: StreamResetException(stream.errorCode!!)
                    } else {
                        disconnectedException = null
                    }
                    if (closed) {
                        throw IOException("stream closed")
                    }
                    // Buffered data is still handed out while an error is pending, so the error
                    // surfaces only after the buffer drains.
                    if (readBuffer.size > 0L) {
                        bytesRead = readBuffer.read(
                            sink,
                            min(byteCount, readBuffer.size)
                        )
                        stream.readBytesTotal += bytesRead
                        // For example, with an initial window of 65535 the threshold is 32767, so
                        // once 40000 read bytes are unacknowledged a window update of 40000 is
                        // queued and the acknowledged count catches up.
                        val windowUpdateThreshold =
                            stream.readBytesTotal - stream.readBytesAcknowledged
                        if (disconnectedException == null
                            && windowUpdateThreshold >= stream.connection.settings.initialWindowSize() / 2
                        ) {
                            stream.connection.writeWindowUpdateLater(
                                stream.id, windowUpdateThreshold
                            )
                            stream.readBytesAcknowledged = stream.readBytesTotal
                        }
                    } else {
                        bytesRead = -1L
                        if (!finished && disconnectedException == null) {
                            // Blocks on the stream, then loops back to re-check closed, error and
                            // buffer state.
                            stream.waitForIo()
                            tryAgain = true
                        }
                    }
                } finally {
                    stream.readTimeout.exitAndThrowIfTimedOut()
                }
            }
            if (tryAgain) {
                continue
            }
            if (bytesRead != -1L) {
                // Credit the read bytes to the connection window outside the stream lock.
                stream.connection.updateConnectionFlowControl(bytesRead)
                return bytesRead
            }
            // Reached only with an empty buffer, so a pending error is thrown here rather than
            // reported as a clean end of stream.
            disconnectedException?.let { throw it }
            return -1L
        }
    }

    override fun close() {
        val bytesDiscarded: Long
        synchronized(stream) {
            closed = true
            bytesDiscarded = readBuffer.size
            readBuffer.clear()
            (stream as Object).notifyAll()
        }
        if (bytesDiscarded > 0) {
            // Return the discarded bytes to the connection.
            stream.connection.updateConnectionFlowControl(bytesDiscarded)
        }
        stream.cancelStreamIfNecessary()
    }

    override fun timeout(): Timeout {
        return stream.readTimeout
    }
}
