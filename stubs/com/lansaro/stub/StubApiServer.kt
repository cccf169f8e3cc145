// Stand-in for the app's API server, which can't be had here. It answers every call that
// ApiService declares, on the JDK's HTTP server, from in-memory state seeded by stub-data.json,
// and serves the game pages and one placeholder thumbnail. For tests and the start, on loopback.
package com.lansaro.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID

class StubApiServer {

    private class Category(val name: String, val slug: String)
    private class Game(val id: Int, val slug: String, val title: String, val category: String,
                       val featured: Boolean, var playCount: Int)
    private class SeedPlay(val slug: String, val daysAgo: Long, val count: Int)
    private class Seed(val categories: List<Category>, val games: List<Game>, val plays: List<SeedPlay>)
    private class User(val id: Int, val username: String, val email: String?, val password: String?,
                       val deviceUuid: String?) {
        val cache = LinkedHashMap<String, Any?>()
        val favorites = LinkedHashSet<Int>()
    }
    private class Play(val userId: Int, val gameId: Int, val time: Long)
    private class Failure(message: String) : Exception(message)

    private val gson = Gson()
    private val seed = javaClass.getResourceAsStream("/stub-data.json")!!.use {
        gson.fromJson(InputStreamReader(it, Charsets.UTF_8), Seed::class.java)
    }
    private val thumbnail = javaClass.getResourceAsStream("/thumbnail.png")!!.use { it.readBytes() }
    private val games = seed.games
    private val users = ArrayList<User>()
    private val sessions = HashMap<String, User>()
    private val plays = ArrayList<Play>()
    private val zone = ZoneId.systemDefault()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The root of the game pages and thumbnails; the API lives under api/. */
    val baseUrl: String get() = "http://localhost:${server.address.port}/"
    val apiUrl: String get() = baseUrl + "api/"

    init {
        val now = System.currentTimeMillis()
        for (p in seed.plays) {
            val game = games.first { it.slug == p.slug }
            repeat(p.count) { plays += Play(0, game.id, now - p.daysAgo * DAY_MS) }
        }
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
    }

    fun start(): StubApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        try {
            when {
                path.startsWith("/api/") -> {
                    val result = try {
                        mapOf("success" to true, "message" to null, "data" to route(ex, path.removePrefix("/api/")))
                    } catch (e: Failure) {
                        mapOf("success" to false, "message" to e.message)
                    }
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).toByteArray())
                }
                path.startsWith("/thumbs/") -> send(ex, 200, "image/png", thumbnail)
                path.startsWith("/play/") -> {
                    val game = games.firstOrNull { it.slug == path.removePrefix("/play/").trim('/') }
                    if (game == null) send(ex, 404, "text/plain", "Not found".toByteArray())
                    else send(ex, 200, "text/html; charset=utf-8",
                        "<!DOCTYPE html><html><head><title>${game.title}</title></head><body><h1>${game.title}</h1></body></html>".toByteArray())
                }
                else -> send(ex, 404, "text/plain", "Not found".toByteArray())
            }
        } finally {
            ex.close()
        }
    }

    private fun route(ex: HttpExchange, route: String): Any? {
        val query = parseQuery(ex.requestURI.rawQuery)
        val body = if (ex.requestMethod == "POST") readBody(ex) else JsonObject()
        val user = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { sessions[it] }
        fun signedIn() = user ?: throw Failure("Sesi tidak valid, silakan login ulang.")
        return when ("${ex.requestMethod} $route") {
            "POST auth/guest" -> {
                val device = body.string("deviceUuid") ?: throw Failure("Device ID wajib diisi.")
                val guest = users.firstOrNull { it.email == null && it.deviceUuid == device }
                    ?: User(users.size + 1, "Tamu ${users.size + 1}", null, null, device).also { users += it }
                newSession(guest)
            }
            "POST auth/register" -> {
                val email = body.string("email")?.trim()?.lowercase()
                val password = body.string("password")
                val username = body.string("username")?.trim()
                if (email.isNullOrEmpty() || password.isNullOrEmpty() || username.isNullOrEmpty()) {
                    throw Failure("Email, kata sandi dan nama pengguna wajib diisi.")
                }
                if (users.any { it.email == email }) throw Failure("Email sudah terdaftar.")
                newSession(User(users.size + 1, username, email, password, body.string("deviceUuid")).also { users += it })
            }
            "POST auth/login" -> {
                val email = body.string("email")?.trim()?.lowercase()
                val account = users.firstOrNull { it.email != null && it.email == email && it.password == body.string("password") }
                    ?: throw Failure("Email atau kata sandi salah.")
                newSession(account)
            }
            "POST auth/logout" -> {
                signedIn()
                sessions.values.removeIf { it === user }
                null
            }
            "GET cache" -> signedIn().cache
            "POST cache" -> {
                val key = body.string("key")
                if (key.isNullOrBlank()) throw Failure("Kunci wajib diisi.")
                signedIn().cache[key] = body.get("value")?.let { gson.fromJson(it, Any::class.java) }
                null
            }
            "GET games" -> games
                .filter { query["category"] == null || it.category == query["category"] }
                .filter { matches(it, query["search"]) }
                .page(query)
                .map { view(it) }
            "GET games/featured" -> games.filter { it.featured }.map { view(it) }
            "GET games/latest" -> games.sortedByDescending { it.id }.take(LIST_SIZE).map { view(it) }
            "GET games/most-played" -> mostPlayed(query["period"])
            "GET games/suggestions" -> {
                val played = plays.filter { it.userId == user?.id }.map { it.gameId }.toSet()
                val likedCategories = games.filter { it.id in played }.map { it.category }.toSet()
                games.filter { it.id !in played }
                    .sortedWith(compareByDescending<Game> { it.category in likedCategories }.thenByDescending { it.playCount })
                    .take(SUGGESTION_SIZE)
                    .map { view(it) }
            }
            "GET games/recently-played" -> {
                val mine = plays.filter { it.userId == signedIn().id }.sortedByDescending { it.time }
                mine.map { it.gameId }.distinct().take(LIST_SIZE).map { id -> view(games.first { it.id == id }) }
            }
            "GET categories" -> seed.categories.map { mapOf("name" to it.name, "slug" to it.slug) }
            "GET stats" -> stats(signedIn(), query["period"])
            "GET favorites" -> signedIn().favorites.reversed()
                .map { id -> games.first { it.id == id } }
                .filter { matches(it, query["search"]) }
                .page(query)
                .map { view(it) }
            "POST favorites" -> {
                val me = signedIn()
                val game = games.firstOrNull { it.id == body.get("gameId")?.asInt }
                    ?: throw Failure("Game tidak ditemukan.")
                when (body.string("action")) {
                    "add" -> { me.favorites.remove(game.id); me.favorites.add(game.id) }
                    "remove" -> me.favorites.remove(game.id)
                    else -> throw Failure("Aksi tidak dikenal.")
                }
                null
            }
            "POST plays" -> {
                val me = signedIn()
                val game = games.firstOrNull { it.slug == body.string("gameSlug") }
                    ?: throw Failure("Game tidak ditemukan.")
                game.playCount++
                plays += Play(me.id, game.id, System.currentTimeMillis())
                null
            }
            else -> throw Failure("Alamat tidak dikenal: $route")
        }
    }

    private fun newSession(user: User): Map<String, Any> {
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        return mapOf("token" to token, "userId" to user.id, "username" to user.username)
    }

    /** "all" ranks by the all-time count; "7d" and "30d" by plays inside the window. */
    private fun mostPlayed(period: String?): List<Map<String, Any>> {
        if (period == "all") {
            return games.sortedByDescending { it.playCount }.take(LIST_SIZE).map { view(it) }
        }
        val days = PERIOD_DAYS[period] ?: throw Failure("Periode tidak dikenal.")
        val since = System.currentTimeMillis() - days * DAY_MS
        return plays.filter { it.time >= since }
            .groupingBy { it.gameId }.eachCount()
            .entries.sortedWith(compareByDescending<Map.Entry<Int, Int>> { it.value }.thenBy { it.key })
            .take(LIST_SIZE)
            .map { (id, count) -> view(games.first { it.id == id }, count) }
    }

    /** "today" has one bucket an hour; "7d" and "30d" one a day, oldest first, today last. */
    private fun stats(user: User, period: String?): Map<String, Any> {
        val now = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(zone)
        val mine = plays.filter { it.userId == user.id }.map { Instant.ofEpochMilli(it.time).atZone(zone) }
        val buckets = if (period == "today") {
            val today = now.toLocalDate()
            (0 until 24).map { hour ->
                "%02d".format(hour) to mine.count { it.toLocalDate() == today && it.hour == hour }
            }
        } else {
            val days = PERIOD_DAYS[period] ?: throw Failure("Periode tidak dikenal.")
            (days - 1 downTo 0).map { back ->
                val day = now.toLocalDate().minus(back, ChronoUnit.DAYS)
                "${day.dayOfMonth}/${day.monthValue}" to mine.count { it.toLocalDate() == day }
            }
        }
        return mapOf(
            "period" to period!!,
            "total" to buckets.sumOf { it.second },
            "buckets" to buckets.map { mapOf("label" to it.first, "count" to it.second) },
        )
    }

    private fun view(game: Game, playCount: Int = game.playCount) = mapOf(
        "id" to game.id,
        "slug" to game.slug,
        "title" to game.title,
        "category" to seed.categories.first { it.slug == game.category }.name,
        "thumbnailUrl" to "${baseUrl}thumbs/${game.slug}.png",
        "gameUrl" to "${baseUrl}play/${game.slug}/",
        "playCount" to playCount,
    )

    private fun matches(game: Game, search: String?) =
        search.isNullOrBlank() || game.title.contains(search.trim(), ignoreCase = true)

    private fun <T> List<T>.page(query: Map<String, String>): List<T> {
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: size
        return drop(offset).take(limit)
    }

    private fun JsonObject.string(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun readBody(ex: HttpExchange): JsonObject {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return if (text.isBlank()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        private const val DAY_MS = 24L * 60 * 60 * 1000
        private const val LIST_SIZE = 10
        private const val SUGGESTION_SIZE = 8
        private val PERIOD_DAYS = mapOf("7d" to 7L, "30d" to 30L)
    }
}
