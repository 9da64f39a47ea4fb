/*
 * Checks two library-level helpers: the descriptors produced for polymorphic and parameterised
 * types, and ServerConnection's certificate pinning against a local TLS server. The pinning test
 * passes only if its last connect throws SSLPeerUnverifiedException.
 */
package app.ui.actions

import descriptors.buildTypeDescriptor
import connections.ServerConnection
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.StructureKind
import okhttp3.CertificatePinner
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import serializers.PolymorphicTypeSerializer
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

/**
 * Marker interface used as the polymorphic base in the descriptor test.
 */
interface Shape

class LibraryKindsTest {
    @Test
    fun descriptors() {
        val serializer = PolymorphicTypeSerializer(Shape::class)
        assertEquals("kotlinx.serialization.Polymorphic<Shape>", serializer.descriptor.serialName)
        // Polymorphic values are described as two elements, type then value.
        assertEquals(listOf("type", "value"), List(2) { serializer.descriptor.getElementName(it) })
        // Returns the hash of a LIST-kind descriptor named Box whose single type parameter is p's
        // descriptor.
        fun box(p: kotlinx.serialization.KSerializer<*>) = buildTypeDescriptor("Box", StructureKind.LIST, arrayOf(p.descriptor), BoundFunction(0, 0)).hashCode()
        assertEquals(box(Int.serializer()), box(Int.serializer()))
        // The type parameter takes part in the hash.
        assertNotEquals(box(Int.serializer()), box(String.serializer()))
    }

    @Test(expected = SSLPeerUnverifiedException::class)
    fun serverConnectionChecksPeerCertificatePins() {
        val held = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        // Port 0 lets the system choose a free port, and the server presents the held certificate.
        val server = HandshakeCertificates.Builder().heldCertificate(held).build().sslContext().serverSocketFactory.createServerSocket(0)
        // Accepts forever on a daemon thread and runs each handshake on its own thread, so one
        // handshake never holds up the next accept and the loop does not keep the JVM alive.
        thread(isDaemon = true) { while (true) (server.accept() as SSLSocket).let { thread { it.startHandshake() } } }
        // The client trusts the held certificate, so only pinning can reject the server.
        val client = HandshakeCertificates.Builder().addTrustedCertificate(held.certificate).build().sslSocketFactory()
        fun pinner(pin: String) = CertificatePinner.Builder().add("localhost", pin).build()
        val connection = ServerConnection("localhost", server.localPort, pinner(CertificatePinner.pin(held.certificate)))
        // The pin matches the served certificate, so this handshake succeeds.
        connection.connect(client).close()
        // Kind -1 on the connection returns the peer certificates it saw.
        assertEquals(listOf(held.certificate), BoundAction(connection, -1)())
        // Pinned to a freshly generated certificate, the served chain no longer matches, and
        // connect throws the expected exception.
        ServerConnection("localhost", server.localPort, pinner(CertificatePinner.pin(HeldCertificate.Builder().build().certificate))).connect(client)
    }
}
