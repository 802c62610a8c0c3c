/*
 * Every override casts target to the type its hook needs, so an instance only works for the hook
 * matching the target it was built with, and any other pairing fails with ClassCastException. call
 * copies the consent string from Didomi's user status into a string Ref. In then, kind 4 handles
 * the task that enqueues a Crashlytics report and any other kind handles a Remote Config
 * activation task, each returning true on success and false on failure.
 */
package app.player2

import E0.r_2
import E0.x_2
import H0.m_2
import Hf.A_2
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import g7.y_2
import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import kotlin.jvm.internal.Ref
import org.json.JSONException

/**
 * Callback shared by several SDK hooks; [kind] selects what [then] does.
 */
class TaskCallbacks(
    val target: Any,
    val kind: Int,
) : DidomiCallable, m_2.a_2<Any?>, Y7.a_2.a_3<Any?>, A_2<Any?>, Continuation<Any?, Any> {
    override fun call() {
        @Suppress("UNCHECKED_CAST")val ref = target as Ref.ObjectRef<String?>
		ref.element = Didomi.getInstance().userStatus.consentString
	}
    override fun d(provider: Y7.b_2<Any?>) {
		val c_ = target as N7.d_2
		synchronized(c_) {
			c_.d = provider.get() as Z6.b_2
			c_.X()
			c_.d.a(c_.c)
		}
		return
	}
    override fun invoke(listener: Any?) {
		(listener as x_2).p(target as r_2)
	}
    override fun onResult(result: Any?) {
		(target as Y.a_2).accept(result as ag.e_2)
	}
    override fun then(task: Task<Any?>): Any {
        return when (kind) {
            4 -> {
                // On success the report file is deleted; a failed delete is only logged and the
                // result is still true, while a failed task logs a warning and returns false.
                if (task.isSuccessful) {
                    val result = task.result as y_2
                    val logger = d7.e_2.a
                    logger.b("Crashlytics report successfully enqueued to DataTransport: " + result.c())
                    val file = result.b()
                    if (file.delete()) {
                        logger.b("Deleted report file: " + file.path)
                    } else {
                        logger.d("Crashlytics could not delete report file: " + file.path, null)
                    }
                    true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                        task.exception)
                    false
                }
            }
            else -> {
                val b_ = target as w8.e_2
                if (task.isSuccessful) {
                    // On success, c2.c becomes an already completed Task and b2.a.deleteFile is
                    // called with b2.b, each under the lock of the object being changed.
                    val c2 = b_.c
                    synchronized(c2) { c2.c = Tasks.forResult(null) }
                    val b2 = c2.b
                    synchronized(b2) { b2.a.deleteFile(b2.b) }
                    // A null task result is only logged; the branch still returns true.
                    if (task.result != null) {
                        val d1 = (task.result as com.google.firebase.remoteconfig.internal.b_2).d
                        val a = b_.a
                        if (a != null) {
                            // A null b_.a skips this step, and parse or update failures are logged
                            // without changing the true result.
                            try {
                                a.b(w8.e_2.f(d1))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: Q6.a_2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    true
                } else {
                    false
                }
            }
        }
	}
}
