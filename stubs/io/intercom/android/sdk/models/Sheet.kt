// Stand-in for the messenger SDK's Sheet model (what the API server sends for a sheet).
package io.intercom.android.sdk.models

class Sheet(builder: Builder) {
    val content: String? = builder.content

    class Builder(val content: String? = null)
}
