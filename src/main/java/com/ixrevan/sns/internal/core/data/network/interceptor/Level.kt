package com.ixrevan.sns.internal.core.data.network.interceptor

/**
 * Describes the log level of a [LoggingInterceptor].
 */
enum class `HttpLoggingInterceptor$Level` {
    /** No logs. */
    NONE,

    /**
     * Logs request and response lines.
     */
    BASIC,

    /**
     * Logs request and response lines and their respective headers.
     */
    HEADERS,

    /**
     * Logs request and response lines and their respective headers and bodies (if present).
     */
    BODY
}
