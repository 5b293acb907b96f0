// Stand-in for the messenger SDK's GIF search answer (what the API server sends).
package io.intercom.android.sdk.models

class GifResponse(val results: List<Any?> = emptyList())
