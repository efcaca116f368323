package stubs.server

// Part of the backend stand-in (see BackendStub.kt): catalogue, acceleration nodes and rules, game
// files with Range support, version and gray release, reports, logs and events.

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import javax.imageio.ImageIO
import kotlin.random.Random

class Catalogue(private val stub: BackendStub) : AutoCloseable {

    private val data = stub.json("catalogue.json")
    private val app = stub.json("app.json")
    private val games: List<JsonObject> = data.getAsJsonArray("games").map { it.asJsonObject }
    private val labels: List<JsonObject> = data.getAsJsonArray("labels").map { it.asJsonObject }
    private val downloads = ConcurrentHashMap<String, Int>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val userLabels = ConcurrentHashMap<String, MutableSet<String>>()
    val reports = CopyOnWriteArrayList<Map<String, Any?>>()
    val events = CopyOnWriteArrayList<Any>()
    val logs = CopyOnWriteArrayList<Map<String, Any?>>()
    val grayReports = ConcurrentHashMap<String, Boolean>()

    /** One echoing TCP port on 127.0.0.1 for each node of the data, so a node ping measures a real round trip. */
    private val nodePorts: Map<JsonObject, ServerSocket> = data.getAsJsonArray("nodes").associate { n ->
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true, name = "node-${n.asJsonObject.get("nodeId").asString}") {
            while (!socket.isClosed) {
                val c = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { c.use { s -> runCatching { s.getInputStream().copyTo(s.getOutputStream(), 512) } } }
            }
        }
        n.asJsonObject to socket
    }

    override fun close() = nodePorts.values.forEach { it.close() }

    // ---------- games ----------

    private fun game(id: String) = games.firstOrNull { it.get("gameBaseId").asString == id } ?: throw ApiError("20002", "no such game")

    /** The game's area (any game's areaDTOS entry) whose gameId is [areaGameId], with its game. */
    private fun area(areaGameId: String): Pair<JsonObject, JsonObject> = games.firstNotNullOfOrNull { g ->
        g.getAsJsonArray("areaDTOS")?.map { it.asJsonObject }?.firstOrNull { it.get("gameId").asString == areaGameId }?.let { g to it }
    } ?: throw ApiError("20002", "no such game area")

    /** The game as the app's GameBean reads it: data fields plus label DTOs, download URL, size, md5 and play count. */
    private fun gameJson(g: JsonObject): JsonObject {
        val id = g.get("gameBaseId").asString
        val out = g.deepCopy()
        INTERNAL.forEach { out.remove(it) }
        val ids = g.getAsJsonArray("labelIds")?.map { it.asString } ?: emptyList()
        out.add("labelDTOS", BackendStub.gson.toJsonTree(labels.filter { it.get("gameLabelId").asString in ids }.map { mapOf("labelName" to it.get("gameLabel").asString) }))
        val bytes = file("games/$id.apk")
        out.addProperty("downloadUrl", "${stub.baseUrl}files/games/$id.apk")
        out.addProperty("md5", Accounts.hex(MessageDigest.getInstance("MD5").digest(bytes)))
        out.addProperty("packSize", "%.1fMB".format(bytes.size / 1048576.0))
        out.addProperty("playNum", ((g.get("playNum")?.asInt ?: 0) + (downloads[id] ?: 0)).toString())
        return out
    }

    private fun page(list: List<JsonObject>, pageNo: Int?, pageSize: Int?): Map<String, Any> {
        val size = (pageSize ?: 20).coerceAtLeast(1)
        val current = (pageNo ?: 1).coerceAtLeast(1)
        val pages = (list.size + size - 1) / size
        return linkedMapOf("records" to list.drop((current - 1) * size).take(size).map { gameJson(it) },
            "total" to list.size, "size" to size, "current" to current, "pages" to pages)
    }

    private fun ofType(appType: String?) = games.filter { appType == null || it.get("appType").asString == appType }

    private fun withLabel(labelId: String) = games.filter { g -> g.getAsJsonArray("labelIds")?.any { it.asString == labelId } == true }

    /** Games by downloads counted here, then by the data's play count. */
    private fun hot() = ofType("2").sortedByDescending { (downloads[it.get("gameBaseId").asString] ?: 0) * 1000000L + (it.get("playNum")?.asInt ?: 0) }

    // ---------- files ----------

    /** A game's or update's downloadable file: fixed pseudo-random bytes, sized by the data. */
    private fun file(path: String): ByteArray = files.getOrPut(path) {
        val id = path.substringAfterLast('/').substringBeforeLast('.')
        val size = games.firstOrNull { it.get("gameBaseId").asString == id }?.get("fileSize")?.asInt
            ?: app.getAsJsonObject("version").get("fileSize").asInt
        Random(path.hashCode()).nextBytes(size)
    }

    /** A solid 64x64 PNG whose hue follows the name, so images differ item by item: the placeholder for every image of the data. */
    private fun placeholder(path: String): ByteArray {
        val hue = (MessageDigest.getInstance("SHA-1").digest(path.toByteArray())[0].toInt() and 0xff) / 256f
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color.getHSBColor(hue, 0.55f, 0.8f); fillRect(0, 0, 64, 64); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** Bytes a second at which a game or update file is sent (system property stub.fileRate), as over a phone's link. */
    var fileRate = System.getProperty("stub.fileRate")?.toInt() ?: 32768

    /** Sends [bytes] in tenths of [fileRate], a tenth of a second apart, until the client hangs up (a paused download). */
    private fun trickle(ex: HttpExchange, status: Int, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", "application/octet-stream")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        val chunk = maxOf(fileRate / 10, 1)
        try {
            ex.responseBody.use { out ->
                for (at in bytes.indices step chunk) {
                    out.write(bytes, at, minOf(chunk, bytes.size - at))
                    out.flush()
                    Thread.sleep(100)
                }
            }
        } catch (e: IOException) {
            BackendStub.log("${ex.requestURI.path}: the client stopped the download")
        }
    }

    /** GET /files/games/{id}.apk, /files/app/{version}.apk (Range "bytes=from-[to]" gives 206, past the end 416; both sent
     *  at [fileRate]) and stored uploads. */
    fun serveFile(ex: HttpExchange, path: String) {
        val upload = File(stub.uploadDir, path)
        val bytes = when {
            path.startsWith("games/") -> game(path.removePrefix("games/").removeSuffix(".apk")).let { file(path) }
            path.startsWith("app/") -> file(path)
            path.startsWith("img/") -> placeholder(path)
            upload.canonicalPath.startsWith(stub.uploadDir.canonicalPath + File.separator) && upload.isFile -> upload.readBytes()
            else -> return stub.send(ex, 404, "text/plain", "no file $path".toByteArray())
        }
        val range = ex.requestHeaders.getFirst("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").find(it) }
        val download = path.startsWith("games/") || path.startsWith("app/")
        if (range == null && download) return trickle(ex, 200, bytes)
        if (range == null) return stub.send(ex, 200, if (path.endsWith(".png")) "image/png" else "application/octet-stream", bytes)
        // A suffix range is read differently here than in HTTP: for a 1000-byte file, "bytes=-500"
        // gives from 0 and to 500, so bytes 0 to 500 (501 bytes), while HTTP defines it as the
        // last 500 bytes (500 to 999). A bare "bytes=-" also matches the pattern here and answers
        // the whole file as 206.
        val from = range.groupValues[1].toLongOrNull() ?: 0L
        val to = (range.groupValues[2].toLongOrNull() ?: (bytes.size - 1L)).coerceAtMost(bytes.size - 1L)
        if (from >= bytes.size || from > to) {
            ex.responseHeaders.set("Content-Range", "bytes */${bytes.size}")
            return stub.send(ex, 416, "text/plain", ByteArray(0))
        }
        ex.responseHeaders.set("Content-Range", "bytes $from-$to/${bytes.size}")
        ex.responseHeaders.set("Accept-Ranges", "bytes")
        val part = bytes.copyOfRange(from.toInt(), to.toInt() + 1)
        if (download) trickle(ex, 206, part) else stub.send(ex, 206, "application/octet-stream", part)
    }

    // ---------- routes ----------

    fun register() = with(stub) {
        route("GET", "game/labelList") { _ ->
            labels.map { l -> l.deepCopy().apply { addProperty("gameCount", withLabel(l.get("gameLabelId").asString).size) } }
        }
        route("GET", "game/labelRepoList") { _ ->
            labels.map { l ->
                val out = l.deepCopy()
                out.add("consoleGames", BackendStub.gson.toJsonTree(withLabel(l.get("gameLabelId").asString).map { gameJson(it) }))
                out
            }
        }
        route("GET", "game/gameListByLabelId") { r -> page(withLabel(r.need("labelId")), r.int("pageNo"), r.int("pageSize") ?: 100) }
        route("GET", "game/recommendGames") { _ -> games.filter { it.get("recommend")?.asBoolean == true }.map { gameJson(it) } }
        route("GET", "game/hotGames") { _ -> hot().take(10).map { gameJson(it) } }
        route("GET", "game/searchByName") { r ->
            val key = r.need("name").trim()
            val found = games.filter { g ->
                listOf("name", "foreignName").any { g.get(it)?.asString?.contains(key, ignoreCase = true) == true }
            }
            // A search that matches nothing answers no data, which the app shows as no result.
            if (found.isEmpty()) null else mapOf("result" to found.map { gameJson(it) }, "hot" to hot().take(10).map { gameJson(it) })
        }
        route("POST", "game/gameRepo") { r ->
            val locations = r.list("location")
            page(ofType(r.str("appType")).filter { locations.isEmpty() || it.get("location")?.asString in locations }, r.int("pageNo"), r.int("pageSize"))
        }
        route("GET", "game/appList") { r -> page(ofType(r.str("appType")), r.int("pageNo"), r.int("pageSize")) }
        route("POST", "game/localGames") { r ->
            val packages = r.list("packages").toSet()
            ofType(r.str("appType")).filter { it.get("packName").asString in packages }.map { gameJson(it) }
        }
        route("GET", "game/banner") { r ->
            data.getAsJsonArray("banners").map { it.asJsonObject }.filter { it.get("bannerType").asString == r.need("bannerType") }
                .sortedBy { it.get("sort")?.asInt ?: 0 }
        }
        route("GET", "game/areaList") { _ ->
            games.filter { it.get("location")?.asInt == AREA_LOCATION }.flatMap { it.getAsJsonArray("areaDTOS") ?: JsonArray() }
        }
        route("GET", "game/geoNodeMap") { _ -> data.getAsJsonObject("geoNodes") }
        route("GET", "game/accNodeAndRule") { r ->
            val (g, a) = area(r.need("gameId"))
            val user = accounts.userOrNull(r)
            if (g.get("isFree")?.asInt != 1) {
                val u = accounts.user(r)
                if (u.vipUntil <= System.currentTimeMillis()) throw ApiError("20001", "your VIP time is used up; buy a package to accelerate")
            }
            val abbr = a.get("abbr").asString
            val now = System.currentTimeMillis()
            val nodes = nodePorts.filterKeys { it.get("abbr").asString == abbr }.map { (n, socket) ->
                val out = n.deepCopy()
                out.addProperty("gameId", a.get("gameId").asString)
                out.addProperty("proxyIp", "127.0.0.1")
                out.addProperty("proxyPort", socket.localPort)
                out.addProperty("speedSign", Accounts.hex(Accounts.digest("SHA-256",
                    "${n.get("nodeId").asString}:${a.get("gameId").asString}:${user?.userId ?: 0}:$now")))
                out
            }
            val rules = g.getAsJsonObject("rules") ?: JsonObject()
            linkedMapOf("speedNodeList" to nodes, "byPasses" to (rules.get("byPasses") ?: JsonArray()),
                "dsList" to (rules.get("dsList") ?: JsonArray()), "isReportDomain" to (rules.get("isReportDomain")?.asInt ?: 0))
        }
        route("GET", "game/gameDomains") { r -> area(r.need("gameId")).first.get("domains") ?: JsonArray() }
        route("GET", "game/checkChannelForbidDownload") { r ->
            val channel = r.header("registerCanal") ?: ""
            if (data.getAsJsonObject("forbidDownload").getAsJsonArray("channels").any { it.asString == channel }) "1" else "0"
        }
        route("GET", "game/checkForbidDownload") { r ->
            val versions = data.getAsJsonObject("forbidDownload").getAsJsonObject("appKeys").getAsJsonArray(r.need("appKey"))
            if (versions?.any { it.asString == r.need("version") } == true) "1" else "0"
        }
        route("POST", "game/reportPackName") { r ->
            val content = r.need("content")
            reports += mapOf("content" to content, "userId" to accounts.userOrNull(r)?.userId, "time" to BackendStub.time(System.currentTimeMillis()))
            BackendStub.log("missing game reported: $content")
            reports.size.toString()
        }
        route("POST", "game/upgrade") { r ->
            val g = games.firstOrNull { it.get("packName").asString == r.need("packageName") } ?: throw ApiError("20002", "no such game")
            g.get("versionCode").asString
        }
        route("POST", "game/downloadCallback") { r ->
            val id = game(r.need("gameBaseId")).get("gameBaseId").asString
            downloads.merge(id, 1, Int::plus)
        }
        route("POST", "game/userLabel") { r ->
            val g = game(r.need("gameBaseId"))
            val set = userLabels.getOrPut(r.str("userId") ?: "0") { ConcurrentHashMap.newKeySet() }
            g.getAsJsonArray("labelIds")?.forEach { set += it.asString }
            set.toList()
        }
        route("GET", "game/gameHelps") { r ->
            data.getAsJsonObject("helps").getAsJsonArray(game(r.need("gameBaseId")).get("gameBaseId").asString) ?: JsonArray()
        }
        route("GET", "app/spaConfig") { _ -> app.getAsJsonObject("spaConfig") }

        route("GET", "app/version") { r ->
            val v = app.getAsJsonObject("version")
            val current = (r.header("version") ?: r.str("version"))?.toLongOrNull() ?: 0L
            val latest = v.get("versionCode").asLong
            val out = linkedMapOf<String, Any?>(
                "isUpdate" to when {
                    current >= latest -> 0
                    current < v.get("minVersionCode").asLong -> 1
                    else -> 2
                },
                "version" to latest, "versionName" to v.get("versionName").asString, "content" to v.get("content").asString,
                "url" to "${stub.baseUrl}files/app/$latest.apk",
            )
            val gray = app.getAsJsonObject("gray")
            val device = r.header("deviceId") ?: ""
            val grayVersion = gray.get("versionCode").asLong
            // A device is in the gray group by a stable hash; one that answered at its version (the report's) isn't asked again.
            if (grayVersion > current && Math.floorMod(device.hashCode(), 100) < gray.get("percent").asInt && !grayReports.containsKey("$device:$current")) {
                out["grayVersion"] = grayVersion
                out["grayVersionName"] = gray.get("versionName").asString
                out["grayUrl"] = "${stub.baseUrl}files/app/$grayVersion.apk"
            }
            out
        }
        route("POST", "app/grayReport") { r ->
            val key = "${r.header("deviceId") ?: ""}:${r.need("version")}"
            grayReports[key] = r.str("isConfirm") == "true"
            BackendStub.log("gray release ${if (grayReports[key] == true) "accepted" else "declined"} by device $key")
            if (grayReports[key] == true) "confirmed" else "declined"
        }
        route("POST", "app/logUpload") { r ->
            val part = r.file("file") ?: throw ApiError("400", "missing file")
            val name = "${System.currentTimeMillis()}-${part.fileName}"
            File(uploadDir, "logs").apply { mkdirs() }.resolve(name).writeBytes(part.bytes)
            val entry = linkedMapOf("id" to logs.size + 1, "fileName" to name, "size" to part.bytes.size, "type" to r.str("type"),
                "userId" to r.str("userId"), "version" to r.str("version"), "crashTime" to r.str("crashTime"))
            logs += entry
            BackendStub.log("log uploaded: $name (${part.bytes.size} bytes)")
            entry
        }
        route("POST", "app/uploadEvents") { r ->
            val list = (r.json as? JsonArray) ?: throw ApiError("400", "events must be a JSON array")
            list.forEach { events += it }
            list.size()
        }
    }

    companion object {
        /** Data fields that only the stand-in reads. */
        private val INTERNAL = listOf("labelIds", "rules", "domains", "recommend", "fileSize")
        /** The location of the catalogue entry whose areas are the regions of app acceleration. */
        private const val AREA_LOCATION = 5
    }
}
