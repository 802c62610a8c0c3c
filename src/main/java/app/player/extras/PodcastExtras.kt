package app.player.extras

import com.nordetor.dorravo.entities.item.DorraVoItemEntity

/** Keeps the url of the audio's classification (tfp) tag with the item played. */
fun DorraVoItemEntity.Podcast.putUrlTfp(urlTfp: String) {
    extras["url_tfp"] = urlTfp
}

/** Keeps the audio's publication date with the item; the player state reads it back. */
fun DorraVoItemEntity.Podcast.putDate(date: String) {
    extras["publication_date"] = date
}

/** The same, under the name the bulletin list calls. */
fun DorraVoItemEntity.Podcast.putPublicationDate(date: String) = putDate(date)
