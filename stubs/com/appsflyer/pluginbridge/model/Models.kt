// Stand-ins for the attribution SDK's plugin bridge models, as types only.
package com.appsflyer.pluginbridge.model

class LogEventRequest

class RpcResponse
