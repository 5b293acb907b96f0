// Stand-in for the messenger SDK's GIF search answer (what the API server sends): each result is a GIF image block.
package io.intercom.android.sdk.models

import io.intercom.android.sdk.blocks.lib.models.Block

class GifResponse(val results: List<Block> = emptyList())
