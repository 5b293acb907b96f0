// Stand-in for the messenger's API server: a small HTTP server on this machine that keeps
// the conversations and attachment uploads sent to it in memory and answers the paths MessengerApi calls.
// Its GIF search looks through the GIF URLs it was started with.
package io.intercom.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Unlike the messenger's hosted API, which is reached over HTTPS and keeps its data, this server
 * speaks plain HTTP on the loopback address, ignores request headers and methods, and holds
 * conversations and uploads only in memory until it stops.
 */
class MessengerApiServer(port: Int, private val gifs: List<String> = emptyList()) {
    private val gson = Gson()
    private val conversations = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    /** The uploaded files' bytes, by upload id. */
    val uploads = ConcurrentHashMap<String, ByteArray>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    val port: Int get() = server.address.port

    fun start() = apply { server.start() }
    fun stop() = server.stop(0)

    private fun now() = System.currentTimeMillis() / 1000

    private fun addConversation(id: String, blocks: Any?, admin: Boolean, uuid: String? = null): MutableMap<String, Any?> {
        val conversation = conversations.getOrPut(id) { mutableMapOf("id" to id, "parts" to mutableListOf<Map<String, Any?>>()) }
        @Suppress("UNCHECKED_CAST")
        val parts = conversation["parts"] as MutableList<Map<String, Any?>>
        parts += mapOf("id" to "$id-${parts.size + 1}", "isAdmin" to admin, "createdAt" to now(), "clientAssignedUuid" to uuid,
            "blocks" to blocks)
        return conversation
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val bytes = exchange.requestBody.readBytes()
        println("${exchange.requestMethod} ${exchange.requestURI.path}")
        if (path == listOf("uploads")) {
            val id = "u${uploads.size + 1}"
            uploads[id] = bytes
            return answer(exchange, mapOf("id" to id))
        }
        val body = bytes.decodeToString()
        val request = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
        val blocks = gson.fromJson(request.getAsJsonArray("blocks"), List::class.java)
        val query = request.get("query")?.asString.orEmpty()
        val uuid = request.get("client_assigned_uuid")?.asString
        val answer: Any? = when {
            // Opening the messenger and starting a conversation both answer with an empty config,
            // and team presence answers with no active admins, where the hosted API sends the
            // workspace's settings and teammates.
            path == listOf("messenger", "open") -> mapOf("config" to emptyMap<String, Any>())
            path == listOf("conversations", "inbox") -> mapOf("conversations" to conversations.values.toList())
            path == listOf("conversations") && body.isNotBlank() -> {
                val conversation = addConversation("c${conversations.size + 1}", blocks, admin = false, uuid = uuid)
                mapOf("conversation" to conversation, "config" to emptyMap<String, Any>())
            }
            path.size == 3 && path[0] == "conversations" && path[2] == "reply" ->
                conversations[path[1]]?.let { addConversation(path[1], blocks, admin = false, uuid = uuid) }
            path.size == 3 && path[0] == "conversations" && path[2] == "attributes" ->
                conversations[path[1]]?.also {
                    @Suppress("UNCHECKED_CAST")
                    (it.getOrPut("attributes") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)[request.get("identifier").asString] = request.get("value").asString
                }
            path == listOf("gifs", "search") -> mapOf("results" to gifs.filter { query in it }.map { mapOf("type" to "image", "url" to it) })
            path.size == 2 && path[0] == "conversations" -> conversations[path[1]]
            path == listOf("team_presence") -> mapOf("activeAdmins" to emptyList<Any>())
            else -> null
        }
        answer(exchange, answer)
    }

    private fun answer(exchange: HttpExchange, answer: Any?) {
        val bytes = (if (answer == null) """{"errors":[{"code":"not_found"}]}""" else gson.toJson(answer)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** Runs the server on the port given, 8089 by default (the app's intercom_api_url setting); GIF URLs may follow. */
        @JvmStatic fun main(args: Array<String>) {
            val server = MessengerApiServer(args.firstOrNull()?.toInt() ?: 8089, args.drop(1)).start()
            println("Messenger API stand-in on http://127.0.0.1:${server.port}/")
        }
    }
}
