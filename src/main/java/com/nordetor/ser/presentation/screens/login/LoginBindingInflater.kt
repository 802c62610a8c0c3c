/*
 * Builds the login screen's view binding by hand. It inflates login_activity with no parent,
 * checks that the message view and the fragment container both exist, and returns a binding of the
 * root and message view. If either view is missing it throws, naming that view. LoginActivity uses
 * the single INFLATER instance as its bindingInflater.
 */
package com.nordetor.ser.presentation.screens.login

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.nordetor.ser.R
import com.nordetor.ser.databinding.LoginActivityBinding
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import android.view.View
import androidx.viewbinding.ViewBindings

class LoginBindingInflater : (LayoutInflater) -> LoginActivityBinding {
    companion object {
        val INFLATER = LoginBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater): LoginActivityBinding {
        val rootView = inflater.inflate(R.layout.login_activity, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.messageView
        val messageView = ViewBindings.findChildViewById<View>(rootView, R.id.messageView) as CustomMessageTop?
        if (messageView != null) {
            // Advanced before each lookup so that the exception names the view that was not found.
            missingId = R.id.container
            val container = ViewBindings.findChildViewById<View>(rootView, R.id.container) as FragmentContainerView?
            if (container != null) {
                // The root must be a ConstraintLayout or this cast throws. container only has to
                // exist and is not passed into the binding.
                return LoginActivityBinding(rootView as ConstraintLayout, messageView)
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        // Reached only after a failed lookup, with missingId naming the absent view.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
