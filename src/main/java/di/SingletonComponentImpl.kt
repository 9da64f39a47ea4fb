/*
 * Application-wide object graph. It holds one preferences DataStore on the file "settings" inside
 * ConfigStoreImpl, three AdRepository instances that share baseUrl but use different paths, and a
 * ConsentRepository that reads the same store.
 */
package di

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.data.ConfigStoreImpl
import repository.AdRepository
import repository.ConsentRepository

class SingletonComponentImpl(val application: Application, baseUrl: String) {
    /**
     * DataStore allows only one active instance per file, so a second SingletonComponentImpl in
     * the same process would open "settings" twice.
     */
    val configStore = ConfigStoreImpl(PreferenceDataStoreFactory.create { application.preferencesDataStoreFile("settings") })
    val csjAdNetwork = AdRepository(baseUrl, "report/ad")
    val gdtAdNetwork = AdRepository(baseUrl, "report/ecpm")
    val secondaryAdNetwork = AdRepository(baseUrl, "ad/config")
    val consentRepository = ConsentRepository(configStore)
}
