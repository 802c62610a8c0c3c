/*
 * Builds WelcomeAppFragmentLayoutBinding from the welcome layout for WelcomeAppFragment's
 * bindingInflater. invoke inflates the layout, attaches it when asked, then checks ten ids in a
 * nested ?.let chain; once one lookup is null, the later ones do not run. When all are found the
 * chain returns the binding. Otherwise the elvis throws NullPointerException naming the id held in
 * missingId.
 */
package com.nordetor.ser.presentation.screens.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.nordetor.ser.R
import databinding.WelcomeAppFragmentLayoutBinding
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Implements the same function type as bindingInflater, so the object itself is returned there. It
 * keeps no fields and missingId is local to each call, so one instance serves every inflation.
 */
object WelcomeAppFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> WelcomeAppFragmentLayoutBinding {
    /**
     * p1 inflates, p2 is the optional parent and p3 says whether to attach to it; with p3 true and
     * p2 null, the !! below throws before any lookup. A found view of the wrong class fails its
     * cast with ClassCastException rather than the missing-view message. textView2 must be an
     * AppCompatTextView, while textView, textView_subtitle and textView_title only need to be
     * TextView, and the buttons and images must be their AppCompat classes.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): WelcomeAppFragmentLayoutBinding {
        // Passing p2 with attach false lets the inflater build the root's layout params from the
        // parent without adding it. With p2 null the root's layout attributes have no parent to
        // build params from. Each id checked below must exist under this inflated view.
        val view = p1.inflate(R.layout.welcome_app_fragment_layout, p2, false)
        // Attaching runs before the lookups, so a missing required view throws with the root
        // already added to p2. With p3 false the caller must attach the returned root itself.
        if (p3) {
            // addView throws IllegalStateException for a view that already has a parent. This root
            // was inflated without attaching, so it has none.
            p2!!.addView(view)
        }
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.button_close
        // Each lookup assigns missingId before it runs, so when any ?.let in the chain yields
        // null, the final throw names that view. For example, an absent image_view gives "Missing
        // required view with ID: com.nordetor.ser:id/image_view". imageView4 and number_one are
        // checked for presence but are not kept in the binding. The root cast to ScrollView throws
        // ClassCastException if the layout root is another type. The binding arguments are
        // positional. Several share a type, so swapping two of them can compile and still wire the
        // wrong view.
        return (ViewBindings.findChildViewById<View>(view, R.id.button_close) as AppCompatButton?)
            ?.let { buttonClose ->
                missingId = R.id.button_i_want_to_sign_in
                (ViewBindings.findChildViewById<View>(view, R.id.button_i_want_to_sign_in) as AppCompatButton?)
                    ?.let { buttonSignIn ->
                        missingId = R.id.imagen
                        (ViewBindings.findChildViewById<View>(view, R.id.imagen) as AppCompatImageView?)
                            ?.let { imagen ->
                                missingId = R.id.image_view
                                (ViewBindings.findChildViewById<View>(view, R.id.image_view) as AppCompatImageView?)
                                    ?.let { imageView ->
                                        missingId = R.id.imageView4
                                        (ViewBindings.findChildViewById<View>(view, R.id.imageView4) as AppCompatImageView?)
                                            ?.let { _ ->
                                                missingId = R.id.number_one
                                                (ViewBindings.findChildViewById<View>(view, R.id.number_one) as TextView?)
                                                    ?.let { _ ->
                                                        missingId = R.id.textView
                                                        (ViewBindings.findChildViewById<View>(view, R.id.textView) as TextView?)
                                                            ?.let { textView ->
                                                                missingId = R.id.textView2
                                                                (ViewBindings.findChildViewById<View>(view, R.id.textView2) as AppCompatTextView?)
                                                                    ?.let { textView2 ->
                                                                        missingId = R.id.textView_subtitle
                                                                        (ViewBindings.findChildViewById<View>(view, R.id.textView_subtitle) as TextView?)
                                                                            ?.let { textViewSubtitle ->
                                                                                missingId = R.id.textView_title
                                                                                (ViewBindings.findChildViewById<View>(view, R.id.textView_title) as TextView?)
                                                                                    ?.let { textViewTitle ->
                                                                                        WelcomeAppFragmentLayoutBinding(
                                                                                            view as ScrollView,
                                                                                            buttonClose,
                                                                                            buttonSignIn,
                                                                                            imagen,
                                                                                            imageView,
                                                                                            textView,
                                                                                            textView2,
                                                                                            textViewSubtitle,
                                                                                            textViewTitle,
                                                                                        )
                                                                                    }
                                                                            }
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
            } ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
    }
}
