/*
 * Groups several unrelated helpers behind one untyped delegate whose expected type depends on the
 * method called: a HashMap of sets for addPath, a V1_2 for queryMap, an ArrayList for b0, a
 * PackageFragmentScope for getAnnotations, a CallbackTask for onFailure and a ClassMapper for
 * collectSupertypes. The constructors decide what the delegate holds, and a method whose cast does
 * not match it throws ClassCastException. throwNullError builds the null-check failures used by
 * the scope constructor and getter.
 */
package app.dispatch

import android.content.ContentResolver
import android.database.Cursor
import app.auth.TokenRefresher
import app.tasks2.CallbackTask
import app.collection.CompactMap
import app.descriptors.ClassSymbol
import app.descriptors.TypeClassifier
import app.errors.RetryableException
import app.events.EventKey
import app.graph.GraphWalker.Neighbors
import app.logging.Logger
import app.model.SegmentPath
import app.names.ClassKey
import app.reflect.ClassMapper
import app.scopes.AnnotationOwner
import app.scopes.PackageFragmentScope
import app.text.Strings
import app.types.TypeRef
import app.util.Preconditions
import com.facebook.GraphRequest.d_2
import com.google.android.gms.internal.measurement.V1_2
import com.google.android.gms.tasks.OnFailureListener
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

open class RequestHelper constructor(var delegate: Any?) : Neighbors, OnFailureListener,
    AnnotationOwner, d_2 {

    constructor(key: EventKey) : this(delegate = key.toString()) {
        HashMap<Any, Any>()
    }

    constructor() : this(delegate = null)

    /**
     * A null scope ends construction with IllegalArgumentException from throwNullError(0).
     */
    constructor(annotations: PackageFragmentScope?) : this(delegate = annotations ?: throwNullError(0))

    constructor(type: Int) : this(
        when (type) {
            // Code 6 makes the delegate the string "ADMOB"; any other code gives a fresh empty
            // HashMap, the shape addPath casts to.
            6 -> {
                HashMap<Any, Any>()
                "ADMOB"
            }
            else -> HashMap<Any, Any>()
        }
    )

    /**
     * Indexes a collection path by its last segment: for segments [a, b, c], c is the key and
     * path.popLast() joins c's set. An even segment count fails the precondition. Returns false
     * when that parent was already recorded for the key.
     */
    fun addPath(path: SegmentPath): Boolean {
        Preconditions.checkArgument(path.segments.size % 2 == 1, "Expected a collection path.")
        val collectionId: String = path.getLastSegment()
        val parent: SegmentPath = path.popLast() as SegmentPath

        var parentPaths: HashSet<SegmentPath>? = (this.delegate as HashMap<String, HashSet<SegmentPath>>)[collectionId]
        if (parentPaths == null) {
            parentPaths = HashSet<SegmentPath>()
            (this.delegate as HashMap<String, HashSet<SegmentPath>>)[collectionId] = parentPaths
        }
        return parentPaths.add(parent)
    }

    fun queryMap(): Any {
        val provider: V1_2 = this.delegate as V1_2
        val resolver: ContentResolver = provider.a
        val projection: Array<String> = V1_2.i
        // Queries the provider URI with its fixed projection and no selection or sort, then maps
        // column 0 to column 1 for each row; a repeated key keeps the later row's value.
        val cursor: Cursor? = resolver.query(provider.b, projection, null, null, null)
        if (cursor == null) {
            // Null and empty cursors both yield the immutable Collections.emptyMap, so callers
            // must not write to the result in those cases.
            return Collections.emptyMap<Any, Any>()
        }
        try {
            val rowCount: Int = cursor.count
            // For more than 256 rows the HashMap gets capacity rowCount and load factor 1.0, so
            // 1000 rows fit its rounded capacity of 1024 without resizing.
            return if (rowCount == 0) {
                Collections.emptyMap<Any, Any>()
            } else {
                // Small result sets use the compact map, larger ones a plain hash map.
                val result: MutableMap<String?, String?> =
                    if (rowCount <= 256) CompactMap(
                        rowCount
                    ) else HashMap(rowCount, 1.0f)
                while (cursor.moveToNext()) {
                    result[cursor.getString(0)] = cursor.getString(1)
                }
                result
            }
        } finally {
            cursor.close()
        }
    }

    /**
     * Appends one key=value entry to the ArrayList delegate, URL-encoding only the value as UTF-8:
     * key q with value "a b&c" gives "q=a+b%26c", and a null key is written as the text null.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun b0(key: String?, value: String) {
        val keyValuePair: String = String.format(
            Locale.US,
            "%s=%s", key, URLEncoder.encode(value, "UTF-8")
        )
        (this.delegate as ArrayList<String?>).add(keyValuePair)
    }

    /**
     * A null delegate ends in IllegalStateException from throwNullError(1), never a null return.
     */
    override fun getAnnotations(): PackageFragmentScope {
        val annotations: PackageFragmentScope? = this.delegate as PackageFragmentScope?

        if (annotations == null) {
            throwNullError(1)
        }

        return annotations
    }

    override fun onFailure(e: Exception) {
        // Only RetryableException schedules another refresh; any other exception is ignored.
        if (e is RetryableException) {
            val logger: Logger = TokenRefresher.LOGGER
            logger.info("Failure to refresh token; scheduling refresh after failure")
            val refresher: TokenRefresher = (this.delegate as CallbackTask).target as TokenRefresher
            val seconds: Int = refresher.delaySeconds.toInt()
            // Doubles the delay up to 960 seconds and falls back to 30 for any other value.
            val nextDelay: Long
            // Trace: 30 becomes 60, 480 becomes 960, 960 stays 960, and any other value such as 45
            // resets to 30. The check uses delaySeconds truncated to Int, while doubling uses the
            // full Long.
            if (seconds != 30 && seconds != 60 && seconds != 120 && seconds != 240 && seconds != 480) {
                nextDelay = if (seconds != 960) 30L else 960L
            } else {
                val current: Long = refresher.delaySeconds
                nextDelay = current + current
            }
            refresher.delaySeconds = nextDelay
            val currentTimeMillis: Long = System.currentTimeMillis()
            // Absolute wall-clock milliseconds, computed from the same delay the handler post
            // below uses, so both agree on the refresh time.
            refresher.nextRefreshTime = refresher.delaySeconds * 1000L + currentTimeMillis
            logger.info(Strings.concat(refresher.nextRefreshTime, "Scheduling refresh for "))
            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.delaySeconds * 1000L)
        }
    }

    /**
     * Returns, in supertype order, the ClassKey for each supertype whose declaration's original is
     * a ClassSymbol the ClassMapper maps to non-null; all other supertypes are skipped.
     */
    override fun collectSupertypes(current: Any): Iterable<*> {
        val classDescriptor: TypeClassifier = current as ClassSymbol
        val members: ClassMapper = this.delegate as ClassMapper

        val supertypes: Collection<TypeRef> = classDescriptor.getTypeConstructor().getSupertypes()
        val declaredMembers: MutableList<Any> = ArrayList<Any>()
        for (type in supertypes) {
            val superClassDescriptor: ClassSymbol =
                type.getConstructor().getDeclaration()?.getOriginal() as? ClassSymbol ?: continue
            val declaration: ClassKey = members.mapClass(superClassDescriptor) ?: continue
            declaredMembers.add(declaration)
        }

        return declaredMembers
    }

    companion object {

        @JvmStatic
        fun throwNullError(methodId: Int): Nothing {
            val formatString = when (methodId) {
                1 -> "@NotNull method %s.%s must not return null"
                else -> "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            }
            val formatArgs = arrayOfNulls<Any>(if (methodId != 1) 3 else 2)
            when (methodId) {
                1 -> formatArgs[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
                else -> formatArgs[0] = "annotations"
            }
            when (methodId) {

                1 -> formatArgs[1] = "getAnnotations"
                else -> formatArgs[1] =
                    "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (methodId != 1) {
                formatArgs[2] = "<init>"
            }
            val message = String.format(formatString, *formatArgs)
            throw when (methodId) {

                1 -> IllegalStateException(message)
                else -> IllegalArgumentException(message)
            }
        }
    }
}
