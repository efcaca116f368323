package stubs.server

/*
 * Stand-in for the app's own backend, which can't be had: the service behind the Retrofit interface
 * app.data.net.api.ApiService (accounts, catalogue, acceleration nodes, VIP, misc), the host of the
 * game files behind each game's downloadUrl, and the acceleration nodes themselves (127.0.0.1 ports
 * that this process opens). It is compiled for the tests and the start only, never into the app.
 * It keeps its state in memory, reads its data from stubs/server/data (system property stub.data
 * overrides) and stores uploads in a temporary folder. No pay service can pay here: orders stay
 * unpaid. Run alone: see main() below and the README.
 */

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/** A refused call: the envelope carries [code] as retCode and the message as retMsg. */
class ApiError(val code: String, message: String) : Exception(message)

/** One uploaded multipart part. */
class Part(val name: String, val fileName: String?, val bytes: ByteArray) {
    val text get() = String(bytes, Charsets.UTF_8)
}

/** The parts of a request that the handlers read: query, form, JSON body, multipart, path and headers. */
class Req(private val ex: HttpExchange, val pathParams: Map<String, String>) {
    val body: ByteArray = ex.requestBody.readBytes()
    private val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
    val query = decodeForm(ex.requestURI.rawQuery)
    val form = if (type.startsWith("application/x-www-form-urlencoded")) decodeForm(String(body, Charsets.UTF_8)) else emptyMap()
    val json: JsonElement? = if (type.contains("json") && body.isNotEmpty()) JsonParser.parseString(String(body, Charsets.UTF_8)) else null
    val parts: List<Part> = if (type.startsWith("multipart/")) multipart(body, type.substringAfter("boundary=").trim('"')) else emptyList()

    fun header(name: String): String? = ex.requestHeaders.getFirst(name)

    /** The named value from the path, query, form, top-level JSON field or text part, in that order. */
    fun str(name: String): String? {
        pathParams[name]?.let { return it }
        query[name]?.let { return it }
        form[name]?.let { return it }
        (json as? JsonObject)?.get(name)?.takeIf { !it.isJsonNull }?.let { return if (it.isJsonPrimitive) it.asString else it.toString() }
        return parts.firstOrNull { it.name == name && it.fileName == null }?.text
    }

    fun need(name: String): String = str(name)?.takeIf { it.isNotBlank() } ?: throw ApiError("400", "missing parameter $name")
    fun int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()

    /** A list value: a JSON array, or a text list such as "a,b" or "[a, b]". */
    fun list(name: String): List<String> {
        val e = (json as? JsonObject)?.get(name)
        if (e is JsonArray) return e.map { it.asString }
        return (str(name) ?: "").split(',', '[', ']', ' ', '\n').filter { it.isNotBlank() }
    }

    fun file(name: String): Part? = parts.firstOrNull { it.name == name && it.fileName != null } ?: parts.firstOrNull { it.fileName != null }

    companion object {
        fun decodeForm(raw: String?): Map<String, String> = (raw ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        /** Splits a multipart/form-data body at its boundary; each part's headers give its name and file name. */
        fun multipart(body: ByteArray, boundary: String): List<Part> {
            val text = String(body, Charsets.ISO_8859_1) // one char a byte, so offsets are byte offsets
            val sep = "--$boundary"
            return text.split(sep).drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
                val headEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
                val head = chunk.substring(0, headEnd)
                val content = chunk.substring(headEnd + 4).removeSuffix("\r\n")
                val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
                fun attr(a: String) = Regex("$a=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                Part(attr("name") ?: "", attr("filename"), content.toByteArray(Charsets.ISO_8859_1))
            }
        }
    }
}

class BackendStub @JvmOverloads constructor(
    port: Int = DEFAULT_PORT,
    val dataDir: File = File(System.getProperty("stub.data") ?: "stubs/server/data"),
) : AutoCloseable {

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port
    /** The base URL the app's Retrofit client is pointed at. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    /** Uploaded avatars and logs land here. */
    val uploadDir: File = Files.createTempDirectory("backend-stub").toFile()

    private class Route(val method: String, val pattern: List<String>, val handler: (Req) -> Any?)
    private val routes = mutableListOf<Route>()

    val accounts = Accounts(this)
    val catalogue = Catalogue(this)

    init {
        accounts.register()
        catalogue.register()
        server.createContext("/") { ex -> serve(ex) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        server.start()
        log("backend stand-in listening on $baseUrl (data: ${dataDir.absolutePath})")
    }

    fun route(method: String, path: String, handler: (Req) -> Any?) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    /** A data file; "{base}" in it stands for [baseUrl]. */
    fun json(name: String): JsonObject = JsonParser.parseString(File(dataDir, name).readText().replace("{base}", baseUrl)).asJsonObject

    private fun serve(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trim('/')
            if (path.startsWith("files/")) return catalogue.serveFile(ex, path.removePrefix("files/"))
            if (path.startsWith("m/")) return send(ex, 200, "text/html; charset=utf-8", webPage(path.removePrefix("m/")))
            if (path == "json") return send(ex, 200, "application/json; charset=utf-8", gson.toJson(location(ex)).toByteArray(Charsets.UTF_8))
            if (path == "sns/oauth2/access_token") return send(ex, 200, "application/json; charset=utf-8",
                gson.toJson(accounts.wxToken(Req.decodeForm(ex.requestURI.rawQuery)["code"])).toByteArray(Charsets.UTF_8))
            val segments = path.split('/')
            val matches = routes.mapNotNull { r -> match(r.pattern, segments)?.let { r to it } }
            val (route, params) = matches.firstOrNull { it.first.method == ex.requestMethod } ?: run {
                send(ex, if (matches.isEmpty()) 404 else 405, "text/plain", "no route ${ex.requestMethod} /$path".toByteArray())
                return
            }
            val req = Req(ex, params)
            val envelope = try {
                envelope("100", "success", route.handler(req))
            } catch (e: ApiError) {
                envelope(e.code, e.message ?: "", null)
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).toByteArray(Charsets.UTF_8))
        } catch (t: Throwable) {
            log("error on ${ex.requestURI}: $t")
            runCatching { send(ex, 500, "text/plain", t.toString().toByteArray()) }
        } finally {
            ex.close()
        }
    }

    /** The backend's web pages (agreements, help, customer service): a page named after its path. */
    private fun webPage(name: String) =
        "<html><head><title>$name</title></head><body><h1>$name</h1></body></html>".toByteArray(Charsets.UTF_8)

    /** The caller's location as ip-api.com's /json gives it (no envelope): this machine's place from app.json, the caller's address as query. */
    private fun location(ex: HttpExchange) = json("app.json").getAsJsonObject("location").apply {
        addProperty("status", "success")
        addProperty("query", ex.remoteAddress.address.hostAddress)
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{")) params[p.trim('{', '}')] = URLDecoder.decode(segments[i], "UTF-8")
            else if (p != segments[i]) return null
        }
        return params
    }

    /** The envelope NResponse reads: retCode "100" is success. */
    private fun envelope(code: String, msg: String, data: Any?) = JsonObject().apply {
        addProperty("retCode", code)
        addProperty("retMsg", msg)
        addProperty("success", code == "100")
        addProperty("retTime", time(System.currentTimeMillis()))
        if (data != null) add("retData", gson.toJsonTree(data))
    }

    fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        server.stop(0)
        catalogue.close()
    }

    companion object {
        const val DEFAULT_PORT = 18080
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        internal val lastCodes = ConcurrentHashMap<String, String>()

        /** The last SMS code issued for [telNum] (the number without its area code), or null: what a person reads in the log. */
        @JvmStatic
        fun lastSmsCode(telNum: String): String? = lastCodes[telNum]

        /** The server's clock as the app shows it (UTC+8, "yyyy-MM-dd HH:mm:ss"). */
        fun time(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
        }.format(Date(millis))

        fun log(msg: String) = println("[backend] $msg")

        /** Runs the stand-in alone: args are [port] (default 18080). It serves until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = BackendStub(args.firstOrNull()?.toInt() ?: DEFAULT_PORT)
            log("SMS codes are written to this log; stop with Ctrl-C")
            Runtime.getRuntime().addShutdownHook(Thread { stub.close() })
            Thread.currentThread().join()
        }
    }
}
