/*
 * Runs one of many unrelated actions chosen by kind, each casting target to the type it expects;
 * the constructors store only target and kind, and any kind outside 0 to 16 falls into the branch
 * that downloads, optionally caches and applies the remote client configuration. Kind 7 delegates
 * to loadEmojiFonts, which builds a typeface from a fetched font and reports success or failure to
 * a callback read under a lock.
 */
package app.tasks

import app.adinfo.AdLogger
import adsconfig.AdContext
import adsconfig.AdController
import adsconfig.ConfigLoader
import adsconfig.DebugLog
import adsconfig.HttpRequest
import adsconfig.RequestSettings
import adsconfig.UrlResolver
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Trace
import android.view.View
import animation.AnimationTask
import animation.ResultListener
import checks.Assertions
import com.facebook.GraphRequest
import com.ogury.ed.internal.k6_2
import core.ConnectivityState
import events.PlayerEvent
import features.FeatureFlags
import fonts.FontEntry
import io.didomi.sdk.bc_2
import io.didomi.sdk.nm
import io.didomi.sdk.qm
import io.didomi.sdk.`qm$d`
import io.didomi.sdk.vf_2
import io.didomi.sdk.view.mobile.DidomiToggle
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.nio.MappedByteBuffer
import java.util.Locale
import kotlin.jvm.internal.L_2
import logging.AnimationLog
import pending.PendingAction
import playerui.PlayerControls
import pooling.PoolCounter
import popup.PopupController
import remote.BaseStream
import remote.ConnectivityTracker
import remote.StreamState
import reportcodes.ErrorCategory
import reportcodes.Severity
import reporting.ErrorReporter
import runnables.DispatchTask
import storage.SqlSchema
import sync.PendingCounter
import typefaces.FontFiles
import typefaces.TypefaceFactory
import util.Logger
import util.WorkQueue

class TaskRunnable : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    constructor(request: GraphRequest.b_2, monotonicEndTime: Long, monotonicStartTime: Long) {
        this.kind = 9
        this.target = request
    }

    /**
     * Returns early when h is null under lock d; otherwise fetches a font with c(), turns it into
     * a typeface and a mapped font file, and hands the built object to h.b, while any throwable on
     * the way goes to h.a instead. b() runs after either outcome.
     */
    private fun loadEmojiFonts() {
        val metadataReader = this.target as androidx.emoji2.text.k_2.b_2
        synchronized(metadataReader.d) {
            if (metadataReader.h == null) {
                return
            }
        }
        try {
            val result: FontEntry = metadataReader.c()
            val resultCode = result.resultCode
            if (resultCode == 2) {
                // Code 2 only takes and releases the lock, then still fails the check below like
                // any nonzero code.
                synchronized(metadataReader.d) {}
            }
            if (resultCode != 0) {
                // For resultCode 1 the message ends "(1)"; the exception is caught below and
                // delivered to h.a.
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val emojiCompat: androidx.emoji2.text.l_2 = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context: Context = metadataReader.a
                val typeface: Typeface? = TypefaceFactory.impl.createFromFonts(context, arrayOf(result), 0)
                val buffer: MappedByteBuffer? = FontFiles.mapFontFile(metadataReader.a, result.uri)
                // Both must be present; either one null ends in the failure path.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    androidx.emoji2.text.l_2(typeface, L_2.q(buffer))
                } finally {
                    // Each beginSection is closed in its own finally, so the trace sections stay
                    // paired even when building throws.
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            synchronized(metadataReader.d) {
                // h is read again under the lock instead of reusing the early check, and a null h
                // drops the result.
                val callback = metadataReader.h
                if (callback != null) {
                    callback.b(emojiCompat)
                }
            }
            metadataReader.b()
        } catch (t: Throwable) {
            synchronized(metadataReader.d) {
                val callback = metadataReader.h
                if (callback != null) {
                    callback.a(t)
                }
            }
            metadataReader.b()
        }
    }

    override fun run() {
        when (this.kind) {
            2 -> {
                val managerRecord = this.target as PendingCounter
                // Decrement and checks share the lock: from 2 the count drops to 1 and returns,
                // from 1 it reaches 0 and complete() runs, from 0 it goes to -1 and an
                // IllegalStateException is stored as failure. A cancelled record is left
                // unchanged.
                synchronized(managerRecord.lock) {
                    if (managerRecord.cancelled) {
                        return
                    }
                    managerRecord.pendingCount--
                    if (managerRecord.pendingCount > 0) {
                        return
                    } else if (managerRecord.pendingCount < 0) {
                        val illegalStateException = java.lang.IllegalStateException()
                        // The nested block on the same lock is reentrant and does not block.
                        synchronized(managerRecord.lock) {
                            managerRecord.failure = illegalStateException
                            return
                        }
                    } else {
                        managerRecord.complete()
                        return
                    }
                }
            }
            7 -> {
                this.loadEmojiFonts()
            }
            3 -> {
                val stream: BaseStream = (target as BaseStream.StreamCallback).`this$0`
                val TAG: String = stream.javaClass.getSimpleName()
                val args = arrayOf<Any>(System.identityHashCode(stream))
                Logger.debug(
                    TAG, "(%x) Stream is open", *args
                )
                stream.state = StreamState.Open
                stream.backoff.reset()
                // A health check is scheduled only when none is pending, so repeated opens do not
                // stack timers.
                if (stream.healthCheckTask == null) {
                    val healthCheck = DispatchTask(stream, 1)
                    stream.healthCheckTask = stream.workerQueue.enqueueAfterDelay(
                        WorkQueue.TimerId.HEALTH_CHECK_TIMEOUT,
                        BaseStream.healthCheckTimeout,
                        healthCheck
                    )
                }
            }
            6 -> {
                (target as PendingAction).execute()
            }
            1 -> {
                val db: SQLiteDatabase = (target as SqlSchema).db
                // The tables are created without IF NOT EXISTS, so running this twice on one
                // database throws; the last statement needs remote_documents with
                // read_time_seconds and read_time_nanos columns.
                db.execSQL("CREATE TABLE index_configuration (index_id INTEGER, collection_group TEXT, index_proto BLOB, PRIMARY KEY (index_id))")
                db.execSQL("CREATE TABLE index_state (index_id INTEGER, uid TEXT, sequence_number INTEGER, read_time_seconds INTEGER, read_time_nanos INTEGER, document_key TEXT, largest_batch_id INTEGER, PRIMARY KEY (index_id, uid))")
                db.execSQL("CREATE TABLE index_entries (index_id INTEGER, uid TEXT, array_value BLOB, directional_value BLOB, document_key TEXT, PRIMARY KEY (index_id, uid, array_value, directional_value, document_key))")
                db.execSQL("CREATE INDEX read_time ON remote_documents(read_time_seconds, read_time_nanos)")
            }
            4 -> {
                val tracker = this.target as ConnectivityTracker
                // The timer reference is cleared first; the assertion then requires the state to
                // still be UNKNOWN.
                tracker.pendingTimer = null
                Assertions.hardAssert(
                    tracker.state == ConnectivityState.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state."
                )
                // The 10 in the message is fixed here, not taken from the timer.
                tracker.logStatus(
                    java.lang.String.format(
                        Locale.ENGLISH,
                        "Backend didn't respond within %d seconds\n",
                        10 as Any
                    )
                )
                tracker.updateState(ConnectivityState.OFFLINE)
            }
            0 -> {
                k6_2.a(this.target as k6_2)
            }
            5 -> {
                val task = target as AnimationTask
                // A null result does nothing; a non-null value goes to the success listeners,
                // otherwise the exception, even a null one, goes to the failure listeners.
                val result = task.result
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        synchronized(task) {
                            // Listeners are iterated over a copy, so a listener that changes the
                            // list during its callback does not disturb the loop.
                            for (listener in ArrayList<Any?>(task.successListeners)) {
                                @Suppress("UNCHECKED_CAST")
                                (listener as ResultListener<Any?>).onResult(value)
                            }
                        }
                    } else {
                        val exception = result.exception
                        synchronized(task) {
                            val list = ArrayList<Any?>(task.failureListeners)
                            if (list.isEmpty()) {
                                // With no failure listener the error is only logged.
                                AnimationLog.warning("Lottie encountered an error but no failure listener was added:", exception)
                            } else {
                                for (listener in list) {
                                    @Suppress("UNCHECKED_CAST")
                                    (listener as ResultListener<Any?>).onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                val poolableConnection = this.target as PoolCounter
                poolableConnection.activeCount--
            }
            9 ->
                (this.target as GraphRequest.e_2).a()

            10 ->
                bc_2.f((this.target as DidomiToggle))

            11 ->
                nm.e((this.target as nm))

            12 ->
                `qm$d`.b((this.target as qm))

            13 ->
                vf_2.i((this.target as View))

            14 ->
                (this.target as PopupController).setShowing(false)

            15 -> {
                val eventListener = (this.target as PlayerControls).mPlayerEventListener
                if (eventListener != null) {
                    // Skipped when no listener is set.
                    eventListener.onEvent(PlayerEvent.DeferredUpdate)
                }
            }

            16 ->
                (this.target as AdController).adListener.setActive(true)

            else -> {
                // Fetches the config, rejects any response code other than 200, optionally caches
                // the body, then applies it; any exception is reported as FATAL and the config is
                // then not applied.
                val loader = this.target as ConfigLoader
                try {
                    val request =
                        HttpRequest(UrlResolver.baseUrlFor("aps_mobile_client_config.json") + "aps_mobile_client_config.json")
                    request.settings = RequestSettings.create()
                    request.execute()
                    if (request.responseCode != 200) {
                        throw RuntimeException("resource aps_mobile_client_config.json not available")
                    }
                    val body = request.responseBody

                    if (FeatureFlags.configCaching.isEnabled()) {
                        var file: File? = null
                        var written = false
                        val filesDir = AdContext.appContext.filesDir
                        try {
                            // The suffix has no dot, so the file name ends in "json" rather than
                            // ".json".
                            file = File.createTempFile("temp", "json", filesDir)
                        } catch (e: Exception) {
                            AdLogger.log("I", "Error creating the temporary file")
                        }
                        try {
                            // If the temp file was not created, file is null and the writer
                            // constructor throws, which is caught below and leaves written false.
                            val fileWriter: Writer = FileWriter(file)
                            fileWriter.use { it.write(body) }
                            written = true
                        } catch (e: Exception) {
                            AdLogger.log("I", "Error creating the temporary file")
                        }
                        val configFile =
                            File(filesDir.absolutePath + "/config/aps_mobile_client_config.json")
                        // The old config is deleted only after the new body was written.
                        if (written && configFile.exists()) {
                            configFile.delete()
                        }
                        // A failed rename only logs a warning.
                        if (written && !file!!.renameTo(configFile)) {
                            DebugLog.warn("Rename failed")
                        }
                    }
                    // The body applied here is the downloaded one held in memory, whatever the
                    // caching outcome.
                    loader.applyConfig(body)
                } catch (e: Exception) {
                    ErrorReporter.report(Severity.FATAL, ErrorCategory.EXCEPTION, "Error loading the configuration from web", e)
                }
            }
        }
    }
}
