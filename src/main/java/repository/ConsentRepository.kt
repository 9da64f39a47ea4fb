/*
 * Wraps each ConfigStore call so that an Exception becomes ReportFailure. A read succeeds with the
 * stored flag, which may be null, and a write succeeds with Unit.
 */
package repository

import app.result.ReportFailure
import app.result.ReportSuccess
import prefs.ConfigStore

/**
 * execute(Unit) reads the stored consent flag, execute(flag) stores it.
 */
class ConsentRepository(private val store: ConfigStore) {
    suspend fun execute(params: Unit) = result { store.isAgreed() }

    suspend fun execute(agreed: Boolean) = result { store.setAgreed(agreed) }

    private inline fun result(block: () -> Any?) =
        try { ReportSuccess(block()) } catch (e: Exception) { ReportFailure(e) }
}
