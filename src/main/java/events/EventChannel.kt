package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-shot events: a value set once reaches the observers once, so a screen that
 * comes back (rotation, back stack) does not handle the same event again.
 */
class EventChannel<T> : MutableLiveData<T>() {
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }

    // Same as setValue (main thread), under the name bound references use.
    fun emit(value: T) {
        setValue(value)
    }
}
