package com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment

import analytics.AnalyticsManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.callbacks2.DispatchingCallback
import app.domain.player.GetCurrentRadioStation
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import app.presentation.register.BaseViewModel
import app.push.unsubscribe.SubscribeProgramPushNotifications
import app.push.unsubscribe.UnsubscribeProgramViewModel
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.GrillDomainEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import live.flow.AuthManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One day page of the grill: loads the schedule of one station for one day through [getGrill] and
 * shows each programme as pending, on air or finished; plays the finished programmes' audios and
 * (un)subscribes programme alerts.
 */
class GrillViewPagerViewModel(
    val context: Context,
    val statePlayer: StatePlayerViewModel,
    val getRadio: GetCurrentRadioStation,
    val getGrill: AuthManager,
    val playlistPlayer: PlaybackQueue,
    val analytics: AnalyticsManager
) : BaseViewModel<GrillViewPagerFragmentState, GrillViewPagerFragmentTransition>(analytics) {

    val grillState = MutableLiveData<GrillViewPagerFragmentState>()

    /** The player's state; the rows of finished programmes show it on their play buttons. */
    val playerState = MutableLiveData<SERStateEntity>()

    /** The player state under the name the page reads. */
    val playerStateLD get() = playerState

    /** The page's transitions (events) under the name the page sets. */
    val transition get() = events

    val unsubscribeProgram = UnsubscribeProgramViewModel()

    val subscribePushNotifications = SubscribeProgramPushNotifications()

    /** The day of this page, as the schedule service takes it. */
    var grillDate = ""

    /** The station whose schedule this page shows. */
    var grillKey = ""

    var stationName = ""

    init {
        observables.add(grillState)
        // Kind 14 posts each new player state to playerState.
        val onState = DispatchingCallback(this, 14)
        statePlayer.observeState({ onState(it) })
    }

    /**
     * The page's arguments: the day, the station's name and the station's id. Loads that day.
     */
    fun loadArguments(date: String, name: String, stationId: String) {
        grillDate = date
        stationName = name
        grillKey = stationId
        getGrill.fetchLiveData(grillKey, grillDate, { grillState.postValue(GrillViewPagerFragmentState.ErrorState) }, { onGrillLoaded(it) })
    }

    fun onGrillLoaded(lives: List<LiveDataEntity>) {
        val now = Calendar.getInstance()
        val day = dayOf(grillDate)
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(now.time)
        val nowMinute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        var firstPlayingSet = false
        val programs = lives.sortedBy { minuteOf(it.startTime) ?: 0 }.map { live ->
            val start = minuteOf(live.startTime) ?: 0
            val end = minuteOf(live.endTime)?.takeIf { it != 0 } ?: (24 * 60)
            val status = when {
                day == null || day == today -> when {
                    nowMinute < start -> "pending"
                    nowMinute < end -> "direct"
                    else -> "finished"
                }
                day < today -> "finished"
                else -> "pending"
            }
            val isFirstPlaying = status == "direct" && !firstPlayingSet
            if (isFirstPlaying) firstPlayingSet = true
            val audioUrl = live.audioUrl.orEmpty()
            GrillDomainEntity(
                id = live.programId.toString(),
                programId = live.programId,
                priority = live.priority,
                description = live.programName,
                presenter = live.presenterName,
                hour = "%02d:%02d".format(start / 60, start % 60),
                status = status,
                emissionType = live.emissionType,
                radioStationId = live.radioStationId,
                radioStationNormalized = live.radioStationNormalizedName,
                normalizedName = live.programNameNormalized,
                programScheduleImage = live.programScheduleImage.ifEmpty { live.programImage },
                urlVideo = live.videoUrl.ifEmpty { null },
                isFirstPlaying = isFirstPlaying,
                audios = if (status == "finished" && audioUrl.isNotEmpty()) listOf(
                    GrillDomainEntity.Audio(
                        id = live.programScheduleId,
                        title = live.programName,
                        image = live.programScheduleImage.ifEmpty { live.programImage },
                        duration = (end - start).coerceAtLeast(0) * 60_000L,
                        url = audioUrl,
                        tagProgramName = live.programName,
                        tagRadioStationName = live.radioStationName.ifEmpty { stationName }
                    )
                ) else emptyList()
            )
        }
        grillState.postValue(GrillViewPagerFragmentState.GrillPrograms(programs))
    }

    /**
     * Reports a click on the page's contextual menu.
     */
    fun trackClick(
        action: String,
        title: String,
        id: String,
        name: String,
        activated: Boolean,
        duration: String,
        typeElement: String,
        program: String
    ) {
        analytics.trackContentClick(action, name, activated, id, title, duration, typeElement, stationName, program)
    }

    /** The player the queue plays on. */
    val player get() = playlistPlayer.player

    /** yyyyMMdd of a date text that starts with a year-month-day; null when it does not. */
    private fun dayOf(date: String): String? =
        Regex("""(\d{4})-(\d{2})-(\d{2})""").find(date)?.destructured?.let { (y, m, d) -> y + m + d }

    /** Minutes since midnight of the first hh:mm in a time text; null when there is none. */
    private fun minuteOf(time: String): Int? =
        Regex("""(\d{1,2}):(\d{2})""").find(time)?.destructured?.let { (h, m) -> h.toInt() * 60 + m.toInt() }
}
