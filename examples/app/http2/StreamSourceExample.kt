/*
 * Reads a MultiplexedStream's source while a second thread feeds it three payloads, and prints
 * each frame that reading makes the stream write to the peer buffer. The writer locks on the
 * stream and calls notifyAll after each write. It marks the source finished on the last payload,
 * which is what lets read return -1 and end the loop.
 */
package app.http2

import okio.Buffer
import org.junit.Test
import kotlin.concurrent.thread

class StreamSourceExample {
    @Test
    fun run() {
        val peer = Buffer()
        val stream = MultiplexedStream(1, MultiplexedConnection(peer, Settings(16)))
        thread {
            for (payload in listOf("multiplexed ", "frames read ", "through StreamSource")) {
                Thread.sleep(50)
                println("peer sent DATA \"$payload\"")
                synchronized(stream) {
                    stream.source.readBuffer.writeUtf8(payload)
                    stream.source.finished = payload.endsWith("Source")
                    (stream as Object).notifyAll()
                }
            }
        }
        val chunk = Buffer()
        while (stream.source.read(chunk, 7) != -1L) {
            println("read \"${chunk.readUtf8()}\"")
            while (!peer.exhausted()) {
                // The three skipped bytes are the HTTP/2 frame length; type, flags and stream id
                // follow, then the 4-byte window increment.
                peer.skip(3)
                println("peer got frame type ${peer.readByte()} flags ${peer.readByte()} stream ${peer.readInt()} WINDOW_UPDATE +${peer.readInt()}")
            }
        }
        println("end of stream")
    }
}
