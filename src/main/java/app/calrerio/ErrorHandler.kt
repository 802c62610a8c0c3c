/*
 * Error callback for places that need a handler; its body does nothing.
 */
package app.calrerio

import com.nordetor.serdata.entities.ErrorEntity

class ErrorHandler : (ErrorEntity) -> Unit {

    // Errors are ignored.
    override fun invoke(p1: ErrorEntity) {

    }

}
