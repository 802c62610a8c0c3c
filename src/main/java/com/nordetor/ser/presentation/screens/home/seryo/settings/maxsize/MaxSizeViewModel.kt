package com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel

/**
 * View model of the maximum download storage dialog. maxSize is the size stored now (bytes, -1 when
 * none): the matching choice starts selected.
 */
class MaxSizeViewModel(
    analyticsManager: AnalyticsManager,
    private val maxSize: Long
) : BaseViewModel<MaximumSizeState, MaximumSizeTransition>(analyticsManager) {

    val sizesLiveData = MutableLiveData<MaximumSizeState>()

    /** The choice marked now; null until the user picks one or the stored size matches one. */
    var selectedModel: MaximumSizeModel? = null

    init {
        observables.add(sizesLiveData)
        val items = SIZES_IN_MB.map { mb -> MaximumSizeModel(mb * BYTES_IN_MB, label(mb)) }
        items.firstOrNull { it.size == maxSize }?.let {
            it.selected.value = true
            selectedModel = it
        }
        sizesLiveData.value = MaximumSizeState.DataLoaded(items)
    }

    /** The save button: confirms the marked choice; without one nothing happens. */
    fun onSaveClicked() {
        selectedModel?.let { events.setValue(MaximumSizeTransition.Selected(it)) }
    }

    private fun label(mb: Long): String = if (mb < 1024) "$mb MB" else "${mb / 1024} GB"

    companion object {
        private const val BYTES_IN_MB = 1024L * 1024L
        // The storage limits offered (no list of them comes from a server).
        private val SIZES_IN_MB = listOf(500L, 1024L, 2048L, 5120L, 10240L)
    }
}
