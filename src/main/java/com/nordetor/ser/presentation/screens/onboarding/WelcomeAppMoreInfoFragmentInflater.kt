/*
 * Builds WelcomeMoreInfoLayoutBinding from the more-info layout for WelcomeAppMoreInfoFragment's
 * bindingInflater. invoke inflates the layout, attaches it when asked, then checks fifteen ids in
 * a nested ?.let chain and hands the root plus nine found views to the binding constructor.
 * missingId is the only state; it tracks the id under lookup so the final elvis can name it in a
 * NullPointerException. When all fifteen are present, missingId ends at textView_title's id and
 * the elvis is not reached. The shape matches WelcomeAppFragmentInflater, with other ids, a
 * FrameLayout root and AppCompatTextView for every text.
 */
package com.nordetor.ser.presentation.screens.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.nordetor.ser.R
import databinding.WelcomeMoreInfoLayoutBinding
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Declared as an object implementing (LayoutInflater, ViewGroup?, Boolean) ->
 * WelcomeMoreInfoLayoutBinding, so WelcomeAppMoreInfoFragment returns it directly from
 * bindingInflater. It holds no fields and each call works only on its own locals. The single
 * instance can therefore serve every fragment and every call, including calls that fail partway.
 */
object WelcomeAppMoreInfoFragmentInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> WelcomeMoreInfoLayoutBinding {
    /**
     * p1 inflates, p2 is the optional parent and p3 says whether to attach the result to it. With
     * p3 true, p2 must be non-null or the !! below throws NullPointerException before any lookup;
     * with p3 false, p2 may be null. Each lookup also casts, so a present view of another class,
     * for example a plain ImageView under star_3, throws ClassCastException rather than the
     * missing-view message. missingId starts at the first lookup's id because no reassignment
     * precedes that lookup. Moving another lookup to the front means changing that starting value
     * too.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): WelcomeMoreInfoLayoutBinding {
        // The parent goes in with attach false, so the inflater only uses it to build the root's
        // layout params from its XML attributes and leaves attaching to the branch below. With p2
        // null those attributes have no parent to build params from. Every id in the chain must
        // exist under this welcome_more_info_layout view, since each lookup searches only there.
        val view = p1.inflate(R.layout.welcome_more_info_layout, p2, false)
        // Attaching happens here, before any check. A missing view, or one of the wrong class,
        // therefore throws after the root is already in p2. With p3 false nothing is attached and
        // the caller must add the returned root itself.
        if (p3) {
            // addView throws IllegalStateException for a child that already has a parent. This
            // root was just inflated without attaching, so it has none and can be added.
            p2!!.addView(view)
        }
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.button_close
        // missingId is reassigned just before each lookup. When a lookup yields null, every
        // enclosing ?.let returns null, so the elvis throw reports that view. For example, a
        // missing star_2 gives "Missing required view with ID: com.nordetor.ser:id/star_2". star
        // through star_4 and textView_title must exist even though they are not kept in the
        // binding. Removing one from the layout breaks inflation, and removing its lookup drops
        // that check. The root cast expects a FrameLayout and throws ClassCastException otherwise.
        // The binding constructor is positional. Both buttons share AppCompatButton, both images
        // share AppCompatImageView, and all five texts share AppCompatTextView, so swapping two of
        // them still compiles while binding the wrong view. The lookup order only decides which
        // missing view is reported first when several are absent. An added required view needs its
        // own missingId assignment before its lookup, or a failure would name the previous view.
        return (ViewBindings.findChildViewById<View>(view, R.id.button_close) as AppCompatButton?)
            ?.let { buttonClose ->
                missingId = R.id.button_i_want_to_sign_in
                (ViewBindings.findChildViewById<View>(view, R.id.button_i_want_to_sign_in) as AppCompatButton?)
                    ?.let { buttonSignIn ->
                        missingId = R.id.imagen
                        (ViewBindings.findChildViewById<View>(view, R.id.imagen) as AppCompatImageView?)
                            ?.let { imagen ->
                                missingId = R.id.star
                                (ViewBindings.findChildViewById<View>(view, R.id.star) as AppCompatImageView?)
                                    ?.let { _ ->
                                        missingId = R.id.star_1
                                        (ViewBindings.findChildViewById<View>(view, R.id.star_1) as AppCompatImageView?)
                                            ?.let { _ ->
                                                missingId = R.id.star_2
                                                (ViewBindings.findChildViewById<View>(view, R.id.star_2) as AppCompatImageView?)
                                                    ?.let { _ ->
                                                        missingId = R.id.star_3
                                                        (ViewBindings.findChildViewById<View>(view, R.id.star_3) as AppCompatImageView?)
                                                            ?.let { _ ->
                                                                missingId = R.id.star_4
                                                                (ViewBindings.findChildViewById<View>(view, R.id.star_4) as AppCompatImageView?)
                                                                    ?.let { _ ->
                                                                        missingId = R.id.imagen1
                                                                        (ViewBindings.findChildViewById<View>(view, R.id.imagen1) as AppCompatImageView?)
                                                                            ?.let { imagen1 ->
                                                                                missingId = R.id.textView_first
                                                                                (ViewBindings.findChildViewById<View>(view, R.id.textView_first) as AppCompatTextView?)
                                                                                    ?.let { textViewFirst ->
                                                                                        missingId = R.id.textView_second
                                                                                        (ViewBindings.findChildViewById<View>(view, R.id.textView_second) as AppCompatTextView?)
                                                                                            ?.let { textViewSecond ->
                                                                                                missingId = R.id.textView_third
                                                                                                (ViewBindings.findChildViewById<View>(view, R.id.textView_third) as AppCompatTextView?)
                                                                                                    ?.let { textViewThird ->
                                                                                                        missingId = R.id.textView_fourth
                                                                                                        (ViewBindings.findChildViewById<View>(view, R.id.textView_fourth) as AppCompatTextView?)
                                                                                                            ?.let { textViewFourth ->
                                                                                                                missingId = R.id.textView_fifth
                                                                                                                (ViewBindings.findChildViewById<View>(view, R.id.textView_fifth) as AppCompatTextView?)
                                                                                                                    ?.let { textViewFifth ->
                                                                                                                        missingId = R.id.textView_title
                                                                                                                        (ViewBindings.findChildViewById<View>(view, R.id.textView_title) as AppCompatTextView?)
                                                                                                                            ?.let { _ ->
                                                                                                                                WelcomeMoreInfoLayoutBinding(
                                                                                                                                    view as FrameLayout,
                                                                                                                                    buttonClose,
                                                                                                                                    buttonSignIn,
                                                                                                                                    imagen,
                                                                                                                                    imagen1,
                                                                                                                                    textViewFirst,
                                                                                                                                    textViewSecond,
                                                                                                                                    textViewThird,
                                                                                                                                    textViewFourth,
                                                                                                                                    textViewFifth,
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
                                                    }
                                            }
                                    }
                            }
                    }
            } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(missingId)
            )
        )
    }
}
