/*
 * Gathers the user's alert subscriptions from four sources (stations, programs, sections,
 * podcasts) plus the alert settings titles, and exposes them as LiveData for the alerts screen.
 * The init block starts every fetch and observation. Each source's callback stores its latest list
 * in its own field and calls buildAndPostAlerts, which rebuilds the whole screen list from all
 * four fields, so sources may answer in any order. Toggling a row changes push tags and triggers a
 * remote sync, and onCleared cancels the jobs that init stored on the use cases.
 */
package com.nordetor.ser.presentation.screens.home.seryo.myalerts

import app.push.unsubscribe.AlertsRemoteUseCase
import app.push.unsubscribe.AlertsSettingsUseCase
import app.push.unsubscribe.EmptyAlertsUseCase
import app.push.unsubscribe.PodcastAlertsUseCase
import app.push.unsubscribe.ProgramAlertsUseCase
import app.push.unsubscribe.PushTopicsHolder
import app.push.unsubscribe.SectionAlertsUseCase
import app.push.unsubscribe.StationAlertsUseCase
import app.push.unsubscribe.StationNotificationsObserver
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.notifications.ProgramNotificationEntity
import com.nordetor.ser.common.entities.notifications.SectionNotificationEntity
import com.nordetor.ser.common.entities.notifications.StationNotificationEntity
import events.MyAlertsEvent
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class MyAlertsViewModel(
    private val analyticsManager: AnalyticsManager
) : BaseViewModel<MyAlertsState, MyAlertsEvent>(analyticsManager) {

    /**
     * Each list stays null until its source first answers. A null list keeps that group out of the
     * built list, while an empty non-null list still yields a group.
     */
    private var stationNotifications: List<StationNotificationEntity>? = null
    private var programNotifications: List<ProgramNotificationEntity>? = null
    var sectionNotifications: List<SectionNotificationEntity>? = null
    private var commonNotifications: List<NotificationEntity>? = null

    /**
     * With LazyThreadSafetyMode.NONE each use case is resolved from the global Koin container on
     * first access without locking, so first access from two threads at once could resolve it
     * twice.
     */
    private val stationAlertsUseCase: StationAlertsUseCase by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<StationAlertsUseCase>()
    }

    private val programAlertsUseCase: ProgramAlertsUseCase by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ProgramAlertsUseCase>()
    }

    private val sectionAlertsUseCase: SectionAlertsUseCase by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<SectionAlertsUseCase>()
    }

    private val podcastAlertsUseCase: PodcastAlertsUseCase by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PodcastAlertsUseCase>()
    }

    private val emptyAlertsUseCase: EmptyAlertsUseCase by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<EmptyAlertsUseCase>()
    }

    private val alertsSettingsUseCase: AlertsSettingsUseCase by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<AlertsSettingsUseCase>()
    }

    private val alertsConfigUseCase: PushTopicsHolder by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<PushTopicsHolder>()
    }

    private val alertsRemoteUseCase: AlertsRemoteUseCase by lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<AlertsRemoteUseCase>()
    }

    val alertsState = MutableLiveData<MyAlertsState>()

    /** The screen's saved states (the observables). */
    private val state get() = observables
    val alertsTitles = MutableLiveData<List<String>>()

    init {
        // Registered among the base class's observables before any source can post to it.
        state.add(alertsState)

        stationAlertsUseCase.fetchStationAlerts(::onStationAlertResponse)

        programAlertsUseCase.startObserving(::onProgramAlertsResponse)

        val sectionsUseCase = sectionAlertsUseCase
        val onSections: (List<SectionNotificationEntity>) -> Unit = ::onPopularSectionAlertsResponse
        // Both jobs are kept on the use case so onCleared can cancel them, and both coroutines
        // feed the same callback, so whichever reports last sets sectionNotifications.
        sectionsUseCase.sectionsJob = sectionsUseCase.launch { sectionsUseCase.loadSections(onSections) }
        sectionsUseCase.sectionsUpdatesJob = sectionsUseCase.launch { sectionsUseCase.observeSections(onSections) }

        val podcastsUseCase = podcastAlertsUseCase
        val onPodcasts: (List<NotificationEntity>) -> Unit = ::onPodcastAlertsResponse
        podcastsUseCase.podcastsJob = podcastsUseCase.launch { podcastsUseCase.loadPodcasts(onPodcasts) }
        podcastsUseCase.podcastsUpdatesJob = podcastsUseCase.launch { podcastsUseCase.observePodcasts(onPodcasts) }

        val settingsUseCase = alertsSettingsUseCase
        val onSettings: (List<String>) -> Unit = ::onAlertsSettingsResponse
        settingsUseCase.alertTagsRepository.refresh()
        settingsUseCase.settingsJob = settingsUseCase.launch { settingsUseCase.loadAlertsSettings(onSettings) }
    }

    override fun shouldTrackScreen(): Boolean {
        return false
    }

    /**
     * Each of the four source callbacks replaces its own field and rebuilds from scratch, so the
     * posted list reflects the latest answer of every source that has replied.
     */
    private fun onStationAlertResponse(response: List<StationNotificationEntity>) {
        this.stationNotifications = response
        buildAndPostAlerts()
    }

    private fun onProgramAlertsResponse(response: List<ProgramNotificationEntity>) {
        this.programNotifications = response
        buildAndPostAlerts()
    }

    private fun onPopularSectionAlertsResponse(response: List<SectionNotificationEntity>) {
        this.sectionNotifications = response
        buildAndPostAlerts()
    }

    private fun onPodcastAlertsResponse(response: List<NotificationEntity>) {
        this.commonNotifications = response
        buildAndPostAlerts()
    }

    /**
     * Settings titles go to their own LiveData and do not rebuild the alert list.
     */
    private fun onAlertsSettingsResponse(response: List<String>) {
        alertsTitles.value = response
    }

    /**
     * Row order is fixed: one Common row per podcast entity, then one grouped row each for
     * stations, programs and sections. For example, two podcast entities and only stations
     * answered gives Common, Common, Stations. LiveData.value may only be set on the main thread,
     * so every callback that reaches here must run there.
     */
    fun buildAndPostAlerts() {
        val alerts = ArrayList<MyAlertsModel>()
        commonNotifications?.forEach {
            alerts.add(MyAlertsModel.Common(it))
        }
        stationNotifications?.let {
            alerts.add(MyAlertsModel.Stations(it))
        }
        programNotifications?.let {
            alerts.add(MyAlertsModel.Programs(it))
        }
        sectionNotifications?.let {
            alerts.add(MyAlertsModel.Sections(it))
        }
        alertsState.value = MyAlertsState.MyAlerts(alerts)
    }

    /**
     * A switch of the list: its topics' ids become push tags (on) or leave them (off), the user's
     * profile alerts follow, and the press is tracked under the row's name.
     */
    fun onNotificationPressed(notifications: List<NotificationEntity>, isChecked: Boolean, name: String, label: String) {
        // Each entity's id becomes one tag, so three entities give three tags, which are added
        // when the switch is checked and removed when it is not.
        val tags = ArrayList(notifications.map { it.id })
        if (isChecked) alertsConfigUseCase.topicsManager.addTags(tags)
        else alertsConfigUseCase.topicsManager.removeTags(tags, false)
        // The remote sync runs after the local tag change in both the on and the off case.
        alertsRemoteUseCase.execute()
        analyticsManager.trackButtonClick(label, name, isChecked)
    }

    override fun onCleared() {
        super.onCleared()
        // The jobs are nullable, so ?. skips any job that was never set.
        stationAlertsUseCase.fetchJob?.cancel(null)
        programAlertsUseCase.observeJob?.cancel(null)
        val sectionsUseCase = sectionAlertsUseCase
        sectionsUseCase.sectionsJob?.cancel(null)
        sectionsUseCase.sectionsUpdatesJob?.cancel(null)
        val podcastsUseCase = podcastAlertsUseCase
        podcastsUseCase.podcastsJob?.cancel(null)
        podcastsUseCase.podcastsUpdatesJob?.cancel(null)
        // Nothing else touches emptyAlertsUseCase, so its lazy resolution happens only at clear
        // time.
        emptyAlertsUseCase.endUseCase()
        alertsSettingsUseCase.settingsJob?.cancel(null)
    }
}
