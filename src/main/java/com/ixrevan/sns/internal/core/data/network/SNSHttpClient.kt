package com.ixrevan.sns.internal.core.data.network

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ixrevan.sns.internal.core.common.JsonConfigs
import com.ixrevan.sns.internal.core.common.JsonFactory
import com.ixrevan.sns.internal.core.data.network.interceptor.`HttpLoggingInterceptor$Level`
import com.ixrevan.sns.internal.core.data.network.interceptor.LoggingInterceptor
import kotlinx.serialization.json.JsonElement
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The SDK's HTTP client: one OkHttpClient for the SDK's calls, each exchange logged through
 * [LoggingInterceptor] to logcat under [LOG_TAG]. The server address is the system property
 * [BASE_URL_PROPERTY], read on each call; unset, it is a server on this machine.
 */
object SNSHttpClient {
    const val BASE_URL_PROPERTY = "sns.baseUrl"
    const val LOG_TAG = "SNSHttp"
    private const val DEFAULT_BASE_URL = "http://localhost:8080/"
    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val json = JsonFactory.create(JsonConfigs.default)

    val loggingInterceptor = LoggingInterceptor(logger = { Log.d(LOG_TAG, it) }).apply {
        level = `HttpLoggingInterceptor$Level`.BASIC
    }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()
    }

    /**
     * POSTs [body] to [path] under the server address. [callback] runs on the main thread with the
     * response text, or the failure (an IOException, also for a non-2xx answer).
     */
    fun postJson(path: String, body: JsonElement, callback: (Result<String>) -> Unit): Call {
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
        val request = Request.Builder()
            .url(baseUrl.toHttpUrl().resolve(path)!!)
            .post(json.encodeToString(JsonElement.serializer(), body).toRequestBody(jsonType))
            .build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post { callback(Result.failure(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.use {
                    if (it.isSuccessful) Result.success(it.body?.string().orEmpty())
                    else Result.failure(IOException("HTTP ${it.code}"))
                }
                Handler(Looper.getMainLooper()).post { callback(result) }
            }
        })
        return call
    }
}
