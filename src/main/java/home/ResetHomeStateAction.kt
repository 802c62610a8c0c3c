package home

import com.nordetor.ser.presentation.screens.home.HomeNavigationEffects
import com.nordetor.ser.presentation.screens.home.HomeViewModel
import kotlin.jvm.internal.m_2

// Bound function reference on HomeViewModel that requests a reset of the live data
class ResetHomeStateAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : m_2(arity, boundReceiver, owner, name, signature, flags), Function0<Unit> {
    override operator fun invoke() {
        // The bound receiver must be a HomeViewModel; anything else throws ClassCastException.
        val receiver = this.receiver as HomeViewModel
        // The reset event is emitted before resetRequested is set.
        receiver.events.emit(HomeNavigationEffects.ResetLiveData)
        receiver.resetRequested = true
    }
}
