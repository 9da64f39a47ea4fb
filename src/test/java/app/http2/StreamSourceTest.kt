/*
 * Exercises the read side of one multiplexed stream. Test helpers push bytes into the source's
 * buffer while holding the stream's monitor, and a reader blocks on that monitor until data, an
 * end flag or an error arrives. Frames the source writes back, such as credit or cancel frames,
 * collect in the peer buffer and are compared as hex. Each test builds a fresh stream 3 on a
 * connection that writes into that buffer.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class StreamSourceTest {
    private val peer = Buffer()
    private val stream = MultiplexedStream(3, MultiplexedConnection(peer, Settings(10)))
    private val source = stream.source

    /**
     * Mirrors what the connection does when data arrives: append, set the end flag and wake every
     * reader waiting on the stream's monitor. Without notifyAll a blocked read would stay blocked.
     * Holding the lock means a reader never sees the bytes without the matching flag.
     */
    private fun receive(data: String, finish: Boolean = false) = synchronized(stream) {
        source.readBuffer.writeUtf8(data)
        source.finished = finish
        (stream as Object).notifyAll()
    }

    /**
     * Hex of a frame with a 4-byte payload. The 24-bit length 4 is written as short 0 then byte 4,
     * followed by the type, zero flags, the stream id and then the 32-bit value. For example,
     * frame(8, 3, 6) is type 8 on stream 3 carrying 6.
     */
    private fun frame(type: Int, id: Int, value: Int) =
        Buffer().writeShort(0).writeByte(4).writeByte(type).writeByte(0).writeInt(id).writeInt(value).readByteString().hex()

    /**
     * Reads at most count bytes into a fresh buffer and returns them as text, so a short read
     * shows up as a shorter string.
     */
    private fun read(count: Long) = Buffer().also { source.read(it, count) }.readUtf8()

    @Test
    fun readerBlocksUntilBytesThenReadsToEnd() {
        // The sleep lets the first read block before anything arrives; the bytes and the end flag
        // then land together.
        thread { Thread.sleep(100); receive("hello", finish = true) }
        assertEquals("hel", read(3))
        // Asking for 8 returns only the 2 bytes left rather than waiting for more.
        assertEquals("lo", read(8))
        // An empty buffer plus the end flag gives -1.
        assertEquals(-1L, source.read(Buffer(), 8))
        assertThrows(IllegalArgumentException::class.java) { source.read(Buffer(), -1) }
    }

    @Test
    fun errorIsThrownOnlyAfterDrainAndNeverOnceFinished() {
        receive("ab")
        // The error arrives while two bytes are still buffered, and those bytes are delivered
        // first.
        stream.errorCode = ErrorCode.PROTOCOL_ERROR
        assertEquals("ab", read(8))
        // Only once the buffer is empty does the stored error code surface, carried in the
        // exception.
        val e = assertThrows(StreamResetException::class.java) { source.read(Buffer(), 8) }
        assertEquals(ErrorCode.PROTOCOL_ERROR, e.errorCode)
        // Once the end flag is set, the same error no longer throws and the read reports end of
        // stream.
        source.finished = true
        assertEquals(-1L, source.read(Buffer(), 8))
    }

    @Test
    fun windowUpdateOnceHalfTheWindowIsUnacknowledged() {
        // Nine bytes arrive, and credit is returned only as reads consume them.
        receive("abcdefghi")
        read(4)
        // With 4 bytes read the count is still below the threshold, so nothing is written.
        assertEquals(0L, peer.size)
        read(2)
        // After 6 bytes in total, credit of 6 goes out twice: first for stream 3, then for the
        // connection (id 0).
        assertEquals(frame(8, 3, 6) + frame(8, 0, 6), peer.readByteString().hex())
        read(3)
        // The count restarted at zero, and 3 more bytes are again below the threshold.
        assertEquals(0L, peer.size)
    }

    @Test
    fun closeCreditsDiscardedBytesCancelsAndFailsBlockedReader() {
        receive("abcdef")
        source.close()
        // Closing with 6 unread bytes returns their credit on the connection only, then sends a
        // type-3 frame on stream 3 with the CANCEL code.
        assertEquals(frame(8, 0, 6) + frame(3, 3, ErrorCode.CANCEL.httpCode), peer.readByteString().hex())
        // A second stream on the same connection has received nothing, so its reader stays stuck
        // until close wakes it.
        val blocked = MultiplexedStream(5, stream.connection).source
        thread { Thread.sleep(100); blocked.close() }
        assertEquals("stream closed", assertThrows(IOException::class.java) { blocked.read(Buffer(), 1) }.message)
    }

    @Test
    fun readTimesOutAndCancelsTheStream() {
        // The source's timeout object is the stream's readTimeout, so configuring one configures
        // the other.
        assertSame(stream.readTimeout, source.timeout())
        source.timeout().timeout(100, TimeUnit.MILLISECONDS)
        // With no data, the read gives up after 100 ms.
        assertThrows(SocketTimeoutException::class.java) { source.read(Buffer(), 1) }
        // The timeout also cancels the stream, sending the same type-3 CANCEL frame as close.
        assertEquals(frame(3, 3, ErrorCode.CANCEL.httpCode), peer.readByteString().hex())
    }
}
