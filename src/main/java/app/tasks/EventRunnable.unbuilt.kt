// Branches of EventRunnable whose kinds nothing in the tree constructs: they need classes that exist nowhere (ad, messaging and view-tracking SDK internals). Kept out of the build (pom: **/*.unbuilt.kt).

package app.tasks

import adsconfig.AdController
import adsconfig.AdViewController
import android.app.Activity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.ogury.cm.util.async.BackgroundScheduler
import com.ogury.ed.internal.mc_2
import control.ToggleTarget
import deferred.DeferredJob
import events.PlayerEvent
import jobs.HostTask
import playerui.PlayerControls
import reconnect.ReconnectScheduler
import safety.CrashGuard
import sensitivity.SensitiveViews
import storage.BackgroundWorker
import suggestions.ClickTracker
import suggestions.ViewObserver
import suggestions.ViewScanner
import viewtree.RootViews
import worker.TaskHost

            5 -> {
                BackgroundScheduler.a(target as DeferredJob)
            }

            9 -> {
                val component = target as PlayerControls
                val eventListener = component.mPlayerEventListener
                // Without a player event listener, the scheduled update is dropped.
                if (eventListener != null) {
                    eventListener.onEvent(PlayerEvent.ScheduledUpdate)
                }
            }
            11 -> {
                val observer = target as ViewObserver
                // The whole scan is skipped while CrashGuard reports ViewObserver as crashing;
                // Exceptions are swallowed, and any other Throwable is handed to CrashGuard.
                if (!CrashGuard.isCrashing(ViewObserver::class.java)) {
                    try {
                        val activityReference = observer.activityReference
                        val rootView = RootViews.getRootView(activityReference.get() as Activity?)
                        val activity = activityReference.get() as Activity?
                        if (rootView != null && activity != null) {
                            val allChildren = ViewScanner.getAllChildren(rootView)
                            for (view in allChildren) {
                                // Sensitive views are skipped before their text is read.
                                if (!SensitiveViews.isSensitive(view)) {
                                    val viewContent = ViewScanner.getTextOfView(view)
                                    // Only texts of 1 to 300 characters get a listener: an empty
                                    // text or a 301-character text is skipped.
                                    if (viewContent.length > 0 && viewContent.length <= 300) {
                                        val localClassName = activity.localClassName
                                        ClickTracker.Companion.attachListener(
                                            view,
                                            rootView,
                                            localClassName
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // ignored
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(ViewObserver::class.java, th)
                    }
                }
            }

            10 -> {
                val component = target as TextInputLayout
                component.e.requestLayout()
            }

            8 -> {
                val scheduler = target as ReconnectScheduler
                val handle = scheduler.scheduledHandle
                if (handle != null) {
                    val scheduled = handle.runnable
                    // The handle is cancelled only while its runnable has neither been cancelled
                    // nor started, so a task that is already running is left alone.
                    if (!scheduled.cancelled && !scheduled.started) {
                        handle.cancel()
                    }
                }
                // The pending call is cleared in every case, even when there was no scheduled
                // handle.
                scheduler.pendingCall = null
            }

            7 -> {
                (target as ToggleTarget).setToggled(true)
            }

            6 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.g.a()) {
                    messaging.e()
                }
            }

            2 -> {
                val viewTarget = target as TaskHost
                // The task is posted to the target's handler, so it runs later on that handler's
                // thread rather than within this call.
                val task = HostTask(viewTarget, 2)
                viewTarget.handler.post(task)
            }

            0 ->
                mc_2.a(target as AdAction)

            1 ->
                (target as BackgroundWorker).thread.start()

            3 ->
                MaterialButton.a((target as MaterialButton))

            12 -> {
                val controller = target as AdController
                val patron = controller.adListener
                val cola = controller.queue
                // adListener is read again after the unregister call, so the queue ends with
                // whatever the controller's listener is at that moment registered.
                cola.unregister(patron)
                cola.register(controller.adListener)
            }

            else -> {
                // Every kind not matched above, 4 included, is taken as an AdViewController whose
                // dispatcher receives its callback.
                val viewController = (target as AdViewController)
                viewController.dispatcher.dispatch(viewController.callback)
            }
