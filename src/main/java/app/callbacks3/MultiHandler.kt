/*
 * Collects many callback implementations in one class, with an integer tag choosing among branches
 * in apply, onCompleted and invoke. Static helpers in the companion build strings, add encoded
 * sizes, remap small indices and create performance traces. parse reads one JSON object of remote
 * parameter data into a builder and validates the nested rollout variant. onCompleted either
 * installs crash handling and uploads stored crash shield reports, or loads event parameter filter
 * rules, depending on the tag.
 */
package app.callbacks3

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.JsonReader
import android.util.Log
import appstate.AppStateTracker
import collect.ImmutableLists
import collect.ListTransforms
import com.facebook.GraphRequest
import com.google.android.gms.internal.ads.r30
import com.google.android.gms.internal.firebase_auth_api.h8_2
import com.google.android.gms.internal.firebase_auth_api.t0_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import components.ComponentContainer
import components.ComponentFactory
import conversion.ValueConverter
import crashhandling.CrashHandler
import descriptors.DescriptorRegistry
import descriptors.TypedHolder
import eventfilter.EventParamFilter
import events.FlagSet
import executors.SharedExecutor
import functions.CaseFunction
import grouping.SetGrouping
import instrument.ShieldReport
import instrument.ShieldReportCallback
import jsonparsing.JsonParsers
import keyed.KeyedItem
import listeners.ListenerGroup
import mediasource.LoadDetails
import mediasource.MediaDetails
import perfconfig.PerfConfig
import perftransport.TransportDispatcher
import player.PlayerCore
import reportfiles.ReportFiles
import rollouts.RemoteParameterHolder
import rollouts.RolloutAssignment
import sdkcore.RequestAsyncTask
import sdkcore.RequestBatch
import sdkcore.SdkCore
import sdkcore.SdkFeatureFlags
import sdkinternal.CrashReportFileFilter
import sdkinternal.FeatureManager
import sdkinternal.GraphRequestBatcher
import sdkinternal.SdkRuntimeChecks
import sdkinternal.SettingsFetcher
import selection.ItemSelector
import shield.CrashShield
import threadcheck.ThreadCheckState
import versioning.ContextValueExtractor
import work.PendingWork
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation of several callback interfaces; [tag] selects the variant where behaviour differs.
 */
class MultiHandler(@JvmField val tag: Int) : ListenerGroup.Event,
    ListenerGroup.IterationFinishedEvent,
    ContextValueExtractor,
    ValueConverter.Operation,
    ItemSelector.Transform,
    OnSuccessListener<Any?>,
    ComponentFactory,
    DescriptorRegistry.Entry.NameFunction,
    SetGrouping,
    FeatureManager.Callback,
    JsonParsers.ObjectParser {
    /**
     * All arguments are ignored, and the tag is fixed at 3, which sends apply into its grouping
     * branch.
     */
    constructor(
        eventContext: PlaybackListener.EventContext?,
        loadDetails: LoadDetails?,
        mediaDetails: MediaDetails?,
        index: Int
    ) : this(3)

    /**
     * Only the tag is kept.
     */
    constructor(eventContext: PlaybackListener.EventContext?, payload: Any?, tag: Int) : this(tag)

    companion object {
        @JvmStatic
        fun createTrace(name: String?): Trace {
            // The config instance is fetched first. The trace is then built from the shared
            // transport dispatcher together with the app state tracker and gauge manager
            // singletons.
            PerfConfig.getInstance()
            return Trace(
                name,
                TransportDispatcher.sharedInstance,
                kotlin.jvm.internal.i_2(29),
                AppStateTracker.getInstance(),
                GaugeManager.getInstance()
            )
        }

        @JvmStatic
        fun prefixWithClassName(viewModelClass: Class<*>, prefix: String): String {
            // For a class p.Foo and the prefix "k:", this returns "k:p.Foo". When canonicalName is
            // null, as for anonymous classes, the text "null" is appended.
            return prefix.plus(viewModelClass.canonicalName)
        }

        @JvmStatic
        fun appendListThenSuffix(abstractName: String, abstractPrefix: StringBuilder, element: ArrayList<*>): String {
            // Appends the list's toString and then the name. Existing builder content is kept, so
            // a builder holding "x" with [1, 2] and "y" returns "x[1, 2]y".
            abstractPrefix.append(element)
            abstractPrefix.append(abstractName)
            return abstractPrefix.toString()
        }

        @JvmStatic
        fun appendAllParts(
            sb: StringBuilder,
            abstractSuffix: String,
            templateVersion: String,
            rolloutVariant: List<*>,
            s3sCodeName: String
        ) {
            // The parts are appended in a fixed order of suffix, version, list and code name.
            // Nothing is returned, so the caller reads the builder afterwards.
            sb.append(abstractSuffix).append(templateVersion)
            sb.append(rolloutVariant).append(s3sCodeName)
        }

        @JvmStatic
        fun sumTagSizes(minPower: Int, number: Int, tapWordLength: Int, canvasHeight: Int): Int {
            // This is plain Int addition, so a very large total wraps around instead of failing.
            return t0_2.b(minPower) + number + tapWordLength + canvasHeight
        }

        @JvmStatic
        fun remapIndex(index: Int): Int {
            // Indices 0 to 4 map to 1 to 5. Every other value, negative ones included, maps to 0,
            // so 5 becomes 0.
            return when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        @JvmStatic
        fun sumProtoSizes(value: Int, maxValue: Int, centerX: Int, centerY: Int): Int {
            // The encoded size of value is added to the three other counts with ordinary Int
            // arithmetic.
            return androidx.datastore.preferences.protobuf.j_2.q0(value) + maxValue + centerX + centerY
        }

        @JvmStatic
        fun sumEncodedSizes(encodedValue: Int, firstSize: Int, secondSize: Int): Int {
            // Adds the encoded size of the first argument to the two given sizes.
            return r30.A(encodedValue) + firstSize + secondSize
        }
    }

    /**
     * Unknown keys at either level are skipped, so extra fields do not break parsing. A
     * rolloutVariant object must contain both ids, or an IllegalStateException names the ones
     * missing.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        return RemoteParameterHolder.Builder()
            .apply {
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "rolloutVariant" -> {
                            var rolloutId: String? = null
                            var variantId: String? = null
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "rolloutId" -> {
                                        rolloutId =
                                            reader.nextString() ?: throw NullPointerException("Null rolloutId")
                                    }

                                    "variantId" -> {
                                        variantId =
                                            reader.nextString() ?: throw NullPointerException("Null variantId")
                                    }

                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            // Each missing name is added with a leading space. With only rolloutId
                            // present, the message reads "Missing required properties: variantId".
                            var missingFields: String
                            if (rolloutId == null) {
                                missingFields = " rolloutId"
                            } else {
                                missingFields = ""
                            }
                            if (variantId == null) {
                                missingFields = "$missingFields variantId"
                            }
                            if (!missingFields.isEmpty()) {
                                throw IllegalStateException("Missing required properties:$missingFields")
                            }
                            rolloutAssignment = RolloutAssignment(
                                rolloutId,
                                variantId
                            )
                        }

                        "parameterKey" ->
                            parameterKey =
                                reader.nextString() ?: throw NullPointerException("Null parameterKey")

                        "parameterValue" -> {
                            parameterValue =
                                reader.nextString() ?: throw NullPointerException("Null parameterValue")
                        }

                        "templateVersion" -> {
                            // The template version is read as a long, so a non-numeric value makes
                            // the reader throw.
                            templateVersion = reader.nextLong()
                        }

                        else -> reader.skipValue()
                    }
                }
                // The closing endObject must match the beginObject above before the builder is
                // built.
                reader.endObject()
            }.build()
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        // Tag 5 checks the calling thread and then copies the transformed player items into an
        // immutable list. Tag 9 yields the simple class name of the held value. Every other tag
        // groups the input set.
        return when (this.tag) {
            5 -> {
                val player = input as PlayerCore
                player.checkThread()
                ImmutableLists.copyOf(ListTransforms.transform(player.state.items, CaseFunction(8)))
            }

            9 -> {
                (input as TypedHolder).value().javaClass.simpleName
            }

            else -> {
                // Groups the items into sets keyed by their key.
                val items = input as Set<KeyedItem>
                // Items whose keys are equal share one HashSet, and a null key is allowed as a map
                // key. For example, items a and b with key 1 and c with key 2 give {1=[a, b],
                // 2=[c]}. An empty set gives an empty map.
                val map = HashMap<Any?, MutableCollection<KeyedItem>>()
                for (item in items) {
                    var collection = map[item.key]
                    if (collection == null) {
                        collection = HashSet()
                        map[item.key] = collection
                    }
                    collection.add(item)
                }
                map
            }
        }
    }

    override fun onFinished(listener: Any?, flags: FlagSet?) {
        listener as PlaybackListener?
    }

    /**
     * Returns the device form factor: "tv", "watch", "auto", "embedded", or an empty string otherwise.
     */
    override fun extract(context: Context): String {
        val sdkVersion = Build.VERSION.SDK_INT
        val packageManager = context.packageManager

        // The checks run in order and the first match wins, so a device reporting both television
        // and watch features counts as "tv". The embedded feature is consulted only from API 26
        // (O) on.
        return when {
            packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
            packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"

            sdkVersion >= Build.VERSION_CODES.O &&
                    packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"

            else -> ""
        }
    }

    override fun create(container: ComponentContainer?): Any? {
        val scheduledExecutors = ExecutorsRegistrar.a
        // The same shared executor instance is returned whatever container is passed.
        return SharedExecutor.INSTANCE
    }

    override fun onSuccess(result: Any?) {
        (result as PendingWork).complete()
    }

    override fun onCompleted(enabled: Boolean) {
        // Tag 19 loads the event parameter filter rules, and every other tag sets up crash
        // handling. In both cases a false argument does nothing.
        if (this.tag == 19) {
            if (enabled) {
                // The shield is checked at the class level and then for the instance. Rules are
                // replaced only when settings come back, and the filter is enabled whenever any
                // rules exist, including ones loaded earlier.
                if (!CrashShield.isObjectCrashing(EventParamFilter::class.java)) {
                    try {
                        val filter = EventParamFilter.INSTANCE
                        if (!CrashShield.isObjectCrashing(filter)) {
                            try {
                                val settings = SettingsFetcher.querySettings(SdkCore.getApplicationId(), false)
                                if (settings != null) {
                                    EventParamFilter.rules = settings.filterRules
                                }
                            } catch (throwable: Throwable) {
                                CrashShield.handleThrowable(filter, throwable)
                            }
                        }
                        if (EventParamFilter.rules != null) {
                            EventParamFilter.enabled = true
                        }
                    } catch (throwable2: Throwable) {
                        CrashShield.handleThrowable(EventParamFilter::class.java, throwable2)
                    }
                }
            }
        } else {
            if (enabled) {
                // Under the lock, pending reports are sent first, and then the handler is
                // installed only once. It wraps the previous default handler, so a second call
                // just logs a warning.
                synchronized(CrashHandler.LOCK) {
                    if (SdkFeatureFlags.isAutoLogEnabled()) {
                        CrashHandler.PendingReports.send()
                    }
                    if (CrashHandler.instance != null) {
                        Log.w("A4.c", "Already enabled!")
                    } else {
                        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val crashHandler = CrashHandler(previousHandler)
                        CrashHandler.instance = crashHandler
                        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                    }
                }
                // When the crash shield feature is on, stored reports may be uploaded, but
                // CrashShield.enabled is set either way.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    h8_2.b = true
                    if (SdkFeatureFlags.isAutoLogEnabled() && !SdkRuntimeChecks.isRestricted()) {
                        // Uploads every valid stored crash shield report in one request batch.
                        val directory = ReportFiles.getReportsDirectory()
                        // A missing directory or a failed listing both yield no files, so nothing
                        // is uploaded.
                        val files: Array<File> = if (directory == null) {
                            emptyArray()
                        } else {
                            directory.listFiles(CrashReportFileFilter(1)) ?: emptyArray()
                        }
                        val requests = ArrayList<GraphRequest>()
                        for (file in files) {
                            val report = ShieldReport.Factory.load(file)
                            // Invalid reports are skipped, and so is any report whose payload
                            // cannot be built as JSON.
                            if (report.isValid()) {
                                val payload = JSONObject()
                                try {
                                    payload.put("crash_shield", report.toString())
                                    requests.add(
                                        GraphRequest.c_2.h(
                                            null,
                                            String.format("%s/instruments", SdkCore.getApplicationId()),
                                            payload,
                                            ShieldReportCallback(report)
                                        )
                                    )
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // A batch is sent only when at least one request was built. It is checked
                        // first and then run asynchronously on the SDK executor.
                        if (!requests.isEmpty()) {
                            val batch = RequestBatch(requests)
                            GraphRequestBatcher.checkRequests(batch)
                            RequestAsyncTask(batch).executeOnExecutor(SdkCore.getExecutor())
                        }
                    }
                    CrashShield.enabled = true
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    val threadCheckState = ThreadCheckState.STATE
                }
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Every branch does the same cast, so any listener that is not a PlaybackListener throws
        // whatever the tag is.
        when (tag) {
            0 -> listener as PlaybackListener
            2 -> listener as PlaybackListener
            else -> listener as PlaybackListener
        }
    }
}
