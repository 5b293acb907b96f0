// Stand-in for the messenger SDK's home header model: the expanded header's social accounts.
package io.intercom.android.sdk.models

class Header {
    class Expanded {
        class SocialAccount(val profileUrl: String)
    }
}
