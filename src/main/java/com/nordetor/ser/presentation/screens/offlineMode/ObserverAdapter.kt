/*
 * Wraps a ResultDispatcher as a LiveData Observer and passes each changed value to the
 * dispatcher's invoke. Equality and hash code follow the wrapped dispatcher, so two adapters
 * around equal dispatchers compare equal.
 */
package com.nordetor.ser.presentation.screens.offlineMode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val dispatcher: ResultDispatcher) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        dispatcher.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return dispatcher == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return dispatcher
    }

    override fun hashCode(): Int {
        return dispatcher.hashCode()
    }
}
