// Stands in for the data behind the app's own backend APIs (stations, programmes, sections,
// podcasts, audios, videos, news, schedule): a small made-up data set held in memory by StubServer.
// Dates are computed from the day the server starts, so "latest" stays latest.
package server

import java.time.LocalDate
import java.time.ZoneOffset

class Station(val id: String, val name: String, val frequency: String, val lat: Double, val lon: Double) {
    val normalizedName get() = normalize(name)
}

/** A programme; slots are its weekly schedule (ISO day of week 1..7 to start minute of day). */
class Program(
    val id: String, val name: String, val stationId: String, val presenters: List<String>,
    val description: String, val interest: String, val slots: Map<Int, Int>,
    val emissionType: String = "normal"
) {
    val normalizedName get() = normalize(name)
}

class Section(val id: String, val name: String, val programId: String, val description: String) {
    val normalizedName get() = normalize(name)
}

/** A podcast; original ones belong to no programme's air time but may still hang from one. */
class Podcast(
    val id: String, val name: String, val presenter: String, val programId: String,
    val interest: String, val description: String, val original: Boolean
) {
    val normalizedName get() = normalize(name)
}

class Audio(
    val id: String, val name: String, val programId: String, val sectionId: String, val podcastId: String,
    val daysAgo: Int, val hour: Int, val seconds: Int, val listens: Int, val tag: String
)

/** A programme's video; one without a [file] has no address (its url is empty). */
class Video(val id: String, val name: String, val programId: String, val sectionId: String, val daysAgo: Int, val file: Boolean = true)

class Bulletin(val id: String, val title: String, val stationId: String, val hour: Int, val seconds: Int)

class NewsSection(val id: String, val name: String) {
    val normalizedName get() = normalize(name)
}

class News(
    val id: String, val title: String, val author: String, val sectionId: String, val stationId: String,
    val daysAgo: Int, val hour: Int, val paragraphs: List<String>, val audioId: String, val special: String = "", val social: String = "",
    val youtube: String = "", val video: String = ""
)

/** Lower case, no accents, words joined by "-": the form the API's normalizedName lookups use. */
fun normalize(text: String): String =
    java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD)
        .replace(Regex("\\p{M}+"), "").lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

object StubData {
    val today: LocalDate = LocalDate.now(ZoneOffset.UTC)

    val interests = linkedMapOf("1" to "Actualidad", "2" to "Deportes", "3" to "Humor", "4" to "Música", "5" to "Historia")

    val stations = listOf(
        Station("001000", "Radio Meseta", "98.4", 40.4168, -3.7038),
        Station("002000", "Onda Litoral", "101.2", 41.3874, 2.1686),
        Station("003000", "Sur Sonora", "93.7", 37.3891, -5.9845),
    )

    private val weekdays = (1..5)
    val programs = listOf(
        Program("p1", "Hoy por la Mañana", "001000", listOf("Lucía Ferrer", "Andrés Calvo"),
            "Las noticias del día, entrevistas y tertulia.", "1", weekdays.associateWith { 6 * 60 }),
        Program("p2", "El Larguero Nocturno", "001000", listOf("Marta Ríos"),
            "Toda la actualidad deportiva de la jornada.", "2", weekdays.associateWith { 23 * 60 + 30 }, "Alternativa"),
        Program("p3", "La Ventana Abierta", "002000", listOf("Pablo Nieto"),
            "Tardes de conversación, cultura y humor.", "3", weekdays.associateWith { 16 * 60 }),
        Program("p4", "Ritmo de Costa", "002000", listOf("Irene Sanz"),
            "La mejor música para el fin de semana.", "4", mapOf(6 to 10 * 60, 7 to 10 * 60)),
        Program("p5", "Crónicas del Sur", "003000", listOf("Jorge Molina", "Ana Vidal"),
            "Historia y relatos de Andalucía.", "5", mapOf(6 to 12 * 60, 7 to 12 * 60)),
        // A programme with no episodes yet (and no slot in the schedule).
        Program("p6", "Cuentos del Silencio", "003000", listOf("Rubén Ortiz"),
            "Obras clásicas en versión radiofónica.", "5", emptyMap()),
    )

    val sections = listOf(
        Section("s1", "La Tertulia", "p1", "Los tertulianos repasan la actualidad."),
        Section("s2", "Jugada a Jugada", "p2", "Análisis de los partidos del día."),
        Section("s3", "Humor en la Ventana", "p3", "La sección de humor de la tarde."),
        Section("s4", "Leyendas del Sur", "p5", "Relatos y leyendas andaluzas."),
    )

    val podcasts = listOf(
        Podcast("pc1", "Hoy por la Mañana: la entrevista", "Lucía Ferrer", "p1", "1", "Las entrevistas completas del programa.", false),
        Podcast("pc2", "Fútbol y Tiza", "Marta Ríos", "p2", "2", "Táctica y pizarra cada semana.", true),
        Podcast("pc3", "Risas de Sobremesa", "Pablo Nieto", "p3", "3", "Lo mejor del humor de la tarde.", false),
        Podcast("pc4", "Misterios de la Historia", "Ana Vidal", "p5", "5", "Enigmas del pasado contados en voz.", true),
    )

    /** Audios: each programme has some; some belong to a section, some to a podcast. */
    val audios: List<Audio> = buildList {
        var n = 0
        programs.forEachIndexed { pi, p ->
            if (p.id == "p6") return@forEachIndexed
            for (d in 0 until 6) {
                n++
                val section = sections.firstOrNull { it.programId == p.id && d % 2 == 1 }
                val podcast = podcasts.firstOrNull { it.programId == p.id && d % 3 != 2 }
                val name = when {
                    section != null -> "${section.name}: episodio ${6 - d}"
                    else -> "${p.name} - programa ${6 - d}"
                }
                add(Audio("a$n", name, p.id, section?.id ?: "", podcast?.id ?: "", d * 2 + pi % 2,
                    (p.slots.values.firstOrNull() ?: 600) / 60, 60 + 30 * d, (7 * n + 13 * pi) % 50, normalize(section?.name ?: p.name)))
            }
        }
    }

    val videos = listOf(
        Video("v1", "Entrevista en el estudio", "p1", "s1", 1),
        Video("v2", "Resumen de la jornada", "p2", "s2", 2),
        Video("v3", "El monólogo de la semana", "p3", "s3", 3),
        Video("v4", "Ruta por la sierra", "p5", "s4", 4),
        Video("v5", "Avance de la sierra", "p5", "", 0, file = false),
    )

    val newsSections = listOf(NewsSection("n0", "Portada"), NewsSection("n1", "Nacional"), NewsSection("n2", "Deportes"), NewsSection("n3", "Cultura"))

    val news = listOf(
        News("nw1", "El Gobierno presenta los presupuestos del próximo año", "Redacción", "n1", "001000", 0, 9,
            listOf("El Consejo de Ministros ha aprobado hoy el proyecto.", "Los grupos parlamentarios lo estudiarán durante el mes."), "a1"),
        News("nw2", "Victoria en el último minuto del equipo local", "Marta Ríos", "n2", "001000", 0, 22,
            listOf("Un gol en el descuento decidió el partido.", "La afición celebró la victoria hasta la madrugada."), "a8"),
        News("nw3", "Abre sus puertas el nuevo museo del puerto", "Pablo Nieto", "n3", "002000", 1, 12,
            listOf("El museo reúne más de doscientas piezas.", "La entrada será gratuita el primer mes."), "", "https://museo.example.org/visita", video = "v4"),
        News("nw4", "Temporal de lluvia en la costa mediterránea", "Redacción", "n1", "002000", 1, 7,
            listOf("Protección Civil activa el aviso amarillo.", "Se esperan hasta 60 litros por metro cuadrado."), "",
            youtube = "https://www.youtube.com/watch?v=temporal24"),
        News("nw5", "El festival de flamenco bate récord de público", "Ana Vidal", "n3", "003000", 2, 18,
            listOf("Más de veinte mil personas pasaron por el festival.", "La próxima edición ya tiene fechas."), "a27"),
        News("nw6", "El equipo andaluz ficha a un joven delantero", "Jorge Molina", "n2", "003000", 3, 13,
            listOf("El jugador firma por cuatro temporadas.", "Será presentado el lunes."), "", social = "https://www.instagram.com/p/fichaje-delantero/"),
    )

    /** The daily news bulletins: each station's three of today (8, 13 and 20 o'clock), three minutes each. */
    val bulletins: List<Bulletin> = stations.flatMap { st ->
        listOf(8, 13, 20).map { h -> Bulletin("b${st.id.take(3)}$h", "Boletín de las $h:00 · ${st.name}", st.id, h, 180) }
    }

    /**
     * Products of the privacy preferences call: product id (the app's flow products: onboarding,
     * podcasts, interests, station, account deleted) to holder and the choices it asks.
     */
    val products = listOf("radio", "ONB", "POD", "INT", "EMI", "ADA").associateWith {
        "Radio Meseta Comunicación S.L." to listOf(
            listOf("1", "oposicion", "publicidad", "No deseo recibir comunicaciones comerciales."),
            listOf("2", "consentimiento", "perfilado", "Acepto el uso de mis datos para personalizar contenidos."))
    }

    fun station(id: String) = stations.firstOrNull { it.id == id }
    fun program(id: String) = programs.firstOrNull { it.id == id }
    fun section(id: String) = sections.firstOrNull { it.id == id }
    fun podcast(id: String) = podcasts.firstOrNull { it.id == id }
    fun audio(id: String) = audios.firstOrNull { it.id == id }
    fun bulletin(id: String) = bulletins.firstOrNull { it.id == id }

    /** ISO date-time of a publication, in the offset form the app parses. */
    fun date(daysAgo: Int, hour: Int): String = "${today.minusDays(daysAgo.toLong())}T%02d:00:00+01:00".format(hour)

    /** Minutes since midnight at which the programme is next on air, from its schedule. */
    fun nextSlot(p: Program): Int {
        for (i in 0..6) p.slots[today.plusDays(i.toLong()).dayOfWeek.value]?.let { return it }
        return 0
    }

}
