// Stand-in for the attribution SDK's invite link generator, as a type with its listener.
package com.appsflyer.share

class LinkGenerator {
    interface ResponseListener {
        fun onResponse(link: String)
        fun onResponseError(error: String)
    }
}
