/*
 * Executes one of eight deferred actions selected by the kind code, with target and argument cast
 * to whatever that branch expects, so a mismatched pair fails with a ClassCastException. The two
 * largest branches register a query listener and decide what listening work the coordinator must
 * start, and apply a batch of view changes to a key-and-target reference index and the target
 * table. The rest deliver an error to a callback holder, feed a consumer, queue an event for the
 * error logger and arrange a flush, classify a pair of strings, or attach an MRAID web view to an
 * ad holder.
 */
package dispatch

import androidx.recyclerview.widget.RecyclerView
import app.adinfo.AdViewHolderImpl
import app.adinfo.MraidWebView
import app.dispatch.KeyReference
import app.dispatch.LocalCache
import app.dispatch.TargetRecord
import app.dispatch.ViewChanges
import checks.Checks
import com.google.android.gms.internal.ads.r9_2
import common.Consumer
import common.Platform
import events.AppIdentity
import events.ErrorLogger
import events.ErrorReason
import events.EventsConfig
import events.FlushMode
import events.TrackedEvent
import immutable.PersistentSet
import io.didomi.sdk.gk
import query.ListenerEntry
import query.ListenerRegistry
import query.QueryHost
import safety.SafeCallGuard
import suggestions.ButtonClassifier
import java.util.concurrent.TimeUnit

class ListenerRunnable(val kind: Int, val target: Any?, val argument: Any?): Runnable {
    override fun run() {
        when(kind) {
            0 -> (target as CallbackHolder).let { b ->
                val version = Platform.version
                (argument as Exception).let {
                    b.listener.outer.events.onError(it)
                }
            }
            1 -> (target as QueryHost).let { m ->
                m.dispatcher.let {
                    val listener = argument as ListenerEntry
                    val focusItem = listener.query

                    // The action stays NO_ACTION_REQUIRED when the query already has a remote
                    // listener, or when the new listener is local only.
                    var action = ListenerRegistry.ListenAction.NO_ACTION_REQUIRED
                    val queries = it.queries
                    var qi = queries[focusItem] as ListenerRegistry.QueryEntry?
                    if (qi != null) {
                        // An existing entry needs only a watch connection when none of its current
                        // listeners listens to remote and the new one does; two local listeners
                        // plus a new remote one yield REQUIRE_WATCH_CONNECTION_ONLY.
                        if (!qi.listeners.any { q ->
                                (q as ListenerEntry).listensToRemote()
                            }) {
                            if (listener.listensToRemote()) {
                                action =
                                    ListenerRegistry.ListenAction.REQUIRE_WATCH_CONNECTION_ONLY
                            }
                        }
                    } else {
                        // This is the first listener for the query, so the entry is created and
                        // stored, and later listeners for the same query take the branch above.
                        qi = ListenerRegistry.QueryEntry()
                        queries[focusItem] = qi
                        action = if (listener.listensToRemote()) {
                            ListenerRegistry.ListenAction.INITIALIZE_LOCAL_LISTEN_AND_REQUIRE_WATCH_CONNECTION
                        } else {
                            ListenerRegistry.ListenAction.INITIALIZE_LOCAL_LISTEN_ONLY
                        }
                    }
                    qi.listeners.add(listener)

                    // The new listener starts from the registry's current network state
                    val onlineState = it.networkState
                    listener.networkState = onlineState
                    val pendingSnapshot = listener.pendingSnapshot
                    // Applying the network state must not raise the initial event for a listener
                    // that was just added; if it does, the check below fails.
                    val raisedEvent =
                        if (pendingSnapshot != null
                            && !listener.raisedInitialEvent
                            && listener.shouldRaiseInitialEvent(pendingSnapshot, onlineState)) {
                            listener.raiseInitialEvent(pendingSnapshot)
                            true
                        } else {
                            false
                        }
                    Checks.verify(
                        !raisedEvent,
                        "onOnlineStateChanged() shouldn't raise an event for brand-new listeners."
                    )
                    // A snapshot already held by the entry is replayed to the new listener, and
                    // when the listener accepts it the registry signals that snapshots are in
                    // sync.
                    val newViewSnapshot = qi.snapshot
                    if (newViewSnapshot != null && listener.applySnapshot(newViewSnapshot)) {
                        it.notifySnapshotsInSync()
                    }

                    val coordinator = it.coordinator
                    // Branches follow the declaration order of ListenAction
                    when (action.ordinal) {
                        // Ordinals 0 and 1 call startListening with true and false; ordinal 2
                        // requires the query to already have a view, allocates a target for it in
                        // the local store and starts a remote listen on that target; any other
                        // ordinal does nothing.
                        0 -> coordinator.startListening(focusItem, true)
                        1 -> coordinator.startListening(focusItem, false)
                        2 -> {
                            coordinator.ensureCallback("listenToRemoteStore")
                            Checks.verify(coordinator.queryViews.containsKey(focusItem), "This is the first listen to query: %s", focusItem)
                            val targetRecord = coordinator.localStore.allocate(focusItem.toTarget())
                            coordinator.remoteStore.listen(targetRecord)
                        }
                    }
                }
            }
            // Each change lists keys added to and removed from one target. The reference index
            // keeps two persistent sets, by key and by target, and every insert or remove returns
            // a new set that has to be assigned back or the update is lost.
            2 -> (target as LocalCache).let { manager ->
                for (change in argument as ArrayList<ViewChanges>) {
                    val targetId = change.targetId
                    val added = change.added
                    val documentState = manager.referenceIndex

                    for (keyValue in added) {
                        val currentState = KeyReference(keyValue, targetId)

                        documentState.byKey = (documentState.byKey as PersistentSet<KeyReference>).insert(currentState)
                        documentState.byTarget = (documentState.byTarget as PersistentSet<KeyReference>).insert(currentState)
                    }
                    val removed = change.removed
                    // Removed keys are released from the persistence layer's reference tracker
                    // before their entries are dropped from both index sets.
                    for (document in removed) {
                        manager.persistence.referenceTracker().removeReference(document)
                    }

                    for (key in removed) {
                        val state = KeyReference(key, targetId)

                        documentState.byKey = (documentState.byKey as PersistentSet<KeyReference>).remove(state)
                        documentState.byTarget = (documentState.byTarget as PersistentSet<KeyReference>).remove(state)
                    }

                    // Only changes not served from cache advance the target; its record is rebuilt
                    // with its own snapshotVersion passed for both version fields, so a target at
                    // version 7 ends with 7 in each.
                    if (!change.fromCache) {
                        val targets = manager.targets
                        val q = targets.get(targetId)
                        // An unknown target id fails this check, since there is no record to
                        // rebuild.
                        Checks.verify(q != null, "Can't set limbo-free snapshot version for unknown target: %s", targetId)

                        val snapshotVersion = q!!.snapshotVersion
                        val snapshotVersion1 = TargetRecord(
                            q.target,
                            q.targetId,
                            q.sequenceNumber,
                            q.purpose,
                            snapshotVersion,
                            snapshotVersion,
                            q.resumeToken,
                            q.expectedCount
                        )
                        targets.put(targetId, snapshotVersion1)
                        // The rebuilt record replaces the old one in memory every time, but
                        // reaches the target cache only when shouldPersist approves the change
                        // from the old record.
                        if (LocalCache.shouldPersist(q, snapshotVersion1, null)) {
                            manager.targetCache.update(snapshotVersion1)
                        }
                    }
                }
            }
            3 -> (target as Consumer<Any?>).let {

                it.accept(argument)
            }
            4 -> (target as AppIdentity).let { appIdentity ->
                (argument as TrackedEvent).let { event ->
                    if (!SafeCallGuard.isDisabled(ErrorLogger::class.java)) {
                        try {
                            val store: r9_2 = ErrorLogger.pending
                            // The event is added while holding the pending store's lock; when the
                            // store returns no entry for this app identity, the event is dropped.
                            synchronized(store) {
                                store.d(appIdentity)?.addEvent(event)
                            }
                            // Unless flushing is explicit only, going over the threshold flushes
                            // at once; otherwise a flush is scheduled 15 seconds out if none is
                            // pending, so a burst of events shares one scheduled flush.
                            if (EventsConfig.flushBehavior() != FlushMode.EXPLICIT_ONLY && ErrorLogger.pending.c() > ErrorLogger.threshold) {
                                ErrorLogger.flush(ErrorReason.EVENT_THRESHOLD)
                            } else if (ErrorLogger.scheduledFlush == null) {
                                ErrorLogger.scheduledFlush = ErrorLogger.scheduler.schedule(
                                    ErrorLogger.flushRunnable,
                                    15L,
                                    TimeUnit.SECONDS
                                )
                            }
                        } catch (throwable: Throwable) {
                            // Any throwable from queuing or scheduling goes to the guard rather
                            // than leaving run().
                            SafeCallGuard.handle(ErrorLogger::class.java, throwable)
                        }
                    }
                }
            }
            5 -> ((target as RecyclerView) to (argument as gk)).let {

                gk.w0(it.first, it.second)
            }
            6 -> ((target as String) to (argument as String)).let {
                val knownLabels = ButtonClassifier.knownLabels
                // The two strings are classified with an empty float array.
                ButtonClassifier.classify(it.first, it.second, floatArrayOf())
            }
            else -> (target as AdViewHolderImpl).let {
                // The default branch attaches the given web view to the holder's controller.
                it.controller.attach(argument as MraidWebView)
            }
        }
    }
}
