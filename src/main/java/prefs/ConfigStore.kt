/*
 * Declares suspending read and write access to a stored agreement flag; the read may return null.
 */
package prefs

interface ConfigStore {
    suspend fun isAgreed(): Boolean?

    suspend fun setAgreed(agreed: Boolean)
}
