/*
 * An OkHttp interceptor that writes a text trace of each exchange to `logger`, with the amount of
 * detail set by the mutable `level`. Each call to `intercept` reads `level` once and passes
 * straight through when it is NONE or the URL matches an ignore pattern. Otherwise it logs the
 * request line, headers and body, calls `proceed` and times it, then logs the response line,
 * headers and body. The redaction sets and `loggedUrlPatterns` are read on every request, so
 * changes to them apply to later calls. Bodies are copied into okio buffers rather than consumed,
 * so the caller still receives the full response body.
 */
package com.ixrevan.sns.internal.core.data.network.interceptor

import com.ixrevan.sns.internal.core.common.JsonConfigs
import com.ixrevan.sns.internal.core.common.JsonFactory
import com.ixrevan.sns.internal.util.json.JsonRedactor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import java.io.EOFException
import java.nio.charset.StandardCharsets

/**
 * Requests whose URL partly matches an `ignoredUrlPatterns` entry are not logged at all. Headers
 * whose name matches `ignoredHeaderPatterns` are skipped. `bodyOmitUrlPatterns` replaces bodies
 * with "body skipped", and `omittedMediaTypes` hides bodies of matching content types.
 */
class LoggingInterceptor(
    private val ignoredUrlPatterns: List<Regex> = emptyList(),
    private val ignoredHeaderPatterns: List<Regex> = emptyList(),
    private val bodyOmitUrlPatterns: List<Regex> = emptyList(),
    private val omittedMediaTypes: List<MediaType> = emptyList(),
    private val logger: HttpLogger = NoOpHttpLogger,
) : Interceptor {

    /**
     * This single instance both parses and re-encodes bodies in `redactJson`, so logged JSON
     * follows its formatting rather than the original text.
     */
    private val json = JsonFactory.create(JsonConfigs.default)

    /**
     * Listed query parameters are removed from logged URLs rather than masked, and names are
     * matched exactly and case-sensitively. For example, `?token=a&page=2` with "token" listed is
     * logged as `?page=2`.
     */
    val redactedQueryNames: LinkedHashSet<String> = LinkedHashSet()

    val redactedHeaderNames: LinkedHashSet<String> = LinkedHashSet()

    /**
     * These keys are handed to `JsonRedactor` as paths. When the set is empty, JSON bodies are
     * logged unchanged and never parsed.
     */
    val redactedJsonKeys: LinkedHashSet<String> = LinkedHashSet()

    /**
     * A URL with a partial match against any of these patterns has both its request and response
     * body logged as the mask only.
     */
    val loggedUrlPatterns: LinkedHashSet<Regex> = LinkedHashSet()

    var level: `HttpLoggingInterceptor$Level` = `HttpLoggingInterceptor$Level`.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        // The property is copied once, so a concurrent change cannot mix two levels within a
        // single exchange.
        val level = level
        val request = chain.request()
        val url = request.url
        val urlValue = url.toString()

        if (level == `HttpLoggingInterceptor$Level`.NONE) {
            return chain.proceed(request)
        }

        // Ignored URLs bypass everything, including the failure line.
        val ignored = ignoredUrlPatterns.any { it.containsMatchIn(urlValue) }
        if (ignored) {
            return chain.proceed(request)
        }

        val requestBody = request.body
        val bodyOmit = bodyOmitUrlPatterns.any { it.containsMatchIn(urlValue) }
        val logUrl = loggedUrlPatterns.any { it.containsMatchIn(urlValue) }

        // HEADERS and BODY both log headers. BASIC logs only the two summary lines, and these then
        // carry the body sizes.
        val logHeaders = level == `HttpLoggingInterceptor$Level`.HEADERS || level == `HttpLoggingInterceptor$Level`.BODY
        val logBody = level == `HttpLoggingInterceptor$Level`.BODY

        // At BASIC, `logRequest` returns immediately, so only the request line is written.
        logRequestLine(chain, url, logHeaders, requestBody)
        logRequest(request = request, logHeaders = logHeaders, logBody = logBody, bodyOmit = bodyOmit, redact = logUrl)

        val startNs = System.nanoTime()
        val response: Response
        // The exception is logged and rethrown unchanged, so the caller sees the same failure.
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            logger.log("<-- HTTP FAILED: $e")
            throw e
        }

        val headers = response.headers
        // The integer division truncates, so 1,999,999 ns is reported as 1 ms. The span covers
        // only `proceed`, not the request logging before it.
        val tookMs = (System.nanoTime() - startNs) / 1000000L

        logResponseLine(response = response, logHeaders = logHeaders, tookMs = tookMs)

        if (logHeaders) {
            for (index in 0 until headers.size) {
                logHeader(headers, index)
            }

            if (!logBody || !response.hasBody()) {
                logger.log("<-- END HTTP")
            } else if (bodyOmit) {
                logger.log("<-- END HTTP (body skipped)")
            } else {
                // Only an absent, identity or gzip encoding can be turned into readable text. Any
                // other encoding is noted as omitted.
                val encoding = headers["Content-Encoding"]
                if (encoding == null || "identity".equals(encoding, ignoreCase = true) || "gzip".equals(encoding, ignoreCase = true)) {
                    logResponseBody(response, headers, logUrl)
                } else {
                    logger.log("<-- END HTTP (encoded body omitted)")
                }
            }
        }
        return response
    }

    private fun logRequest(
        request: Request,
        logHeaders: Boolean,
        logBody: Boolean,
        bodyOmit: Boolean,
        redact: Boolean,
    ) {
        if (!logHeaders) {
            return
        }
        val headers = request.headers
        val method = request.method
        val requestBody = request.body
        // These lines come from the body itself and are printed only when the request headers do
        // not already contain them.
        if (requestBody != null) {
            logRequestBodyHeaders(requestBody, headers)
        }
        for (index in 0 until headers.size) {
            logHeader(headers, index)
        }
        if (!logBody || requestBody == null) {
            logger.log("--> END $method")
        } else if (bodyOmit) {
            logger.log("--> END $method (body skipped)")
        } else {
            val encoding = request.headers["Content-Encoding"]
            if (encoding == null || "identity".equals(encoding, ignoreCase = true) || "gzip".equals(encoding, ignoreCase = true)) {
                // Duplex and one-shot bodies can only be written once. Copying them into a buffer
                // here would use up what the network needs.
                if (requestBody.isDuplex()) {
                    logger.log("--> END $method (duplex request body omitted)")
                } else if (requestBody.isOneShot()) {
                    logger.log("--> END $method (one-shot body omitted)")
                } else {
                    logRequestBody(requestBody, method, redact)
                }
            } else {
                logger.log("--> END $method (encoded body omitted)")
            }
        }
    }

    private fun logRequestBodyHeaders(requestBody: RequestBody, headers: Headers) {
        val contentType = requestBody.contentType()
        if (contentType != null && headers["Content-Type"] == null) {
            logger.log("Content-Type: $contentType")
        }
        // A length of -1 means unknown, so no line is printed for it.
        if (requestBody.contentLength() != -1L && headers["Content-Length"] == null) {
            logger.log("Content-Length: ${requestBody.contentLength()}")
        }
    }

    private fun logRequestBody(requestBody: RequestBody, method: String, redact: Boolean) {
        val contentType = requestBody.contentType()
        // The blank line separates the headers from the body. The checks run in a fixed order: an
        // omitted media type wins over redaction, and redaction wins over reading the body.
        logger.log("")
        if (isOmittedMediaType(contentType)) {
            val contentLength = requestBody.contentLength()
            logger.log("--> END $method ($contentType $contentLength-byte body omitted)")
        } else if (redact) {
            logger.log("██")
            logger.log("--> END $method (${requestBody.contentLength()}-byte body)")
        } else {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            // The charset comes from the Content-Type parameter, with UTF-8 as the fallback.
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val isPlainText = buffer.isPlainText()
            if (isPlainText) {
                val bodyText = buffer.readString(charset)
                val content = when {
                    // Only exactly application/json is redacted. A subtype such as "problem+json"
                    // is logged as raw text.
                    contentType != null && contentType.type == "application" && contentType.subtype == "json" -> bodyText.redactJson()
                    else -> bodyText
                }
                logger.log(content)
                logger.log("--> END $method (${requestBody.contentLength()}-byte body)")
            } else {
                logger.log("--> END $method (binary ${requestBody.contentLength()}-byte body omitted)")
            }
        }
    }

    private fun logRequestLine(chain: Interceptor.Chain, url: HttpUrl, logHeaders: Boolean, requestBody: RequestBody?) {
        val request = chain.request()
        val connection = chain.connection()
        val redactedUrl = url.redactQueries()
        var requestStartMessage = "--> ${request.method} $redactedUrl"
        // A protocol is shown only when the chain exposes a connection. The byte count appears
        // only at BASIC, because at higher levels the Content-Length line already shows it.
        if (connection != null) {
            requestStartMessage += " ${connection.protocol()}"
        }
        if (!logHeaders && requestBody != null) {
            requestStartMessage += " (${requestBody.contentLength()}-byte body)"
        }
        logger.log(requestStartMessage)
    }

    private fun logResponseLine(response: Response, logHeaders: Boolean, tookMs: Long) {
        val responseBody = response.body
        val message = response.message
        val bodySize = responseBody?.contentLength() ?: 0L
        val responseMessage = if (message.isEmpty()) "" else " $message"
        val responseSizeText = if (bodySize != -1L) "$bodySize-byte" else "unknown-length"
        val bodyInfo = if (!logHeaders) ", $responseSizeText body" else ""
        val url = response.request.url.redactQueries()
        logger.log("<-- ${response.code}$responseMessage $url (${tookMs}ms$bodyInfo)")
    }

    private fun HttpUrl.redactQueries(): HttpUrl {
        // The removal works on a new builder, so the URL of the real request is left untouched.
        val builder = newBuilder()
        queryParameterNames.forEach { name ->
            if (redactedQueryNames.contains(name)) {
                builder.removeAllQueryParameters(name)
            }
        }
        return builder.build()
    }

    /** Whether the response may carry a body, judged by method, status code and length headers. */
    private fun Response.hasBody(): Boolean {
        // HEAD never has a body, and any status outside 1xx, 204 and 304 does. For the remaining
        // statuses, a body is assumed only if Content-Length parses to a number or the transfer is
        // chunked. A 304 with neither header therefore returns false.
        if (request.method == "HEAD") {
            return false
        }
        val responseCode = code
        if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
            return true
        }
        val contentLength = headers["Content-Length"]?.let {
            try {
                it.toLong()
            } catch (_: NumberFormatException) {
                -1L
            }
        } ?: -1L
        return contentLength != -1L || "chunked".equals(headers["Transfer-Encoding"], ignoreCase = true)
    }

    private fun isOmittedMediaType(contentType: MediaType?): Boolean {
        if (contentType == null) return false
        contentType.let {
            if (omittedMediaTypes.any { omittedType -> it.type == omittedType.type && omittedType.subtype == "*" }) {
                return true
            }
            if (omittedMediaTypes.any { omittedType -> it.type == omittedType.type && it.subtype == omittedType.subtype }) {
                return true
            }
        }
        return false
    }

    private fun logResponseBody(response: Response, headers: Headers, redact: Boolean) {
        val responseBody = response.body
        val bodySize = responseBody?.contentLength()
        val source = responseBody?.source()
        // This buffers the whole body into the source's buffer without consuming it, so the caller
        // can still read all of it afterwards.
        source?.request(Long.MAX_VALUE)
        val buffer = when {
            "gzip".equals(headers["Content-Encoding"], ignoreCase = true) && source != null -> {
                // The compressed size is recorded first. The buffer is then cloned and
                // decompressed, so the source keeps the gzip bytes the caller expects.
                val gzippedLength = source.buffer.size
                GzipSource(source.buffer.clone()).use { gzippedResponseBody ->
                    Buffer().apply { writeAll(gzippedResponseBody) } to gzippedLength
                }
            }
            source != null -> source.buffer to null
            else -> null to null
        }
        val (responseBuffer, gzippedLength) = buffer
        val contentType = responseBody?.contentType()
        val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        if (responseBuffer == null) {
            logger.log("")
            logger.log("<-- END HTTP (null body)")
            return
        } else if (!responseBuffer.isPlainText()) {
            logger.log("")
            logger.log("<-- END HTTP (binary ${responseBuffer.size}-byte body omitted)")
            return
        } else if (isOmittedMediaType(contentType)) {
            logger.log("")
            val contentLength = responseBuffer.size
            logger.log("<-- END HTTP ($contentType $contentLength-byte body omitted)")
            return
        } else if (bodySize != 0L) {
            logger.log("")
            val content = if (redact) {
                "██"
            } else {
                // Reading a clone leaves the shared buffer full for the caller.
                val rawText = responseBuffer.clone().readString(charset)
                when {
                    contentType != null && contentType.type == "application" && contentType.subtype == "json" -> rawText.redactJson()
                    else -> rawText
                }
            }
            logger.log(content)
        }
        val bodySizeInfo = responseBuffer.size
        if (gzippedLength != null) {
            // For gzip, both the decompressed and the compressed byte counts are reported.
            logger.log("<-- END HTTP ($bodySizeInfo-byte, $gzippedLength-gzipped-byte body)")
        } else {
            logger.log("<-- END HTTP ($bodySizeInfo-byte body)")
        }
    }

    private fun logHeader(headers: Headers, index: Int) {
        val name = headers.name(index)
        // A partial regex match on the name is enough to drop the whole header line.
        if (ignoredHeaderPatterns.any { it.containsMatchIn(name) }) return
        // Only the value is masked. Header names are case-insensitive, so the lookup is too.
        val value = if (redactedHeaderNames.any { it.equals(name, ignoreCase = true) }) "██" else headers.value(index)
        logger.log("$name: $value")
    }

    private fun Buffer.isPlainText(): Boolean {
        return try {
            val prefix = Buffer()
            // At most the first 64 bytes and 16 code points are sampled. Any control character
            // other than whitespace marks the data as binary.
            val byteCount = if (size <= 64L) size else 64L
            copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (_: EOFException) {
            // A multibyte UTF-8 sequence cut off at the end of the sample throws here, and the
            // body is then treated as binary.
            false
        }
    }

    private fun String.redactJson(): String {
        if (redactedJsonKeys.isEmpty()) return this
        // The body is parsed, redacted from the root path "" and re-encoded. Text that is not
        // valid JSON is returned unchanged.
        return try {
            json.encodeToString(
                JsonElement.serializer(),
                JsonRedactor.redact(
                    json = json.decodeFromString(JsonElement.serializer(), this),
                    redactJsonPaths = redactedJsonKeys,
                    baseJsonPath = "",
                ),
            )
        } catch (_: SerializationException) {
            this
        }
    }

}
