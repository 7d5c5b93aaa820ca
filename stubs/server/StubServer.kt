// Stands in for the app's backend: an HTTP server on 127.0.0.1 serving the Api paths under /api/v2/, images, uploaded files, media and web pages.
package stubserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

class Req(val params: Map<String, String>, val token: String?, val json: Any?, val files: List<Triple<String, String, ByteArray>>) {
    fun s(k: String): String = params[k]?.takeIf { it.isNotBlank() } ?: throw Refuse("缺少参数：$k")
    fun i(k: String): Int = s(k).trim().toIntOrNull() ?: throw Refuse("参数格式错误：$k")
    fun opt(k: String) = params[k]?.trim()?.toIntOrNull() ?: 0
    val page get() = params["page"]?.trim()?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val limit get() = params["limit"]?.trim()?.toIntOrNull()?.coerceIn(1, 100) ?: 20
    fun <T> pg(list: List<T>) = list.drop((page - 1) * limit).take(limit)
}

class Out(val msg: String, val data: Any?)
class Route(val method: String, val listy: Boolean, val run: (Req) -> Any?)

class StubServer private constructor(private val http: HttpServer, seed: Map<String, Any?>) {
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/api/v2/"
    private val store = Store(seed, "http://127.0.0.1:${http.address.port}")
    private val routes = store.routes()
    private val pngs = HashMap<String, ByteArray>()

    init {
        http.createContext("/") { ex -> try { serve(ex) } catch (e: Exception) { e.printStackTrace(); send(ex, 500, "text/plain", "error".toByteArray()) } finally { ex.close() } }
        http.start()
    }

    fun stop() = http.stop(0)

    /**
     * Verification codes meant for a phone are kept in the store's inbox and read back here by
     * mobile number instead of being sent as a text message.
     */
    fun smsCode(mobile: String): String? = synchronized(store) { store.inbox[mobile] }

    private fun serve(ex: HttpExchange) {
        val body = ex.requestBody.readBytes()
        val path = ex.requestURI.rawPath
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        if (!path.startsWith("/api/v2/")) {
            val (mime, bytes) = synchronized(store) { static(URLDecoder.decode(path, "UTF-8")) } ?: ("text/plain; charset=utf-8" to "未找到".toByteArray())
            return send(ex, if (mime.startsWith("text/plain")) 404 else 200, mime, bytes)
        }
        val params = HashMap<String, String>()
        form(ex.requestURI.rawQuery, params)
        val files = ArrayList<Triple<String, String, ByteArray>>()
        var json: Any? = null
        when {
            type.startsWith("application/x-www-form-urlencoded") -> form(String(body, Charsets.UTF_8), params)
            type.startsWith("application/json") -> json = norm(JSON.fromJson(String(body, Charsets.UTF_8).ifBlank { "null" }))
            type.startsWith("multipart/") -> multipart(body, type.substringAfter("boundary=").trim('"', ' '), params, files)
        }
        val key = path.removePrefix("/api/v2/")
        val route = routes[key]
        val (status, env) = synchronized(store) {
            when {
                route == null -> 404 to envelope(0, "接口不存在：$key", null)
                route.method != ex.requestMethod -> 405 to envelope(0, "请求方式错误，应为${route.method}", null)
                else -> try {
                    val r = route.run(Req(params, ex.requestHeaders.getFirst("token"), json, files))
                    200 to if (r is Out) envelope(1, r.msg, r.data) else envelope(1, "请求成功", r)
                } catch (e: Refuse) { 200 to envelope(0, e.message.orEmpty(), if (route.listy) emptyList<Any>() else null) }
            }
        }
        send(ex, status, "application/json; charset=utf-8", JSON.toJson(env).toByteArray(Charsets.UTF_8))
    }

    private fun envelope(code: Int, msg: String, data: Any?) = rec("code" to code, "msg" to msg, "data" to data)

    /**
     * Media requests get a few bytes of text under a video or binary type, and web pages come from
     * the store's page(), not from files on disk.
     */
    private fun static(path: String): Pair<String, ByteArray>? {
        val parts = path.trim('/').split('/')
        val html = "text/html; charset=utf-8"
        return when (parts[0]) {
            "img" -> "image/png" to pngs.getOrPut(parts.last()) { png(parts.last()) }
            "file" -> store.files[parts.getOrNull(1).int()]?.let { it.second to it.third }
            "media" -> (if (path.endsWith(".mp4")) "video/mp4" else "application/octet-stream") to "stub media ${parts.last()}".toByteArray()
            "h5" -> store.page(parts.getOrNull(1).orEmpty(), parts.getOrNull(2).orEmpty())?.let { html to it.toByteArray(Charsets.UTF_8) }
            else -> null
        }
    }

    /**
     * Every image is a solid 96×64 fill whose hue comes from the name's hash, so one name always
     * gives the same colour.
     */
    private fun png(name: String): ByteArray {
        val img = BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().run { color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.35f, 0.85f); fillRect(0, 0, 96, 64); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    private fun send(ex: HttpExchange, status: Int, mime: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", mime)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        private val JSON = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

        fun start(port: Int = 0): StubServer {
            val file = File("stubs/server/seed.json").takeIf { it.isFile } ?: File(System.getProperty("stub.seed") ?: "stubs/server/seed.json")
            @Suppress("UNCHECKED_CAST") val seed = norm(JSON.fromJson(file.readText())) as Map<String, Any?>
            return StubServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0), seed)
        }

        fun norm(v: Any?): Any? = when (v) {
            is Double -> if (v % 1.0 == 0.0) (if (v in -2e9..2e9) v.toInt() else v.toLong()) else v
            is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to norm(it.value) }
            is List<*> -> v.mapTo(ArrayList()) { norm(it) }
            else -> v
        }

        private fun form(s: String?, into: MutableMap<String, String>) = s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        private fun multipart(body: ByteArray, boundary: String, params: MutableMap<String, String>, files: MutableList<Triple<String, String, ByteArray>>) {
            for (part in String(body, Charsets.ISO_8859_1).split("--$boundary")) {
                val cut = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
                val head = part.substring(0, cut)
                val data = part.substring(cut + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                val name = Regex("[; ]name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                if (filename == null) params[name] = String(data, Charsets.UTF_8)
                else files += Triple(String(filename.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8),
                    Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream", data)
            }
        }
    }
}

fun main(args: Array<String>) {
    val server = StubServer.start(args.firstOrNull()?.toIntOrNull() ?: 8080)
    println(server.baseUrl)
}
