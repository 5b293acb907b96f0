// Stand-in for the attribution SDK's plugin bridge handler, as far as the merged lambdas name it:
// the static bodies of three of its lambdas (its own shipped names), not rebuilt here.
package com.appsflyer.pluginbridge.handler

import com.appsflyer.pluginbridge.model.LogEventRequest
import com.appsflyer.pluginbridge.model.RpcResponse
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.attribution.AppsFlyerRequestListener
import java.util.concurrent.CountDownLatch

class AppsFlyerRpcHandler {
    companion object {
        @JvmStatic fun g(holder: Any?, latch: CountDownLatch, response: RpcResponse): Any? = null
        @JvmStatic fun b(handler: AppsFlyerRpcHandler, request: LogEventRequest, listener: AppsFlyerRequestListener): Any? = null
        @JvmStatic fun a(generator: LinkGenerator, handler: AppsFlyerRpcHandler, listener: LinkGenerator.ResponseListener): Any? = null
    }
}
