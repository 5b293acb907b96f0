package com.ixrevan.sns.internal.core.data.network.interceptor

/** Where [LoggingInterceptor] writes its lines, one call a line. */
fun interface HttpLogger {
    fun log(message: String)
}

/** The default logger: drops every line. */
object NoOpHttpLogger : HttpLogger {
    override fun log(message: String) = Unit
}
