/*
 * Application whose lazily built component uses the backend.url system property, else the
 * backend_url string resource.
 */
package com.lvxingetch.luyj

import android.app.Application
import di.SingletonComponentImpl

class App : Application() {
    val singletonComponent by lazy {
        SingletonComponentImpl(this, System.getProperty("backend.url") ?: getString(R.string.backend_url))
    }
}
