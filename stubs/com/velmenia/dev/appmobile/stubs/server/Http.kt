// Stand-in plumbing shared by the stand-in servers of the REST V1 API and of the Smart-ID/Ebics service (not app code):
// a loopback com.sun.net.httpserver with routes by method and path pattern, JSON through Gson, and the seed data file.
package com.velmenia.dev.appmobile.stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.netty.handler.codec.http.HttpResponseStatus
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

internal val gson: Gson = GsonBuilder().serializeNulls().create()

/** An HTTP answer other than 200, thrown by a route. */
class HttpError(val code: Int, message: String) : RuntimeException(message)

class Request(val exchange: HttpExchange, val groups: List<String>) {
    val method: String get() = exchange.requestMethod
    val query: Map<String, List<String>> = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
        .map { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }
        .groupBy({ it.first }, { it.second })
    val body: ByteArray by lazy { exchange.requestBody.readBytes() }

    fun param(name: String): String? = query[name]?.firstOrNull()
    fun need(name: String): String = param(name)?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "missing query parameter $name")
    fun json(): JsonObject = runCatching { JsonParser.parseString(String(body)).asJsonObject }.getOrNull()
        ?: throw HttpError(400, "JSON object expected")
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")
}

/** What a route answers: JSON (any value Gson writes), raw bytes with a content type, or nothing. */
class Reply(val bytes: ByteArray, val type: String = "application/json; charset=utf-8", val code: Int = 200)

/** A small HTTP server on a loopback port chosen at start (port 0) or given. Routes are tried in order. */
open class LoopbackHttpServer(name: String, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = mutableListOf<Triple<String, Regex, (Request) -> Any?>>()
    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port/"

    /** Called before every route with the request; throws HttpError to refuse it. */
    protected open fun guard(request: Request, path: String) {}

    protected fun route(method: String, pattern: String, handler: (Request) -> Any?) {
        routes += Triple(method, Regex(pattern.replace("{}", "([^/]+)")), handler)
    }

    init {
        server.executor = Executors.newCachedThreadPool { Thread(it, name).apply { isDaemon = true } }
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.replace(Regex("/+"), "/")
        val reply = try {
            val (route, match) = routes.asSequence().mapNotNull { r -> r.second.matchEntire(path)?.let { r to it } }
                .firstOrNull { it.first.first == exchange.requestMethod }
                ?: throw HttpError(if (routes.any { it.second.matches(path) }) 405 else 404, "no route ${exchange.requestMethod} $path")
            val request = Request(exchange, match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") })
            guard(request, path)
            when (val result = route.third(request)) {
                is Reply -> result
                Unit, null -> Reply(ByteArray(0))
                else -> Reply(gson.toJson(result).toByteArray())
            }
        } catch (e: HttpError) {
            // the app reads the error as ErrorResponse: the status (code, text) and the message to show
            val status = mapOf("code" to e.code, "text" to HttpResponseStatus.valueOf(e.code).reasonPhrase())
            Reply(gson.toJson(mapOf("message" to e.message, "statusCode" to e.code, "status" to status, "displayMessage" to e.message))
                .toByteArray(), code = e.code)
        } catch (e: Exception) {
            Reply(gson.toJson(mapOf("message" to e.toString())).toByteArray(), code = 500)
        }
        exchange.responseHeaders.set("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        if (reply.bytes.isNotEmpty()) exchange.responseBody.write(reply.bytes)
    }

    open fun start() = apply { server.start() }
    open fun stop() = server.stop(0)
}

/**
 * The seed data file: seed.json beside these classes (on the class path), or the file named by the system
 * property appmobile.seed, or stubs/.../seed.json found from the working directory up.
 */
object Seed {
    private const val PATH = "com/velmenia/dev/appmobile/stubs/server/seed.json"

    fun load(): JsonObject {
        val text = System.getProperty("appmobile.seed")?.let { File(it).readText() }
            ?: Seed::class.java.classLoader?.getResourceAsStream(PATH)?.use { String(it.readBytes()) }
            ?: generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                .map { File(it, "stubs/$PATH") }.firstOrNull { it.isFile }?.readText()
            ?: error("seed data not found: $PATH")
        return JsonParser.parseString(text).asJsonObject
    }
}

internal fun JsonObject.list(name: String): MutableList<JsonObject> =
    getAsJsonArray(name)?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf()

internal fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

internal fun JsonElement?.orNull(): JsonElement? = this?.takeUnless { it.isJsonNull }
