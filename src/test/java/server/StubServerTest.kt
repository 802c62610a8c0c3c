/*
 * Builds the app's own Retrofit interfaces on the base URLs given below. Their OkHttp client
 * carries ServerRedirect, which sends each call to the StubServer started before every test. The
 * server's URL is set as a system property before each test and cleared after it. The tests cover
 * registration, activation and login, paging and exclusion of a programme's audios with the audio
 * file itself, and one day's live schedule.
 */
package server

import app.belvilin.BelviLin
import drabera.RadioService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import remote.LiveDataApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.LoginService

/** The app's own Retrofit interfaces, on their real base URLs, answered by the stub server. */
class StubServerTest {
    private lateinit var server: StubServer
    /**
     * This one client serves both the Retrofit APIs and the direct audio download, so every
     * request passes through ServerRedirect.
     */
    private val client = OkHttpClient.Builder().addInterceptor(ServerRedirect).build()

    /**
     * Builds a new Retrofit on each call, with Gson conversion. Retrofit requires base to end with
     * a slash.
     */
    private fun <T> api(base: String, type: Class<T>): T = Retrofit.Builder().baseUrl(base).client(client)
        .addConverterFactory(GsonConverterFactory.create()).build().create(type)

    @Before
    fun start() {
        server = StubServer.start()
        // The server's URL goes into ServerRedirect.PROPERTY, and stop() clears it after each
        // test.
        System.setProperty(ServerRedirect.PROPERTY, server.url)
    }

    @After
    fun stop() {
        System.clearProperty(ServerRedirect.PROPERTY)
        server.stop()
    }

    @Test
    fun registerActivateAndLogin() = runBlocking {
        val radio = api("https://mobile.example/", RadioService::class.java)
        val login = api("https://mobile.example/", LoginService::class.java)
        val mail = "ana.prueba@correo.example"
        val token = "tok"
        suspend fun logIn(pwd: String) = run {
            login.loginUser(mail, "email", "userLogin", pwd, token, "YOUR_APP_ID", "").body()!!.output.entity
        }

        val added = radio.registerUser("YOUR_APP_ID", "userAdd", "email", token, "02/03/1995", mail, "Secreta1",
            "", "0", "0", "", "radio", "android").body()!!.output.entity
        assertEquals("ok", added.result[0])
        assertTrue(added.output is Map<*, *>)
        // Registering the same address a second time is answered with ko, 10.
        assertEquals(listOf("ko", "10"), radio.registerUser("YOUR_APP_ID", "userAdd", "email", token, "02/03/1995", mail,
            "Otra1234", "", "0", "0", "", "radio", "android").body()!!.output.entity.result)

        // Before activation, even the right password is answered with ko, 4.
        assertEquals(listOf("ko", "4"), logIn("Secreta1").result)
        // The server records the activation mail. Its c and k values are sent back to
        // userActivate.
        val link = server.accounts.mails.last { it.to == mail && it.type == "activation" }
        val activated = radio.confirmUserData("YOUR_APP_ID", "userActivate", "e", token, mail, link.c, link.k).body()!!.output.entity
        assertEquals("ok", activated.result[0])

        val ok = logIn("Secreta1")
        assertEquals("ok", ok.result[0])
        assertEquals(mail, (ok.output as Map<*, *>)["email"])
        // After activation, a wrong password gives ko, 2 and an unknown address gives ko, 1.
        assertEquals(listOf("ko", "2"), logIn("mala").result)
        assertEquals(listOf("ko", "1"), login.loginUser("nadie@correo.example", "email", "userLogin", "x", token, "YOUR_APP_ID", "")
            .body()!!.output.entity.result)
    }

    @Test
    fun programAudiosPageAndExclude() = runBlocking {
        val api = api("https://api.example/app/", BelviLin::class.java)
        // With pages of 4, page 1 holds four audios and page 2 holds two, all of p1, and no audio
        // appears on both pages.
        val first = api.getProgramAudios("p1", "", "", 1, 4, "").body()!!
        val second = api.getProgramAudios("p1", "", "", 2, 4, "").body()!!
        assertEquals(4, first.size)
        assertEquals(2, second.size)
        assertTrue(first.all { it.programId == "p1" } && second.all { it.programId == "p1" })
        assertTrue(first.map { it.audioId }.intersect(second.map { it.audioId }.toSet()).isEmpty())
        // One page of 10 that excludes the first audio's id returns the other five.
        val without = api.getProgramAudios("p1", "", "", 1, 10, first[0].audioId).body()!!
        assertEquals(5, without.size)
        assertFalse(without.any { it.audioId == first[0].audioId })
        // An unknown programme gives HTTP 404, which is read from the Response without an
        // exception.
        assertEquals(404, api.getProgramDetail("nope").code())

        // The audio file it names is served, as MPEG audio frames.
        val bytes = client.newCall(Request.Builder().url(first[0].audioUrl.audioUrl).build()).execute().use { it.body!!.bytes() }
        // Masking with 0xFF turns the signed byte into the range 0 to 255 before comparing.
        assertEquals(0xFF, bytes[0].toInt() and 0xFF)
        assertEquals(0xFB, bytes[1].toInt() and 0xFF)
    }

    @Test
    fun liveDataListsTheDaysProgrammesInTimeOrder() = runBlocking {
        val api = api("https://radio.api.example/", LiveDataApi::class.java)
        // with(MONDAY) moves to the Monday of today's ISO week.
        val monday = StubData.today.with(java.time.DayOfWeek.MONDAY)
        val lives = api.getLiveData("001000", "${monday}T10:00:00")
        assertEquals(listOf("Hoy por la Mañana", "El Larguero Nocturno"), lives.map { it.programName })
        assertEquals(listOf("06:00", "23:30"), lives.map { it.startTime })
        assertEquals(listOf("normal", "Alternativa"), lives.map { it.emissionType })
        assertTrue(lives.all { it.date == monday.toString() && it.audioUrl!!.endsWith("/stream/001000.mp3") })
        // Saturday of the same week, given as a date without a time, returns an empty list.
        assertTrue(api.getLiveData("001000", monday.plusDays(5).toString()).isEmpty())
    }
}
