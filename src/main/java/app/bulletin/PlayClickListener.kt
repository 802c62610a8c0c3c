/*
 * Starts playback of a tapped bulletin. It marks the bulletin playing and loading, then tells the
 * fragment and logs a play event. It then rebuilds the player queue from the fragment's bulletins,
 * skipping those with an ad unit, and plays from the tapped one. With a null fragment only the two
 * flags change.
 */
package app.bulletin

import android.view.View
import app.player.extras.putPublicationDate
import app.player.extras.putUrlTfp
import app.time.DateTexts
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinFragment
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity

class PlayClickListener(
    private val bulletin: BulletinEntity,
    private val fragment: BulletinFragment?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The adapter reads these flags to show pause and the spinner the next time the row binds.
        bulletin.isPlaying = true
        bulletin.isLoading = true

        fragment?.let {
            it.onBulletinSelected(bulletin, position)
            it.viewModel.sendEvent("Play boletin", bulletin.title, "Boletines", true)
            val viewModel = it.viewModel
            val bulletines = it.bulletines
            viewModel.bulletines = bulletines as MutableList<BulletinEntity>
            val playerManager = viewModel.playerManager
            // Only bulletins without an ad unit go to the player queue
            val items = ArrayList<DorraVoItemEntity>()
            for (entity in bulletines) {
                if (entity.adUnit == "") {
                    // sectId, id, idProgram, stationId, title, artist (date and length), album,
                    // coverUrl, duration, url, extras, uid, station name, then the tag names.
                    val podcast = DorraVoItemEntity.Podcast(
                        "", entity.audioId, "", entity.stationId, entity.title,
                        "${DateTexts.publicationDayAndTime(entity.publicationDate)}  -  ${DateTexts.durationMinutes(entity.duration)} min",
                        "", entity.image, entity.duration.toString(),
                        DorraVoPodcastUrlEntity(entity.url, "", HashMap()), HashMap(), "", "",
                        entity.tagProgramName, entity.tagSectionName, entity.tagRadioStationName, "", "", ""
                    )
                    podcast.putUrlTfp(entity.urlTfp)
                    podcast.putPublicationDate(entity.publicationDate)
                    val duration = entity.duration
                    // The duration is also stored as text in the extras under the key duration.
                    podcast.extras["duration"] = duration.toString()
                    items.add(podcast)
                }
            }
            // The index counts within the filtered queue, so ad entries before the tapped bulletin
            // don't shift it. With no matching item it is -1, passed to playItems unchanged.
            val index = items.indexOfFirst { item -> item.itemId == bulletin.audioId }
            playerManager.player.playItems(items, index)
            // The play listener is told only after playItems has been called.
            it.playListener?.onBulletinPlayed(it)
        }
    }
}
