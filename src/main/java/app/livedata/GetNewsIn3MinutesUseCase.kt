/*
 * Fetches bulletin results for a folder and converts each successful result into
 * NewsIn3MinutesEntity values. Each result is assigned to one of four lists according to the type
 * and ids of its first element. All emissions are buffered before any are examined. The first
 * Error stops processing through the error callback, so success is never reached. The four lists
 * are then merged in a fixed order and delivered through a PlayerItemCollector.
 */
package app.livedata

import android.os.Parcelable
import app.base.ScopedViewModel
import app.callbacks2.SwitchFunction
import app.callbacks2.UiEventLambdaAlt
import app.domain.player.PlayerItemCollector
import com.nordetor.base.common.Either
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.bulletin.AudioEntity
import com.nordetor.serdata.entities.bulletin.BulletinEntity
import com.nordetor.serdata.entities.bulletin.NewsIn3MinutesEntity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import login.coroutines.NewsRepository

class GetNewsIn3MinutesUseCase(val repository: NewsRepository) : ScopedViewModel() {

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeRepo(
        folder: String,
        success: UiEventLambdaAlt,
        error: SwitchFunction,
    ) {
        // Buffering lets an Error anywhere in the stream abort before any success delivery, since
        // processing starts only after the flow completes.
        var audioEntitiesNetwork = arrayListOf<Either<ErrorEntity, List<Parcelable>>>()
        repository.getBulletins(folder)
            .onCompletion { }
            .collect { audioEntitiesNetwork.add(it) }

        // Each list holds the latest result for its branch; a later emission that matches the same
        // branch replaces the earlier one instead of adding to it.
        var elsdinformalesrtva = listOf<NewsIn3MinutesEntity>()
        var elpreciosrtva = listOf<NewsIn3MinutesEntity>()
        var elmundosrtva = listOf<NewsIn3MinutesEntity>()
        var elesdeportespodcast = listOf<NewsIn3MinutesEntity>()

        audioEntitiesNetwork.forEach {
            // An error result (a network failure) ends the call through the error callback.
            if (it is Either.Error) {
                error(it.error)
                return
            }
            // Any other emission must be an Either.Value wrapping a non-empty ArrayList, since its
            // first element picks the branch.
            val elEntity = (it as Either.Value<*>).value as ArrayList<*>

            // Branches are tested in order. An AudioEntity whose programId is "14" and sectionId
            // "8178" fails the first two branches and lands in the date-filtered third one.
            when {
                elEntity.first() is AudioEntity && (elEntity.first() as AudioEntity).programId == "14" && (elEntity.first() as AudioEntity).sectionId != "8178" -> {
                    elsdinformalesrtva = mapAudioEntities(elEntity)
                }
                elEntity.first() is AudioEntity && (elEntity.first() as AudioEntity).programId == "7149" -> {
                    elpreciosrtva = mapAudioEntities(elEntity)
                }
                elEntity.first() is AudioEntity -> {
                    // Only audios published after 08:00 of the current day
                    elmundosrtva = (elEntity as List<AudioEntity>).filter {
                        // A new formatter is built per element, and a publication date that
                        // doesn't match the pattern makes parse throw rather than return null.
                        val date: Date? =
                            SimpleDateFormat(
                                "yyyy-MM-dd\'T\'HH:mm:ssZZZZZ",
                                Locale.getDefault()
                            ).parse(it.audioPublicationDate)

                        // The cutoff is 08:00:00.000 today in the default time zone.
                        return@filter date != null && date.after(Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 8)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.time)
                    }.map { element ->
                        NewsIn3MinutesEntity(
                            element.audioId,
                            element.audioName,
                            element.audioPublicationDate,
                            element.audioUrl.audioUrl,
                            element.audioImage,
                            element.audioSize
                        )
                    }
                }
                else -> {
                    // Any result whose first element is not an AudioEntity is treated as
                    // bulletins, so every item must be a BulletinEntity. Its duration is turned
                    // into text to fill the size slot.
                    elesdeportespodcast = elEntity.map { item ->
                        val bulletin = item as BulletinEntity
                        NewsIn3MinutesEntity(
                            bulletin.audioId,
                            bulletin.title,
                            bulletin.publicationDate,
                            bulletin.url,
                            bulletin.image,
                            bulletin.duration.toString()
                        )
                    }
                }
            }
        }

        // The merge order is fixed by these calls and does not depend on the order in which the
        // repository emitted the results.
        val audiosList = mutableListOf<NewsIn3MinutesEntity>()
        audiosList.apply {
            addAll(elsdinformalesrtva)
            addAll(elpreciosrtva)
            addAll(elmundosrtva)
            addAll(elesdeportespodcast)
        }

        // The suspending stateIn starts sharing in GlobalScope and waits for the single emitted
        // list. take(1) then passes exactly that list to PlayerItemCollector with the success and
        // error callbacks and 1.
        flow { emit(audiosList) }
            .onCompletion { }
            .stateIn(GlobalScope)
            .take(1)
            .collect(PlayerItemCollector(success, error, 1))
    }

    /**
     * Copies id, name, publication date, nested audio URL, image and size in that order. Every
     * item is cast, so a non-AudioEntity element throws ClassCastException, and an empty list
     * yields an empty result.
     */
    private fun mapAudioEntities(list: ArrayList<*>): ArrayList<NewsIn3MinutesEntity> {
        val audios = ArrayList<NewsIn3MinutesEntity>()
        for (item in list) {
            val audio = item as AudioEntity
            audios.add(
                NewsIn3MinutesEntity(
                    audio.audioId,
                    audio.audioName,
                    audio.audioPublicationDate,
                    audio.audioUrl.audioUrl,
                    audio.audioImage,
                    audio.audioSize
                )
            )
        }
        return audios
    }
}
