// Stand-in for the messenger SDK's message Block model (a paragraph, list, image ...) and its builder.
package io.intercom.android.sdk.blocks.lib.models

data class Block(val type: String = "paragraph", val text: String? = null, val items: List<String>? = null, val url: String? = null) {
    class Builder(val type: String = "paragraph", val text: String? = null) {
        fun build() = Block(type, text)
    }
}
