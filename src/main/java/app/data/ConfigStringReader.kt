/*
 * Maps each Preferences snapshot from the wrapped flow to the CONFIG string, emitting null while
 * none is stored; kind is not kept.
 */
package app.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// kind 0 reads the stored config JSON
class ConfigStringReader(private val flow: Flow<Preferences>, kind: Int) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) =
        flow.collect { collector.emit(it[ConfigStoreImpl.CONFIG]) }
}
