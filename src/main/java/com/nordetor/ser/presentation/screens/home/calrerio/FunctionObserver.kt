/*
 * Adapts a CallbackDispatcher into an Observer that forwards each emitted value to it.
 */
package com.nordetor.ser.presentation.screens.home.calrerio

import androidx.lifecycle.Observer
import app.functions.CallbackDispatcher
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val dispatcher: CallbackDispatcher) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = dispatcher

    /**
     * Equality and hashCode follow the wrapped dispatcher, so two wrappers around one dispatcher
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        dispatcher.invoke(value)
    }
}
