// Stands in for the app's Firebase project contents: writes the settings the app reads from the
// Realtime Database (ads slots, walkthrough, notification topics, users' alerts) and the Remote
// Config values into the in-memory Firebase stand-ins, from the stub server's data.
package server

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.StringReader
import java.util.Properties

object FirebaseSeed {
    /** The Remote Config values (properties text); JSON values are kept on one line. */
    const val REMOTE_CONFIG = """
show_welcome_screen=true
max_low_delay=30
countdown_screen={"title":"Empieza el directo","seconds":10}
assets={"logo":"%URL%img/logo.png"}
bottom_navigation=[{"id":0,"name":{"text":"Inicio"},"link":"ser://home","image":"ic_play"},{"id":1,"name":{"text":"Podcasts"},"link":"ser://podcast","image":"ic_func_download"},{"id":2,"name":{"text":"Noticias"},"link":"ser://news","image":"ic_func_share"},{"id":3,"name":{"text":"Mi radio"},"link":"ser://personal","image":"ic_subscription"}]
"""

    /**
     * Ad slot nodes under settings/ads; each gets one banner slot (the ad SDK stand-ins answer no fill),
     * its ad unit a network path whose part after the fourth segment the list slots ask for.
     * settings/ads/splash (one SplashEntity) is left unset: no splash ad.
     */
    private val adNodes = listOf("ser_news", "ser_news_section", "ser_news_station", "ser_news_detail",
        "ser_news_detail_section", "ser_news_detail_station", "ser_now", "bulletins", "categories", "program_detail",
        "program_detail_ser", "programs_by_station", "programs_by_station_ser", "section_detail", "section_detail_ser",
        "program_list", "all_program_list")

    fun remoteConfig(server: StubServer): Map<String, Any?> =
        Properties().apply { load(StringReader(REMOTE_CONFIG.replace("%URL%", server.url))) }
            .entries.associate { it.key.toString() to it.value.toString() }

    fun seed(server: StubServer) {
        val root = FirebaseDatabase.getInstance().getReference()
        adNodes.forEachIndexed { i, node ->
            // The one station's list (program_list) names its station: the app fills "[EMISORA]" with its normalized name;
            // a station has one or two programmes, so its slot goes at 1 (a slot past the list's end is left out).
            // A programme's detail inserts its slot into its rows, of which one without episodes has two (its tabs): at 2.
            // The bulletins' list loads an ad only at a position below its slot's number of sizes: at 0.
            val station = node == "program_list"
            root.child("settings/ads/$node").setValue(listOf(mapOf("android" to (if (station) "/0000/stub/app/ser/[EMISORA]/$node" else "/0000/stub/app/ser/$node"),
                "ios" to "", "position" to (if (station) 1 else if (node == "program_detail") 2 else if (node == "bulletins") 0 else 3),
                "type" to "banner", "pbskey" to "", "size" to listOf(mapOf("height" to 50, "width" to 320)), "stickySize" to "")))
        }
        // The alternative (emergency) home: switched off; on, it offers the first station's stream.
        root.child("alternativeHome").setValue(mapOf("active" to false, "streamId" to "alternativa-${StubData.stations[0].id}",
            "streamTitle" to StubData.stations[0].name, "streamUrl" to "${server.url}stream/${StubData.stations[0].id}.mp3"))
        root.child("settings/walkthroughPlatform/android").setValue(
            listOf("bienvenida", "directo", "podcasts").map { mapOf("imageUrl" to "${server.url}img/walkthrough-$it.png") })
        root.child("settings/notifications/common").setValue(listOf(mapOf("id" to "breaking", "name" to "Última hora", "automatic" to true)))
        // A programme's alert kinds: an automatic one (its tag keyed by the programme's id) and one keyed by its name.
        root.child("settings/notifications/programs").setValue(listOf(mapOf("id" to "episodios", "name" to "Nuevos episodios", "automatic" to true),
            mapOf("id" to "directo", "name" to "En directo", "automatic" to false)))
        root.child("settings/notifications/sections").setValue(StubData.sections.map { mapOf("id" to it.id, "name" to it.name, "automatic" to false) })
        root.child("settings/notifications/originalpodcast").setValue(
            StubData.podcasts.filter { it.original }.map { mapOf("id" to it.id, "name" to it.name, "automatic" to false) })
        server.accounts.ids().forEach { id -> root.child("users/$id/profile/alerts").setValue(listOf("breaking")) }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remoteConfig(server))
    }
}
