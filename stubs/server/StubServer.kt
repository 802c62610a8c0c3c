// Stands in for the app's own backend APIs (content, podcasts, programmes, sections, news, search,
// stations, accounts, oEmbed, video content, stream and audio hosts): one small HTTP server on
// 127.0.0.1 that computes every answer from the request and the data in StubData / StubAccounts.
// The app keeps its base URLs; ServerRedirect sends its requests here as /<original host>/<path>.
// Start: val s = StubServer.start(); System.setProperty("ser.server.url", s.url); ... s.stop()
// Also served for Retrofit methods with paths of our own: ser/live-data (a station's schedule of a day),
// ser/interests/{id}/cards (paged interest cards, one a page, 404 past the last page), ser/cover (home cover layout), ser/programs,
// ser/live-signal (a station's live signal, or that of a ser/live-data programScheduleId's station),
// ser/audio-items/find (the search's episodes: those whose name or programme holds the searched text, paged).
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.cos
import kotlin.math.hypot

class StubServer private constructor(private val http: HttpServer) {
    val url: String = "http://127.0.0.1:${http.address.port}/"
    val accounts = StubAccounts()
    private val gson = Gson()

    fun stop() = http.stop(0)

    /** Writes the data the app reads from Firebase (Realtime Database, Remote Config) into the stand-ins. */
    fun seedFirebase() = FirebaseSeed.seed(this)

    private class Answer(val status: Int, val body: ByteArray, val type: String)

    private fun json(value: Any?, status: Int = 200) = Answer(status, gson.toJson(value).toByteArray(), "application/json; charset=utf-8")
    private fun notFound(what: String) = json(mapOf("error" to "not found", "path" to what), 404)

    private fun handle(ex: HttpExchange) {
        val answer = try {
            val raw = ex.requestURI.rawPath.trim('/').split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            // The original host (first segment, from ServerRedirect) and the base URL's own path
            // (e.g. "app/", "api/", "v8.0/") come before the API's root segment: skip them.
            val start = raw.indexOfFirst { it in ROOTS }
            val path = if (start >= 0) raw.drop(start) else raw
            val q = LinkedHashMap<String, MutableList<String>>()
            val body = if (ex.requestMethod == "POST") ex.requestBody.readBytes().toString(Charsets.UTF_8) else ""
            listOf(ex.requestURI.rawQuery.orEmpty(), body).flatMap { it.split('&') }.filter { it.isNotEmpty() }.forEach {
                val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
                q.getOrPut(k) { mutableListOf() }.add(URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
            }
            route(path, q)
        } catch (e: Exception) {
            json(mapOf("error" to e.toString()), 500)
        }
        ex.responseHeaders.add("Content-Type", answer.type)
        ex.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        ex.responseBody.use { it.write(answer.body) }
    }

    private fun route(p: List<String>, qs: Map<String, List<String>>): Answer {
        val q = qs.mapValues { it.value.last() }
        val page = q["_page"]?.toIntOrNull() ?: 1
        val per = q["itemsPerPage"]?.toIntOrNull() ?: 10
        fun <T> List<T>.paged() = drop(((page - 1).coerceAtLeast(0)) * per.coerceAtLeast(1)).take(per.coerceAtLeast(1))
        val d = StubData
        val s = p.joinToString("/")
        return when {
            (p.size == 2 && p[0] == "stream") || (p.size >= 2 && p[p.size - 2] == "livestream-redirect") -> {
                val name = p.last()
                if (d.stations.none { name.substringBefore('.') == it.id || name.substringBefore('.') == it.normalizedName }) notFound(s)
                else media(name, 10)
            }
            // Audio that the setting "ser.geo.blocked" names (ids, comma-separated) is refused to
            // this listener, as the streaming provider refuses listeners outside its territory.
            p.firstOrNull() == "audio" && p.size == 2 && p[1].substringBefore('.') in
                System.getProperty(GEO_BLOCKED).orEmpty().split(',') -> json(mapOf("error" to "geo-blocked"), 403)
            p.firstOrNull() == "audio" && p.size == 2 -> d.audio(p[1].substringBefore('.'))?.let { media(p[1], it.seconds) }
                ?: d.bulletin(p[1].substringBefore('.'))?.let { media(p[1], it.seconds) } ?: notFound(s)
            p.firstOrNull() == "img" && p.size == 2 -> Answer(200, StubMedia.png(p[1]), "image/png")
            p.firstOrNull() == "video" && p.size == 2 && p[1].endsWith(".mp4") ->
                d.videos.firstOrNull { it.id == p[1].removeSuffix(".mp4") }?.let { Answer(200, StubMedia.mp4(30), "video/mp4") } ?: notFound(s)
            p.firstOrNull() == "video" && p.size == 2 -> d.videos.firstOrNull { it.id == p[1] }?.let { json(video(it)) } ?: notFound(s)
            s == "radiocser/app/mobileService.php" ->
                json(if (q["operation@serv"] == "userCheckSubscription") accounts.subscription(q) else accounts.handle(q))
            s in setOf("oembed", "oembed_post", "instagram_oembed") -> oembed(p[0], q["url"].orEmpty())
            p.firstOrNull() == "ser" -> ser(p.drop(1), q, qs, page, per) { it.paged() }
            p.firstOrNull() == "cross" && p.getOrNull(1) == "cross-podcasts" -> cross(p.getOrNull(2), q)
            else -> notFound(s)
        }
    }

    private fun media(name: String, seconds: Int) =
        if (name.endsWith(".wav")) Answer(200, StubMedia.wav(seconds, name), "audio/wav")
        else Answer(200, StubMedia.mp3(seconds), "audio/mpeg")

    private fun img(name: String) = "${url}img/${normalize(name)}.png"

    private fun ser(
        p: List<String>, q: Map<String, String>, qs: Map<String, List<String>>, page: Int, per: Int,
        paged: (List<Any>) -> List<Any>
    ): Answer {
        val d = StubData
        // The schedule numbers a programme as live-data does ("p2" is 2): the detail's paths take either form.
        val p = if (p.getOrNull(0) == "program-details" && p.getOrNull(1)?.all(Char::isDigit) == true) listOf(p[0], "p" + p[1]) + p.drop(2) else p
        val s = p.joinToString("/")
        if (p.isEmpty()) return notFound("ser")
        val notAudio = q["audioId:not"].orEmpty()
        fun <T> List<T>.dated(day: (T) -> Int) = filter { inRange(day(it), q["fromPublicationDateStart"], q["toPublicationDateStart"]) }
        fun audios(f: (Audio) -> Boolean) =
            json(paged(d.audios.filter { f(it) && it.id != notAudio }.dated { it.daysAgo }.sortedBy { it.daysAgo }.map { audio(it) }))
        fun videos(f: (Video) -> Boolean) = json(paged(d.videos.filter(f).dated { it.daysAgo }.sortedBy { it.daysAgo }.map { video(it) }))
        return when {
            s == "radio-stations" -> json(d.stations.map { station(it) })
            s == "radio-stations/location" -> {
                val lat = q["lat"]?.toDoubleOrNull() ?: return json(mapOf("error" to "lat"), 400)
                val lon = q["lon"]?.toDoubleOrNull() ?: return json(mapOf("error" to "lon"), 400)
                json(d.stations.sortedBy { hypot(it.lat - lat, (it.lon - lon) * cos(Math.toRadians(lat))) }.map { station(it) })
            }
            s == "podcast-cover" -> json(cover())
            s == "podcasts" -> json(qs["id"].orEmpty().flatMap { it.split(',') }.mapNotNull { d.podcast(it.trim()) }.map { podcast(it) })
            s == "audio-items" -> when {
                q["audioId"] != null -> json(listOfNotNull(d.audio(q["audioId"]!!)).map { audio(it) })
                q["audioTag"] != null -> audios { it.tag == normalize(q["audioTag"]!!) }
                else -> audios { true }
            }
            s == "audio-items/find" -> normalize(q["searchText"].orEmpty()).let { t ->
                if (t.isEmpty()) json(emptyList<Any>()) else audios { normalize(it.name).contains(t) || normalize(d.program(it.programId)!!.name).contains(t) }
            }
            s == "audio-items/most-listened" -> json(d.audios.filter { a -> d.program(a.programId)?.stationId == q["radioStationId"] }
                .sortedByDescending { it.listens }.take(5).map { a ->
                    val pr = d.program(a.programId)!!
                    mapOf("audioId" to a.id, "audioName" to a.name, "programName" to pr.name, "programImage" to img(pr.name),
                        "publicationDateStart" to d.date(a.daysAgo, a.hour))
                })
            s == "podcast-details" -> json(paged((d.podcasts.map { it to it.interest } + d.programs.map { it to it.interest })
                .filter { q["interest"].isNullOrEmpty() || it.second == q["interest"] }.map { card(it.first) }))
            p.size == 2 && p[0] == "podcast-details" -> d.podcast(p[1])?.let { json(podcastDetail(it)) } ?: notFound(s)
            p.size == 3 && p[0] == "podcast" && p[2] == "audios" -> if (d.podcast(p[1]) == null) notFound(s) else audios { it.podcastId == p[1] }
            s == "programs-info/find" -> {
                val t = normalize(q["searchText"].orEmpty())
                if (t.isEmpty()) return json(emptyList<Any>())
                json(paged(search().filter { normalize(it["programName"].toString()).contains(t) || normalize(it["programPresenter"].toString()).contains(t) }))
            }
            s == "program-details" -> d.programs.firstOrNull { it.normalizedName == normalize(q["normalizedName"].orEmpty()) }
                ?.let { json(programDetail(it)) } ?: notFound(s)
            p[0] == "program-details" && p.size == 2 -> d.program(p[1])?.let { json(programDetail(it)) } ?: notFound(s)
            p[0] == "program-details" && p.size == 3 -> when {
                d.program(p[1]) == null -> notFound(s)
                p[2] == "audios" -> audios { it.programId == p[1] }
                p[2] == "videos" -> videos { it.programId == p[1] }
                p[2] == "podcasts" -> json(paged(d.podcasts.filter { it.programId == p[1] }.map { podcast(it) }))
                else -> notFound(s)
            }
            s == "section-details" -> d.sections.firstOrNull { it.normalizedName == normalize(q["normalizedName"].orEmpty()) }
                ?.let { json(sectionDetail(it)) } ?: notFound(s)
            p[0] == "section-details" && p.size == 2 -> d.section(p[1])?.let { json(sectionDetail(it)) } ?: notFound(s)
            p[0] == "section-details" && p.size == 3 -> when {
                d.section(p[1]) == null -> notFound(s)
                p[2] == "audios" -> audios { it.sectionId == p[1] }
                p[2] == "videos" -> videos { it.sectionId == p[1] }
                else -> notFound(s)
            }
            p[0] == "omnistudio-podcasts" && p.size == 2 -> d.podcasts.firstOrNull { it.id == p[1] && it.original }
                ?.let { json(mapOf("id" to it.id, "title" to it.name, "socialWeb" to "https://media.api.example/podcasts/${it.normalizedName}")) } ?: notFound(s)
            s == "cover-news" || s == "cover-news/section" -> {
                val list = d.news.filter { n ->
                    (q["radioStationId"] == null || n.stationId == q["radioStationId"]) &&
                        (s == "cover-news" || q["sectionId"] == "n0" || n.sectionId == q["sectionId"])
                }.sortedWith(compareBy({ it.daysAgo }, { -it.hour })).take(per)
                json(list.mapIndexed { i, n -> newsCover(n, i == 0) })
            }
            s == "live-data" -> d.station(q["radioStationId"].orEmpty())?.let { json(liveData(it, day(q["date"]))) } ?: notFound(s)
            s == "live-signal" -> (if (!q["radioStationId"].isNullOrEmpty()) d.station(q["radioStationId"]!!)
                else scheduleStation(q["programScheduleId"].orEmpty()))?.let { json(liveSignal(it)) } ?: notFound(s)
            p.size == 3 && p[0] == "interests" && p[2] == "cards" -> {
                // One card a page (the app asks for no page size), so a short interest still runs to several pages.
                // Past the last page: an error status, so the app's "empty page, ask the next" paging stops.
                val cards = interestCards(p[1]).drop((page - 1).coerceAtLeast(0)).take(1)
                if (cards.isEmpty()) notFound(s) else json(cards)
            }
            s == "cover" -> if (q["radioStationId"].isNullOrEmpty()) json(homeCover(null))
                else d.station(q["radioStationId"]!!)?.let { json(homeCover(it)) } ?: notFound(s)
            // A station's programmes (every station's without radioStationId); an unknown station has none.
            s == "programs" -> json(d.programs.filter { q["radioStationId"].isNullOrEmpty() || it.stationId == q["radioStationId"] }
                .mapIndexed { i, pr -> programRow(pr, i) })
            // A station's podcasts and programmes as cards (the cover's local podcasts); an unknown station has none.
            s == "local-podcasts" -> json(((d.podcasts.filter { pc -> d.program(pc.programId)?.stationId == q["radioStationId"] }) +
                d.programs.filter { it.stationId == q["radioStationId"] }).mapIndexed { i, it -> card(it, i) })
            // A station's bulletins of the day, latest first; an unknown station has none.
            s == "bulletins" -> json(d.bulletins.filter { it.stationId == q["radioStationId"] }.sortedByDescending { it.hour }.map { b ->
                mapOf("audioId" to b.id, "radioStationId" to b.stationId, "stationId" to b.stationId, "title" to b.title,
                    "publicationDate" to d.date(0, b.hour), "duration" to b.seconds, "image" to img("boletin"),
                    "url" to "${url}audio/${b.id}.mp3", "urlTfp" to "${url}audio/${b.id}.mp3", "type" to "bulletin",
                    "tagRadioStationName" to d.station(b.stationId)!!.name, "tagProgramName" to "Boletines", "tagSectionName" to "")
            })
            s == "section-news" -> json(d.newsSections.map { mapOf("id" to it.id, "name" to it.name, "normalizedName" to it.normalizedName) })
            s == "cover-news-details" -> d.news.firstOrNull { it.id == q["id"] }?.let { json(mapOf("data" to newsDetail(it))) } ?: notFound(s)
            else -> notFound(s)
        }
    }

    /** True when the day lies within the bounds (either may be empty); bounds are ISO or dd/MM/yyyy dates. */
    private fun inRange(daysAgo: Int, from: String?, to: String?): Boolean {
        val day = StubData.today.minusDays(daysAgo.toLong()).toString()
        fun iso(v: String?): String? = v?.trim()?.takeIf { it.isNotEmpty() }?.let {
            Regex("^(\\d{2})[/-](\\d{2})[/-](\\d{4})").find(it)?.destructured?.let { (dd, mm, yy) -> "$yy-$mm-$dd" } ?: it.take(10)
        }
        return (iso(from)?.let { day >= it } ?: true) && (iso(to)?.let { day <= it } ?: true)
    }

    private fun station(st: Station) = mapOf("id" to st.id, "name" to st.name, "frequency" to st.frequency, "normalizedName" to st.normalizedName)

    private fun audio(a: Audio): Map<String, Any?> {
        val pr = StubData.program(a.programId)!!
        val st = StubData.station(pr.stationId)!!
        return mapOf(
            "sectionId" to a.sectionId, "audioId" to a.id, "programId" to a.programId,
            "publicationDateStart" to StubData.date(a.daysAgo, a.hour), "programName" to pr.name, "audioName" to a.name,
            "presenterName" to pr.presenters.joinToString(", "), "audioLength" to a.seconds, "programImage" to img(pr.name),
            "deviceType" to "android", "audioImage" to img(a.name),
            "audioUrl" to mapOf("audioUrl" to "${url}audio/${a.id}.mp3", "tfpUrl" to "${url}audio/${a.id}.mp3"),
            // The screens show audioSize as megabytes ("%1$s MB").
            "audioSize" to "%.1f".format(java.util.Locale.US, StubMedia.mp3(a.seconds).size / 1048576.0), "stationId" to st.id,
            "tagRadioStationName" to st.name, "tagProgramName" to pr.name,
            "tagSectionName" to (StubData.section(a.sectionId)?.name ?: ""), "interestId" to pr.interest,
        )
    }

    private fun video(v: Video): Map<String, Any?> {
        val pr = StubData.program(v.programId)!!
        return mapOf("videoId" to v.id, "name" to v.name, "image" to img(v.name), "url" to (if (v.file) "${url}video/${v.id}.mp4" else ""),
            "programName" to pr.name, "publicationDate" to StubData.date(v.daysAgo, 12), "tagProgramName" to pr.name,
            "tagSectionName" to (StubData.section(v.sectionId)?.name ?: ""), "tagRadioStationName" to StubData.station(pr.stationId)!!.name)
    }

    private fun interests(id: String) = listOf(mapOf("id" to id, "description" to StubData.interests[id]))

    private fun podcast(pc: Podcast) = mapOf("id" to pc.id, "name" to pc.name, "presenter" to pc.presenter,
        "imageUrl" to img(pc.name), "image" to img(pc.name), "normalizedName" to pc.normalizedName)

    private fun podcastDetail(pc: Podcast) = mapOf(
        "id" to pc.id, "productId" to "1", "name" to pc.name, "description" to pc.description, "imageUrl" to img(pc.name),
        "podcastImage" to img(pc.name), "presenter" to pc.presenter, "author" to pc.presenter, "programId" to pc.programId,
        "programType" to if (pc.original) "ORIGINALPODCAST" else "PODCASTDETAILS",
        "lastAudioId" to (StubData.audios.filter { it.podcastId == pc.id }.minByOrNull { it.daysAgo }?.id ?: ""),
        "active" to true, "primary" to pc.original, "pbskey" to "", "normalizedName" to pc.normalizedName, "interests" to interests(pc.interest))

    /** A programme as ser/programs lists it (ProgramEntity): position is its place in the answer. */
    private fun programRow(pr: Program, position: Int): Map<String, Any?> {
        val st = StubData.station(pr.stationId)!!
        val pc = StubData.podcasts.firstOrNull { it.programId == pr.id }
        return mapOf("id" to pr.id, "programId" to pr.id, "priority" to (position + 1).toString(), "programName" to pr.name,
            "radioStationId" to st.id, "normalizedName" to pr.normalizedName, "presenter" to pr.presenters.joinToString(", "),
            "programImage" to img(pr.name), "type" to "program", "radioStationNormalized" to st.normalizedName,
            "podcastImage" to (pc?.let { img(it.name) } ?: ""), "podcastId" to (pc?.id ?: ""), "programScheduleImage" to img(pr.name),
            "audios" to emptyList<Any>(), "description" to pr.description, "position" to position)
    }

    private fun programDetail(pr: Program) = mapOf(
        "id" to pr.id, "name" to pr.name, "description" to pr.description, "shortDescription" to pr.description.substringBefore('.'),
        "deviceType" to "android", "image" to img(pr.name), "radioStationId" to pr.stationId, "normalizedName" to pr.normalizedName,
        "radioStationNormalizedName" to StubData.station(pr.stationId)!!.normalizedName,
        "podcastId" to StubData.podcasts.firstOrNull { it.programId == pr.id }?.id,
        "whatsapp" to "+34 600 000 ${pr.id.drop(1).padStart(3, '0')}", "email" to "${pr.normalizedName}@radio.example",
        "presenters" to pr.presenters, "interests" to interests(pr.interest),
        "lastProgram" to StubData.audios.filter { it.programId == pr.id }.minByOrNull { it.daysAgo }?.let { audio(it) },
        "podcasts" to StubData.podcasts.filter { it.programId == pr.id }.map { podcast(it) },
        "haveAudioPodcasts" to StubData.audios.any { it.programId == pr.id && it.podcastId.isNotEmpty() },
        "hourMin" to StubData.nextSlot(pr))

    private fun sectionDetail(se: Section): Map<String, Any?> {
        val pr = StubData.program(se.programId)!!
        return mapOf("id" to se.id, "name" to se.name, "description" to se.description, "shortDescription" to se.description,
            "deviceType" to "android", "image" to img(se.name), "programId" to pr.id,
            "podcastId" to StubData.audios.firstOrNull { it.sectionId == se.id && it.podcastId.isNotEmpty() }?.podcastId,
            "radioStationId" to pr.stationId, "radioStationNormalizedName" to StubData.station(pr.stationId)!!.normalizedName,
            "normalizedName" to se.normalizedName, "presenters" to pr.presenters, "interests" to interests(pr.interest),
            "haveAudioPodcasts" to StubData.audios.any { it.sectionId == se.id && it.podcastId.isNotEmpty() })
    }

    /** The day a date text names (yyyy-MM-dd anywhere in it, or dd/MM/yyyy); today when it names none. */
    private fun day(text: String?): java.time.LocalDate {
        val t = text.orEmpty()
        Regex("(\\d{4})-(\\d{2})-(\\d{2})").find(t)?.destructured?.let { (y, m, dd) -> return java.time.LocalDate.of(y.toInt(), m.toInt(), dd.toInt()) }
        Regex("(\\d{2})/(\\d{2})/(\\d{4})").find(t)?.destructured?.let { (dd, m, y) -> return java.time.LocalDate.of(y.toInt(), m.toInt(), dd.toInt()) }
        return StubData.today
    }

    /**
     * The station's programmes on the day from their weekly slots, in time order. Each ends when the
     * next one starts, after four hours at most, and by 23:59. A programme on the alternative
     * signal is "Alternativa", every other one "normal"; each plays the station's own stream
     * and carries the programme's video (the short MP4 the server serves).
     */
    private fun liveData(st: Station, day: java.time.LocalDate): List<Map<String, Any?>> {
        val on = StubData.programs.filter { it.stationId == st.id }
            .mapNotNull { p -> p.slots[day.dayOfWeek.value]?.let { p to it } }.sortedBy { it.second }
        fun hm(m: Int) = "%02d:%02d".format(m / 60, m % 60)
        return on.mapIndexed { i, (p, start) ->
            val end = minOf(on.getOrNull(i + 1)?.second ?: 1439, start + 240, 1439)
            mapOf("date" to day.toString(), "emissionType" to p.emissionType, "startTime" to hm(start), "endTime" to hm(end),
                "presenterName" to p.presenters.joinToString(", "), "priority" to 1, "programImage" to img(p.name),
                "programName" to p.name, "programScheduleImage" to img(p.name), "radioStationId" to st.id,
                "audioUrl" to "${url}stream/${st.id}.mp3", "programScheduleId" to "${p.id}-$day-${hm(start)}",
                "programEmail" to "${p.normalizedName}@radio.example",
                "programWhatsapp" to "+34 600 000 ${p.id.drop(1).padStart(3, '0')}",
                "programId" to p.id.drop(1).toInt(), "radioStationNormalizedName" to st.normalizedName,
                "programNameNormalized" to p.normalizedName, "radioStationName" to st.name,
                "videoUrl" to "${url}video/${p.id}.mp4")
        }
    }

    /**
     * The station of a schedule entry id as liveData numbers them ("<programId>-<yyyy-MM-dd>-<HH:mm>"),
     * when that programme starts at that time on that day; null otherwise.
     */
    private fun scheduleStation(id: String): Station? {
        val (pid, date, h, m) = Regex("(.+)-(\\d{4}-\\d{2}-\\d{2})-(\\d{2}):(\\d{2})").matchEntire(id)?.destructured ?: return null
        val p = StubData.program(pid) ?: return null
        val day = runCatching { java.time.LocalDate.parse(date) }.getOrNull() ?: return null
        return if (p.slots[day.dayOfWeek.value] == h.toInt() * 60 + m.toInt()) StubData.station(p.stationId) else null
    }

    /**
     * A station's live signal: its stream on this server as the direct url (the player plays the
     * first source, the url), and one mount named by the station id (served at livestream-redirect/<id>.mp3).
     * Given both as the list (signalsMounts, which wins) and as the single signal (signalMounts).
     */
    private fun liveSignal(st: Station): Map<String, Any?> {
        val stream = "${url}stream/${st.id}.mp3"
        val mount = mapOf("mount" to st.id, "lowDelay" to false, "id" to st.id.toInt(), "codec" to "mp3", "bitRate" to 128,
            "streamingUrl" to stream, "plsUrl" to "", "frequency" to st.frequency, "idStationT" to st.id.toInt(),
            "primary" to true, "active" to true, "createdAt" to "${StubData.today}T00:00:00Z", "updatedAt" to "${StubData.today}T00:00:00Z")
        val signal = mapOf("url" to stream, "signalPriority" to "1", "mounts" to listOf(mount))
        return mapOf("signalsMounts" to listOf(signal), "signalMounts" to signal)
    }

    /**
     * The paged cards of an interest: its programmes, their sections (which open their programme,
     * so they carry its id), then its podcasts. The section list opens a card by its bare id.
     */
    private fun interestCards(interest: String): List<Map<String, Any?>> = StubData.run {
        fun row(id: String, programId: String, title: String, text: String, view: String, type: String) = mapOf(
            "cardId" to id, "cardProgramId" to programId, "programTitle" to title, "titleCarrusel" to title,
            "description" to text, "image" to img(title), "podcastImage" to img(title), "viewType" to view, "type" to type)
        val progs = programs.filter { it.interest == interest }
        progs.map { row(it.id, it.id, it.name, it.description, "program", "PROGRAMA") } +
            sections.filter { se -> progs.any { it.id == se.programId } }
                .map { row(it.programId, it.programId, it.name, it.description, "section", "PROGRAMA") } +
            podcasts.filter { it.interest == interest }.map {
                row(it.id, it.id, it.name, it.description, "podcast", if (it.original) "ORIGINALPODCAST" else "PODCASTDETAILS")
            }
    }

    /**
     * The home cover layout ({content: [...]}) of a station, or of all stations: an alert bar, one
     * block per news section with news, a news item's special page as the special featured, the
     * most listened audio as a card, the featured podcasts (elements "featuredPodcast" for originals, "podcast" for the rest), a tagged-audio carousel per
     * section with audios, the 3-minute news when a news item has audio, a video carousel per
     * programme with videos, and the station's podcasts. Ids name the data each block shows. The
     * live row is not a cover block (the home always shows it first).
     */
    private fun homeCover(st: Station?): Map<String, Any?> = StubData.run {
        val progs = programs.filter { st == null || it.stationId == st.id }
        val blocks = mutableListOf<Map<String, Any?>>()
        fun add(sub: String, id: String, title: String?, elements: List<Pair<String, String>> = emptyList(), format: String? = null) =
            blocks.add(mapOf("id" to id, "type" to "section", "subType" to sub, "headerTitle" to title, "active" to true,
                "order" to blocks.size, "elements" to elements.map { mapOf("clave" to it.first, "valor" to it.second) },
                "additionalProperties" to format?.let { mapOf("format" to it) }))
        val ownNews = news.filter { st == null || it.stationId == st.id }
        // The alert bar above the schedule (isFirst), then the news; a news item's special page as the special featured.
        blocks.add(mapOf("id" to "aviso", "type" to "alertBar", "subType" to "alertBar", "active" to true, "order" to blocks.size,
            "alertBar" to mapOf("id" to "aviso", "text" to "Aviso amarillo por lluvias en la costa", "url" to "https://avisos.example.org/lluvias", "isFirst" to true)))
        newsSections.filter { ns -> ns.id == "n0" && ownNews.isNotEmpty() || ownNews.any { it.sectionId == ns.id } }
            .forEach { add("cover-news", it.id, it.name) }
        news.firstOrNull { it.special.isNotEmpty() }?.let { n ->
            blocks.add(mapOf("id" to "especial-${n.id}", "type" to "section", "subType" to "featured-content", "active" to true, "order" to blocks.size,
                "featuredContent" to mapOf("id" to "especial-${n.id}", "title" to n.title, "lead" to n.paragraphs.first(),
                    "description" to "Ver especial", "image" to img(n.title), "url" to n.special)))
        }
        audios.filter { a -> progs.any { it.id == a.programId } }.maxByOrNull { it.listens }?.let { a ->
            add("audio-card", a.id, "Lo más escuchado", listOf("kickerOverride" to program(a.programId)!!.name, "descriptionOverride" to a.name))
        }
        val pcs = podcasts.filter { pc -> st == null || progs.any { it.id == pc.programId } }
        if (pcs.isNotEmpty()) add("featured-podcasts", "featured", "Podcasts destacados",
            pcs.map { (if (it.original) "featuredPodcast" else "podcast") to it.id })
        sections.filter { se -> progs.any { it.id == se.programId } && audios.any { it.sectionId == se.id } }
            .forEach { add("audios-by-tag", it.normalizedName, it.name) }
        if (ownNews.any { it.audioId.isNotEmpty() }) add("news-three-minutes", "news-three-minutes", "Las noticias en 3 minutos")
        progs.filter { p -> videos.any { it.programId == p.id } }.forEach { add("video-playlist", it.id, "Vídeos de ${it.name}", format = "horizontal") }
        if (st != null && pcs.isNotEmpty()) add("local-podcast", st.id, "Podcasts de ${st.name}")
        mapOf("content" to blocks)
    }

    /** A card of the podcast cover or of the paged interest lists, for a podcast or a programme. */
    private fun card(item: Any, position: Int = 0): Map<String, Any?> = when (item) {
        is Podcast -> mapOf("cardId" to item.id, "cardProgramId" to item.id, "programTitle" to item.name, "titleCarrusel" to item.name,
            "description" to item.description, "presenter" to item.presenter, "image" to img(item.name), "podcastImage" to img(item.name),
            "programType" to if (item.original) "ORIGINALPODCAST" else "PODCASTDETAILS", "position" to position,
            "programId" to item.programId, "viewType" to "podcast", "type" to if (item.original) "ORIGINALPODCAST" else "PODCASTDETAILS")
        else -> (item as Program).let {
            mapOf("cardId" to it.id, "cardProgramId" to it.id, "programTitle" to it.name, "titleCarrusel" to it.name,
                "description" to it.description, "presenter" to it.presenters.joinToString(", "), "image" to img(it.name),
                "podcastImage" to img(it.name), "programType" to "program", "position" to position, "programId" to it.id,
                "viewType" to "program", "type" to "PROGRAMA")
        }
    }

    /**
     * The podcast cover: its name (the app shows it as the title row), the original podcasts, then one carousel per interest
     * that has any: the programmes its podcasts hang from, as podcast programmes (type PODCAST, programType "podcast": the
     * cover's card, the section list's card and the header, by idSection, each open a programme by that id).
     */
    private fun cover(): Map<String, Any?> {
        val d = StubData
        val sections = mutableListOf<Map<String, Any?>>(
            mapOf("idSection" to "originals", "sectionName" to "Originales", "description" to "Podcasts originales", "order" to 1,
                "viewType" to "rectangular_amarillo", "type" to "podcast",
                "cards" to d.podcasts.filter { it.original }.mapIndexed { i, pc -> card(pc, i) } + external()))
        d.interests.forEach { (id, name) ->
            val progs = d.programs.filter { p -> d.podcasts.any { it.interest == id && it.programId == p.id } }
            val cards = progs.mapIndexed { i, p -> card(p, i) + mapOf("type" to "PODCAST", "programType" to "podcast") }
            if (cards.isNotEmpty()) sections.add(mapOf("idSection" to progs.first().id, "sectionName" to name, "order" to sections.size,
                "viewType" to "carrusel", "interestId" to id, "type" to "PODCAST", "cards" to cards))
        }
        return mapOf("name" to "Podcasts", "sections" to sections)
    }

    /** The originals' cards hosted elsewhere, which open their web page: an OmniStudio programme (an original) and a partner's cross podcast. */
    private fun external(): List<Map<String, Any?>> = StubData.run {
        val os = podcasts.last { it.original }
        val cross = podcasts.first { !it.original }
        listOf(card(os, 2) + mapOf("type" to "OSPROGRAM", "programType" to "OSPROGRAM"),
            card(cross, 3) + mapOf("type" to "CROSSPODCAST", "programType" to "CROSSPODCAST"))
    }

    /** Search rows: programmes, sections and podcasts, in that order. */
    private fun search(): List<Map<String, Any?>> = StubData.run {
        programs.map { mapOf("id" to it.id, "type" to "program", "programName" to it.name, "programPresenter" to it.presenters.joinToString(", "),
            "programImage" to img(it.name), "radioStationId" to it.stationId) } +
            sections.map { se -> val pr = program(se.programId)!!
                mapOf("id" to se.id, "type" to "section", "programName" to se.name, "programPresenter" to pr.presenters.joinToString(", "),
                    "programImage" to img(se.name), "radioStationId" to pr.stationId) } +
            podcasts.map { mapOf("id" to it.id, "type" to "podcast", "programName" to it.name, "programPresenter" to it.presenter,
                "programImage" to img(it.name), "podcastImage" to img(it.name), "radioStationId" to program(it.programId)!!.stationId) }
    }

    private fun newsCover(n: News, leading: Boolean): Map<String, Any?> {
        val a = StubData.audio(n.audioId)
        return mapOf("newsId" to n.id, "titleFront" to n.title, "author" to n.author, "date" to StubData.date(n.daysAgo, n.hour),
            "frontPhoto" to img(n.title), "audioPhoto" to a?.let { img(it.name) }, "audioUrl" to a?.let { "${url}audio/${it.id}.mp3" },
            "videoUrl" to n.video.takeIf { it.isNotEmpty() }?.let { "${url}video/$it.mp4" }, "leading" to leading, "type" to if (a != null) "audio" else "news",
            "section" to (StubData.newsSections.firstOrNull { it.id == n.sectionId }?.name ?: ""))
    }

    /** A news item as blocks: header, image, paragraphs, its audio, special-content page, social post and YouTube video if any, then related news of its section. */
    private fun newsDetail(n: News): List<Map<String, Any?>> {
        val date = StubData.date(n.daysAgo, n.hour)
        val audio = StubData.audio(n.audioId)?.let { a ->
            val pr = StubData.program(a.programId)!!
            mapOf("id" to a.id, "title" to a.name,
                "date" to StubData.date(a.daysAgo, a.hour), "duration" to a.seconds.toString(), "url" to "${url}audio/${a.id}.mp3",
                "urlTfp" to "${url}audio/${a.id}.mp3", "tagProgramName" to pr.name,
                "tagRadioStationName" to StubData.station(pr.stationId)!!.name)
        }
        // A news with an audio heads with it ("header_audio": the header row's audio card, which downloads it).
        val blocks = mutableListOf<Map<String, Any?>>(
            mapOf("id" to n.id, "type" to if (audio != null) "header_audio" else "header_text", "title" to n.title, "author" to n.author,
                "date" to date, "audio" to audio),
            mapOf("id" to n.id, "type" to "image_type", "image" to mapOf("url" to img(n.title), "caption" to n.title)))
        n.paragraphs.forEach { blocks.add(mapOf("id" to n.id, "type" to "paragraph_type", "text" to "<p>$it</p>")) }
        audio?.let { blocks.add(mapOf("id" to n.id, "type" to "audio_type", "audio" to it)) }
        if (n.special.isNotEmpty()) blocks.add(mapOf("id" to n.id, "type" to "special_type", "url" to n.special))
        if (n.social.isNotEmpty()) blocks.add(mapOf("id" to n.id, "type" to "social_type", "url" to n.social))
        if (n.youtube.isNotEmpty()) blocks.add(mapOf("id" to n.id, "type" to "video_type", "video" to mapOf("id" to "${n.id}-video",
            "name" to n.title, "image" to img(n.title), "caption" to n.title, "urlYoutube" to n.youtube)))
        val related = StubData.news.filter { it.sectionId == n.sectionId && it.id != n.id }
        if (related.isNotEmpty()) blocks.add(mapOf("id" to n.id, "type" to "related_type", "relatedNews" to related.map {
            mapOf("id" to it.id, "type" to "header_text", "title" to it.title, "author" to it.author,
                "date" to StubData.date(it.daysAgo, it.hour), "image" to mapOf("url" to img(it.title)))
        }))
        return blocks
    }

    /** cross-podcasts/{id}: the podcast's page; ?parentId=: the programme a podcast hangs from. */
    private fun cross(id: String?, q: Map<String, String>): Answer {
        if (id != null) return StubData.podcast(id)?.let {
            json(mapOf("id" to it.id, "webUrl" to "https://media.api.example/podcasts/${it.normalizedName}"))
        } ?: notFound("cross/cross-podcasts/$id")
        val pc = StubData.podcast(q["parentId"].orEmpty()) ?: return json(emptyList<Any>())
        return json(listOfNotNull(StubData.program(pc.programId)).map { mapOf("id" to it.id, "m2Account" to mapOf("name" to it.name)) })
    }

    /** An oEmbed answer built from the post link: the markup embeds the link, baseUrl is its origin. */
    private fun oembed(kind: String, link: String): Answer {
        val u = runCatching { java.net.URI(link) }.getOrNull()
        if (u?.scheme == null || u.host == null) return json(mapOf("error" to "url"), 400)
        val esc = link.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
        val cls = if (kind == "instagram_oembed") "instagram-media" else "social-post"
        return json(mapOf("baseUrl" to "${u.scheme}://${u.host}/",
            "data" to "<blockquote class=\"$cls\"><a href=\"$esc\">$esc</a></blockquote>"))
    }

    companion object {
        private val ROOTS = setOf("ser", "cross", "radiocser", "oembed", "oembed_post", "instagram_oembed", "stream", "audio", "img", "video")

        /** The setting naming the audio ids refused as geo-blocked. */
        const val GEO_BLOCKED = "ser.geo.blocked"

        /** Starts a server on a free port of 127.0.0.1. */
        @JvmStatic
        fun start(): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val server = StubServer(http)
            http.createContext("/") { server.handle(it) }
            http.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            http.start()
            return server
        }
    }
}
