/*
 * Runs one of several deferred actions chosen by kind, casting first and second to the types that
 * action needs. The actions are an Ogury configuration call, a media track-change report, a
 * timer-derived metric, a custom app event, expanding an ad view, or registering an ad view with
 * an open-measurement session. run() reads only the three constructor values and keeps no state of
 * its own between calls.
 */
package ads.dispatch

import android.animation.ObjectAnimator
import android.content.Intent
import android.media.metrics.TrackChangeEvent
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.firebase.perf.util.Timer
import com.ogury.mobileads.internal.OguryWrapper
import com.ogury.sdk.OguryConfiguration

import i4.d_2

import java.io.Serializable
import java.lang.ref.WeakReference

import app.adinfo.AdViewHolderImpl
import app.adinfo.ExpandAnimationListener
import app.adinfo.ExpandedAdActivity
import app.adinfo.ViewState
import app.adinfo.ViewUtils
import app.adinfo.AdLogger
import app.adinfo.OmidAdSession
import app.adlog.LogCategory
import app.adlog.LogLevel
import app.adreport.ErrorReporter
import app.adview.AdView

import M0.x_2

import r8.e_2

import s4.c_2

/**
 * kind selects the branch in run; first and second must match that branch's casts, otherwise run
 * throws ClassCastException.
 */
class AdEventTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        val target = first; val argument = second
        when (kind) {
            0 -> OguryWrapper.b(target as OguryConfiguration, argument as Ig.a_2)
            1 -> (target as x_2).d.reportTrackChangeEvent(argument as TrackChangeEvent)
            // A null result from b is dropped; otherwise it is appended to the target's b list.
            2 -> { val metric = (target as e_2).b(argument as Timer?); if (metric != null) target.b.add(metric) }
            3 -> {
                val name = target as String; val params = argument as d_2
                // Each guard skips its work when B4.a_2.b returns true for the given class. A
                // Throwable from the inner call goes to B4.a_2.a with s4.c_2, and one from the
                // outer block goes there with s4.a_2, so neither escapes run.
                if (!B4.a_2.b(s4.a_2::class.java)) {
                    try {
                        val v = s4.c_2.a
                        // The single parameter object is wrapped in a one-element list for the
                        // CUSTOM_APP_EVENTS call.
                        val p = listOf(params)
                        if (!B4.a_2.b(s4.c_2::class.java)) {
                            try { v.b(c_2.a_2.CUSTOM_APP_EVENTS, name, p) } catch (e: Throwable) { B4.a_2.a(s4.c_2::class.java, e) }
                        }
                    } catch (e: Throwable) {
                        B4.a_2.a(s4.a_2::class.java, e)
                    }
                }
            }
            4 -> {
                val host = target as AdViewHolderImpl; val params = argument as HashMap<String, Any?>
                // A url entry selects two-part expansion in a separate activity; without one, the
                // ad expands in place over its root view.
                if (params["url"] != null) {
                    val url = params["url"] as String?
                    val activity = ViewUtils.getActivity(host.adView)
                    val leaving = Intent(activity, ExpandedAdActivity::class.java)
                    if (url != null) leaving.putExtra("url", url)
                    leaving.putExtra("ad_state", "expanded")
                    leaving.putExtra("cntrl_index", host.controlIndex)
                    leaving.putExtra("two_part_expand", true)
                    if (params["orientation"] != null) leaving.putExtra("orientation", params["orientation"] as Serializable)
                    activity.startActivity(leaving); host.track("expand"); host.setState(ViewState.EXPANDED)
                    // A weak reference means this list entry alone does not keep the holder from
                    // being collected.
                    AdViewHolderImpl.openViews.add(WeakReference(host))
                } else {
                    host.adView.x; host.adView.y
                    val rootView = ViewUtils.findRootView(host.adView)
                    // With no root view the expansion is abandoned, but the expand event is still
                    // tracked and the state is left unchanged.
                    if (rootView == null) { host.logError("expand", "rootview doesn't exist in one part expand"); host.track("expand") } else {
                        val adInScreen = IntArray(2); host.adView.getLocationInWindow(adInScreen)
                        host.originalParent = host.adView.parent as ViewGroup
                        host.originalLayoutParams = host.adView.layoutParams
                        // The parent and layout params are saved on the holder before detaching,
                        // so the view's original placement stays recorded.
                        host.originalParent.removeView(host.adView)
                        val rootInScreen = IntArray(2); rootView.getLocationInWindow(rootInScreen)
                        var expandHeight = rootView.height; val maxWidth = rootView.width
                        // The offset is relative to the root: an ad at window (100, 300) with the
                        // root at (0, 50) gives bounds x 100, y 250.
                        host.originalBounds = AdViewHolderImpl.Bounds(adInScreen[0] - rootInScreen[0], adInScreen[1] - rootInScreen[1], host.adView.width, host.adView.height)
                        var width = maxWidth; var useCustomClose = false
                        val position = params["position"]
                        // Optional size and close-button overrides for the expanded ad
                        if (params.containsKey("position") && position is Map<*, *>) {
                            // Only positive dp sizes override the root's size: a width of 320
                            // becomes dpToPx(320), while 0 keeps the full root width.
                            if (position.containsKey("width") && (position["width"] as Int) > 0)
                                width = ViewUtils.dpToPx(position["width"] as Int)
                            if (position.containsKey("height") && (position["height"] as Int) > 0)
                                expandHeight = ViewUtils.dpToPx(position["height"] as Int)
                            if (position.containsKey("useCustomClose")) useCustomClose = (position["useCustomClose"] as Boolean)
                        }
                        val newRoot = AdViewHolderImpl.Container(host.adView.context)
                        newRoot.orientation = LinearLayout.VERTICAL; host.container = newRoot
                        // A transparent container sized -1 by -1 (MATCH_PARENT) covers the whole
                        // root.
                        newRoot.setBackgroundColor(0); rootView.addView(newRoot, -1, -1)
                        val lp = ViewGroup.MarginLayoutParams(host.adView.width, host.adView.height)
                        lp.leftMargin = host.originalBounds.x; lp.topMargin = host.originalBounds.y
                        // Margins plus x and y put the ad at its old offset inside the new
                        // container, so the animation starts from where the ad was.
                        rootView.bringChildToFront(newRoot); newRoot.addView(host.adView, lp)
                        host.adView.x = host.originalBounds.x.toFloat(); host.adView.y = host.originalBounds.y.toFloat()
                        host.expandedBounds = AdViewHolderImpl.Bounds(0, 0, width, expandHeight)
                        // Despite the names, these are the target width and height converted back
                        // to dp.
                        val scaleX = ViewUtils.pxToDp(width); val scaleY = ViewUtils.pxToDp(expandHeight)
                        if (host.ready) { val l = IntArray(2); host.adView.getLocationOnScreen(l); host.animateFrom(scaleX, scaleY, l[0], l[1]) }
                        // ObjectAnimator drives the host's animationProgress setter from 0 to 1.
                        // The listener receives the root's full width, not any overridden width.
                        host.animator = ObjectAnimator.ofFloat(host, "animationProgress", 0.0f, 1.0f)
                        host.animator.addUpdateListener(ExpandAnimationListener(host, maxWidth, useCustomClose))
                        host.animator.setDuration(500L); host.animator.start()
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here: first must be an OmidAdSession and second
                // the AdView to register.
                val listener = argument as AdView
                val fatal = LogLevel.FATAL
                val session = (target as OmidAdSession).adSession
                // A missing session and a RuntimeException while registering are both reported at
                // FATAL level instead of being thrown.
                if (session == null) ErrorReporter.report(fatal, LogCategory.LOG, "OMIDSDK Failed to create ad session on register Ad View", null)
                else try { session.c(listener); AdLogger.debug("c0", "OMSDK : Open measurement ad view registered") } catch (e: RuntimeException) { ErrorReporter.report(fatal, LogCategory.EXCEPTION, "OMIDSDK Failed to register ad view", e) }
            }
        }
    }
}
