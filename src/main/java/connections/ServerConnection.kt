/*
 * Opens a TLS socket to host and port and completes the handshake eagerly, storing it in
 * handshake. It then passes the value from BoundAction kind -1, cast to a certificate list, to the
 * pinner before returning the socket.
 */
package connections

import app.ui.actions.BoundAction
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.Handshake.Companion.handshake
import java.security.cert.Certificate
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class ServerConnection(val host: String, val port: Int, private val pinner: CertificatePinner) {
    var handshake: Handshake? = null

    @Suppress("UNCHECKED_CAST")
    fun connect(factory: SSLSocketFactory): SSLSocket {
        val socket = factory.createSocket(host, port) as SSLSocket
        socket.startHandshake()
        // This is stored before the pin check, so handshake is set even when the check rejects the
        // connection.
        handshake = socket.session.handshake()
        // CertificatePinner.check throws SSLPeerUnverifiedException when no pin for host matches,
        // so connect only returns sockets that passed.
        pinner.check(host, BoundAction(this, -1)() as List<Certificate>)
        return socket
    }
}
