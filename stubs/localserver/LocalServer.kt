// Stand-in for the app's two outside hosts, served on one loopback port: the push notification
// server (authorize/, logout/) and the YouTube Data API's playlistItems call (pages through playlist.json).
package localserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

class LocalServer private constructor(private val server: HttpServer) {

    /** Base URL of the YouTube Data API stand-in (and of the whole server). */
    val url = "http://127.0.0.1:${server.address.port}/"

    /** Base URL of the push API stand-in. */
    val pushApiUrl = url + "api/raw_foods/"

    /** Device tokens registered through authorize/ and not logged out since. */
    val deviceTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The playlist file, its "{server}" thumbnail hosts pointed at this server. */
    private val playlist: JsonObject = JsonParser.parseString(
        LocalServer::class.java.getResource("playlist.json")!!.readText().replace("{server}", url.trimEnd('/'))
    ).asJsonObject

    init {
        server.createContext("/api/raw_foods/authorize/") { it.push(register = true) }
        server.createContext("/api/raw_foods/logout/") { it.push(register = false) }
        server.createContext("/youtube/v3/playlistItems") { it.playlistItems() }
        server.createContext("/thumbnails/") { it.respond(200, "image/png", thumbnail) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun HttpExchange.push(register: Boolean) {
        val token = query()["device_token"].orEmpty()
        when {
            token.isBlank() -> json(400, mapOf("success" to 0, "message" to "device_token is required"))
            register -> {
                deviceTokens += token
                json(200, mapOf("success" to 1, "message" to "Device registered"))
            }
            else -> {
                deviceTokens -= token
                json(200, mapOf("success" to 1, "message" to "Device logged out"))
            }
        }
    }

    private fun HttpExchange.playlistItems() {
        val query = query()
        val items = playlist.getAsJsonArray("items")
        if (query["key"].isNullOrEmpty()) {
            return error(403, "The request is missing a valid API key.", "forbidden")
        }
        if (query["part"].isNullOrEmpty()) {
            return error(400, "No filter selected. Expected one of: part", "missingRequiredParameter")
        }
        if (query["playlistId"] != playlist["playlistId"].asString) {
            return error(404, "The playlist identified with the request's playlistId parameter cannot be found.", "playlistNotFound")
        }
        val size = (query["maxResults"]?.toIntOrNull() ?: 5).coerceIn(1, 50)
        val token = query["pageToken"]
        val start = if (token.isNullOrEmpty()) 0 else {
            token.removePrefix(PAGE).toIntOrNull()?.takeIf { token.startsWith(PAGE) && it in 0 until items.size() }
                ?: return error(400, "The request specifies an invalid page token.", "invalidPageToken")
        }
        val end = minOf(start + size, items.size())
        json(200, JsonObject().apply {
            addProperty("kind", "youtube#playlistItemListResponse")
            if (end < items.size()) addProperty("nextPageToken", PAGE + end)
            if (start > 0) addProperty("prevPageToken", PAGE + maxOf(start - size, 0))
            add("pageInfo", JsonObject().apply {
                addProperty("totalResults", items.size())
                addProperty("resultsPerPage", size)
            })
            add("items", JsonArray().apply { for (i in start until end) add(items[i]) })
        })
    }

    /** The error shape of Google's APIs. */
    private fun HttpExchange.error(code: Int, message: String, reason: String) = json(
        code,
        mapOf("error" to mapOf("code" to code, "message" to message, "errors" to listOf(mapOf("message" to message, "reason" to reason))))
    )

    private fun HttpExchange.json(code: Int, body: Any) =
        respond(code, "application/json; charset=UTF-8", gson.toJson(body).toByteArray())

    private fun HttpExchange.respond(code: Int, contentType: String, body: ByteArray) {
        responseHeaders.set("Content-Type", contentType)
        sendResponseHeaders(code, body.size.toLong())
        responseBody.use { it.write(body) }
    }

    private fun HttpExchange.query(): Map<String, String> =
        requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to
                URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }

    companion object {
        private const val PAGE = "PT"
        private val gson = Gson()

        /** One plain teal picture served for every thumbnail. */
        private val thumbnail: ByteArray by lazy {
            val image = BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB)
            image.setRGB(0, 0, 120, 90, IntArray(120 * 90) { 0x00897B }, 0, 120)
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }

        /**
         * Starts the server on 127.0.0.1 (port 0: any free port) and sets the system properties
         * NetworkInstance reads its base URLs from: rawfood.pushApiUrl and rawfood.googleApiUrl.
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): LocalServer {
            val server = LocalServer(HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0))
            System.setProperty("rawfood.pushApiUrl", server.pushApiUrl)
            System.setProperty("rawfood.googleApiUrl", server.url)
            return server
        }

        /** Runs the server alone; prints its URL. Optional argument: the port. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(start(args.firstOrNull()?.toInt() ?: 0).url)
        }
    }
}
