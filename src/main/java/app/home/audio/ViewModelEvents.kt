package app.home.audio

import app.presentation.base.GrillDiffCallback
import androidx.lifecycle.MutableLiveData
import app.presentation.base.StateViewModel
import events.EventChannel

/** A screen view model's transition channel, under the name the list click listeners use. */
internal val <T : GrillDiffCallback> StateViewModel<*, T>.event: EventChannel<T> get() = events

/** Posts a transition (or a state) on the main thread (the same as setValue). */
internal fun <T> MutableLiveData<T>.send(value: T) = setValue(value)
