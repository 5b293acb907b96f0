// Stand-ins for the messenger SDK's small parcelable models, with the constructors their creators
// (ParcelCreatorDispatch) call. `j` and `k` are the SDK's minified models built from a parcel;
// nothing here says which models they are, so they keep those names and read nothing.
package io.intercom.android.sdk.models

import android.os.Parcel

class Metadata(val first: String?, val second: String?, val timestamp: Long?, val extra: Any?) {
    /** Kotlin's default-argument constructor as Java calls it: bit 3 of [defaults] leaves out [extra]. */
    constructor(first: String?, second: String?, timestamp: Long?, extra: Any?, defaults: Int) :
        this(first, second, timestamp, if (defaults and 8 != 0) null else extra)
}

class Reaction(val index: Int, val imageUrl: String?)

class ReplyOption(val text: String?, val uuid: String?)

class SocialAccount(val provider: String?, val profileUrl: String?)

class Source(val type: String?, val id: String?, val title: String?, val url: String?)

class j(parcel: Parcel) {
    /** Its key in the conversation screen's map; the parcel's format is not rebuilt, so none. */
    @JvmField val n: Any? = null
}

class k(parcel: Parcel)
