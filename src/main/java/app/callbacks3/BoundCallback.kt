/*
 * Implements several unrelated callback interfaces in one class, each of which casts the stored
 * target to the type it needs and delegates to it. The secondary constructors fix the tag at 0 or
 * 4, and only h() reads the tag. Every other method ignores it and relies on the target having the
 * right runtime type, so a mismatched target ends in a ClassCastException.
 */
package app.callbacks3

import android.os.Bundle
import android.util.Log
import charsets.CharsetConstants
import com.gfk.s2s.s2sExtension.S2SExtension
import com.gfk.s2s.s2sagent.StreamPositionCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import handlers.ResultCallback
import listeners.ListenerGroup
import loaders.ResultLoader
import sdkcore.SdkException
import sdkinternal.BackgroundWork
import sdkinternal.DialogHost
import sessionlogging.SessionEventLogger
import sessions.SessionEvent
import sessions.SessionEvents
import transportcore.PayloadTransformer
import webdialogs.WebDialog
import java.lang.reflect.Type

/**
 * Callback bound to a single [target] object; [tag] selects the variant where behaviour differs.
 */
class BoundCallback(@JvmField val target: Any?, @JvmField val tag: Int) : ListenerGroup.Event,
    WebDialog.CompletionListener,
    OnSuccessListener<Any?>,
    StreamPositionCallback,
    com.google.gson.internal.g_2,
    Continuation<Any?, Any?>,
    BackgroundWork.Job,
    SuccessContinuation<Any?, Any?>,
    PayloadTransformer {

    /**
     * Ignores the event context and keeps the item list as the target, with tag 0.
     */
    constructor(eventContext: PlaybackListener.EventContext?, items: List<*>?) : this(items, 0)

    /**
     * Keeps the factory as the target with tag 4, which is the tag that sends h() down its factory
     * branch.
     */
    constructor(factory: com.google.gson.f_2?, type: Type?) : this(factory, 4)

    override fun apply(value: Any?): Any? {
        // The event is encoded to a string by the shared session event encoder, logged at debug
        // level, and returned as bytes in CharsetConstants.DEFAULT.
        val event = value as SessionEvent?
        target as SessionEventLogger
        val s = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $s")
        return s.toByteArray(CharsetConstants.DEFAULT)
    }

    override fun onComplete(bundle: Bundle?, error: SdkException?) {
        // Forwards the bundle and the error unchanged, so the dialog host alone decides how
        // success and failure differ.
        val dialogHost = target as DialogHost
        dialogHost.onDialogComplete(bundle, error)
    }

    override fun execute(): Any? {
        return (target as ResultLoader).load()
    }

    override fun h(): Any? {
        // Tag 4 returns whatever the target factory's a() yields. Every other tag throws
        // com.google.gson.k_2, built from the target cast to a String.
        when (tag) {
            4 -> return (target as com.google.gson.f_2).a()
            else -> throw com.google.gson.k_2(target as String?)
        }
    }

    override fun invoke(listener: Any?) {
        listener as PlaybackListener
    }

    override fun onCallback(): Int? {
        return S2SExtension.a(target as S2SExtension?)
    }

    /**
     * Hands the task result straight to the target callback, with no null check on the result.
     */
    override fun onSuccess(result: Any?) {
        (target as ResultCallback)
            .invoke(result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Copies the task's outcome into the target completion source. A success sets the result,
        // a failure sets the exception, and the method always returns null. If a failed task
        // carries no exception, the source is left untouched.
        val successful = task.isSuccessful
        val source = target as TaskCompletionSource<Any?>?
        if (successful) {
            source!!.setResult(task.result)
        } else {
            task.exception?.let { source!!.setException(it) }
        }
        return null
    }

    /**
     * The incoming value is only cast. The returned task is already complete and holds the target.
     */
    override fun then(value: Any?): Task<Any?> {
        value as com.google.firebase.remoteconfig.internal.b_2?
        return Tasks.forResult<Any?>(target as com.google.firebase.remoteconfig.internal.c_2.a_2?)
    }
}
