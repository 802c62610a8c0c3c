/*
 * Runs either a native-app login step or a performance-session update, chosen by kind, casting
 * target, arg and payload to that branch's types.
 */
package background.tasks

import android.content.Context
import android.os.Bundle
import android.os.Parcelable

import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager

class DispatchTask(
    val target: Any?,
    val arg: Any?,
    val payload: Parcelable?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val method = target as NativeAppLoginMethodHandler
                val request = arg as LoginClient.Request
                val extras = payload as Bundle
                try {
                    // i and then p run in order. A p_2 error reports its fields through o, and an
                    // h error reports only its message, both with the same request.
                    method.i(request, extras); method.p(request, extras)
                } catch (pe: h4.p_2) {
                    val err = pe.a; method.o(request, err.d, err.a(), err.b.toString())
                } catch (e: h4.h) {
                    method.o(request, null, e.message, null)
                }
            }
            else -> SessionManager.b(
                target as SessionManager, arg as Context, payload as PerfSession?)
        }
    }
}
