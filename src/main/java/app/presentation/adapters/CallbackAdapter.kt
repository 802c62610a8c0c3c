/*
 * Wraps a one-argument function object: for kind 1 it ignores the incoming message and calls the
 * owner function with an empty list, any other kind does nothing, and every call returns Unit.
 */
package app.presentation.adapters

import androidx.lifecycle.viewModelScope

import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioEvent
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

class CallbackAdapter(val kind: Int, val target: Any?, val owner: Any?) :
    (Any?) -> Any? {
    override fun invoke(message: Any?): Any? {
        if (kind == 1) {
            // The owner must be a one-argument function, or this cast throws ClassCastException
            // before any call is made.
            owner as (Any?) -> Any?

            owner.invoke(emptyList<Any?>())
            return Unit
        }

        return Unit
    }
}
