// Stand-in for the attribution SDK's request listener.
package com.appsflyer.share.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()
    fun onError(code: Int, message: String)
}
