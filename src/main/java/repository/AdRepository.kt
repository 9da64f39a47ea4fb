/*
 * asFlow makes one blocking OkHttp call on the IO dispatcher each time the flow is collected and
 * emits exactly one result. Any Exception from the request or from decoding arrives as
 * ReportFailure instead of being thrown to the collector.
 */
package repository

import app.result.ReportFailure
import app.result.ReportResult
import app.result.ReportSuccess
import config.AdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The backend at baseUrl + path: a request object is POSTed there as JSON; Unit fetches the ad config.
 */
class AdRepository(private val baseUrl: String, private val path: String) {

    fun asFlow(params: Any): Flow<ReportResult> = flow {
        emit(try { ReportSuccess(send(params)) } catch (e: Exception) { ReportFailure(e) })
    }.flowOn(Dispatchers.IO)

    private fun send(params: Any): Any {
        val request = Request.Builder().url(baseUrl + path)
        // With Unit the builder keeps OkHttp's default GET. Any other object is encoded with a
        // serializer looked up from its runtime class, so a class that is not serializable makes
        // the flow emit ReportFailure.
        if (params != Unit) request.post(Json.encodeToString(serializer(params.javaClass), params).toRequestBody(JSON))
        client.newCall(request.build()).execute().use {
            // Any non-2xx status becomes an IOException; for example, a 404 reaches the collector
            // as ReportFailure with the message HTTP 404.
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            val body = it.body!!.string()
            return if (params == Unit) Json.decodeFromString(AdConfig.serializer(), body) else body
        }
    }

    companion object {
        private val client = OkHttpClient()
        private val JSON = "application/json".toMediaType()
    }
}
