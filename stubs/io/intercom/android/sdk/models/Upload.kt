// Stand-in for the messenger SDK's Upload model: the API server's answer to an attachment upload.
package io.intercom.android.sdk.models

class Upload(val id: String) {
    /** Gson fills the builder from the answer. */
    class Builder {
        var id: String? = null

        fun build() = Upload(id ?: "")
    }
}
