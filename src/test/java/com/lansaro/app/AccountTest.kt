/*
 * Checks sign-in flows and the per-user cache against the stub server and small local servers. The
 * tests cover a guest turning into an account, wrong passwords, logout with and without a
 * reachable server, a cache kept per user, a success answer with no data, and cancelling a pending
 * login. Each test relies on AppTest for a fresh app and so a fresh guest.
 */
package com.lansaro.app

import com.lansaro.app.data.remote.FavoriteRequest
import com.lansaro.app.data.repository.AuthRepository
import com.lansaro.app.data.repository.CacheRepository
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID

class AccountTest : AppTest() {

    /**
     * A getter, so each use wraps the current api and session.
     */
    private val auth get() = AuthRepository(api, app.sessionManager)
    /**
     * A random address per test instance, so register never meets an address used before on the
     * shared server.
     */
    private val email = "${UUID.randomUUID()}@contoh.id"

    @Test
    fun registerLoginAndLogout() = runBlocking {
        signIn()
        // Gives the guest a favourite that the new account must not see.
        api.toggleFavorite(FavoriteRequest(3, "add"))
        val guestToken = app.sessionManager.token

        assertTrue(auth.register(email, "rahasia", "Budi", app.deviceIdProvider.getDeviceId()).isSuccess)
        assertNotEquals(guestToken, app.sessionManager.token)
        // Calls carry the new session: the guest's favourite is not the account's.
        assertEquals(emptyList<Int>(), api.getFavorites(null, null, null).data!!.map { it.id })
        // A second register with the same email fails with the server's message.
        assertEquals("Email sudah terdaftar.", auth.register(email, "lain", "Budi", "x").exceptionOrNull()!!.message)

        val accountToken = app.sessionManager.token
        assertEquals("Email atau kata sandi salah.", auth.login(email, "salah").exceptionOrNull()!!.message)
        // A failed login leaves the stored token untouched.
        assertEquals(accountToken, app.sessionManager.token)
        assertTrue(auth.login(email, "rahasia").isSuccess)
        assertNotEquals(accountToken, app.sessionManager.token)

        assertTrue(auth.logout().isSuccess)
        assertFalse(app.sessionManager.hasSession())
    }

    @Test
    fun logoutClearsTheSessionWhenTheServerCannotBeReached() = runBlocking {
        signIn()
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // logout's request fails.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // Logout still succeeds and clears the local session when the network call fails.
        assertTrue(AuthRepository(apiAt(closedPort), app.sessionManager).logout().isSuccess)
        assertFalse(app.sessionManager.hasSession())
    }

    @Test
    fun cacheIsKeptPerUser() = runBlocking {
        signIn()
        val cache = CacheRepository(api)
        assertTrue(cache.setCache("level", 3).isSuccess)
        assertTrue(cache.setCache("nama", "Sari").isSuccess)
        // Gson reads JSON numbers into Any as Double, so 3 comes back as 3.0.
        assertEquals(mapOf("level" to 3.0, "nama" to "Sari"), cache.syncFromServer().getOrThrow())

        auth.register(email, "rahasia", "Sari", "x").getOrThrow()
        // After register, the account sees an empty cache, not the guest's keys.
        assertEquals(emptyMap<String, Any?>(), cache.syncFromServer().getOrThrow())

        auth.logout()
        // With no session, both cache calls fail with the server's invalid-session message.
        assertEquals("Sesi tidak valid, silakan login ulang.", cache.setCache("level", 4).exceptionOrNull()!!.message)
        assertEquals("Sesi tidak valid, silakan login ulang.", cache.syncFromServer().exceptionOrNull()!!.message)
    }

    @Test
    fun aSuccessWithoutDataFailsLoginsButNotSync() = runBlocking {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { ex ->
            val body = "{\"success\":true}".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        http.start()
        try {
            val bare = apiAt(http.address.port)
            val result = AuthRepository(bare, app.sessionManager).guestLogin("perangkat")
            assertEquals("Gagal login sebagai guest.", result.exceptionOrNull()!!.message)
            assertFalse(app.sessionManager.hasSession())
            assertEquals(emptyMap<String, Any?>(), CacheRepository(bare).syncFromServer().getOrThrow())
        } finally {
            http.stop(0)
        }
    }

    @Test
    fun cancellationIsRethrownNotReturned() = runBlocking {
        var outcome: Result<Unit>? = null
        // silentApi accepts the connection but never answers, so login waits until the job is
        // cancelled.
        val job = launch { outcome = AuthRepository(silentApi(), app.sessionManager).login(email, "x") }
        delay(200)
        job.cancel()
        job.join()
        // outcome stays null: cancellation propagates out of login instead of being returned as a
        // failed Result.
        assertNull(outcome)
    }
}
