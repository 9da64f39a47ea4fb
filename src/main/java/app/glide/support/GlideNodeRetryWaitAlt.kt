/*
 * A suspending block that holds a GlideNode; invoking it returns at once and leaves the node
 * unchanged.
 */
package app.glide.support

import com.bumptech.glide.integration.compose.GlideNode
import kotlinx.coroutines.CoroutineScope

class GlideNodeRetryWaitAlt(val node: GlideNode) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
