package home

import com.nordetor.ser.presentation.screens.home.HomeNavigationEffects
import com.nordetor.ser.presentation.screens.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference on HomeViewModel that requests a reset of the live data
class ResetHomeStateAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {
    // Function0<Any?>: the KFunction that FunctionReferenceImpl implements fixes the result type.
    override operator fun invoke(): Any? {
        // The bound receiver must be a HomeViewModel; anything else throws ClassCastException.
        val receiver = this.receiver as HomeViewModel
        // The reset event is emitted before resetRequested is set.
        receiver.events.emit(HomeNavigationEffects.ResetLiveData)
        receiver.resetRequested = true
        return Unit
    }
}
