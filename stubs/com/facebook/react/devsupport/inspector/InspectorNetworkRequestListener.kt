// Stand-in for React Native's InspectorNetworkRequestListener: where a request's response goes for
// the debugger's network panel. No debugger connects here; the host hands one in.
package com.facebook.react.devsupport.inspector

interface InspectorNetworkRequestListener {
    fun onHeaders(status: Int, headers: Map<String, String>)

    fun onData(data: String)

    fun onError(message: String?)

    fun onCompletion()
}
