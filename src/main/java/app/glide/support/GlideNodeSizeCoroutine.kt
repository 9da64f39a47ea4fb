/*
 * A suspending block launched for a GlideNode by ActionLambda kind 0. It clears the node's
 * placeholder and drawable position-and-size values, then throws if resolvableGlideSize was never
 * set.
 */
package app.glide.support

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.GlideNode
import kotlinx.coroutines.CoroutineScope

class GlideNodeSizeCoroutine(
    val node: GlideNode,
    val requestBuilder: RequestBuilder<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        node.placeholderPositionAndSize = null
        node.drawablePositionAndSize = null

        if (node.resolvableGlideSize == null) throw UninitializedPropertyAccessException("lateinit property resolvableGlideSize has not been initialized")
    }
}
