package app.proxy

import android.os.Bundle

/**
 * The checks a generated fragment-args class makes before it reads an argument.
 */
object NavArgsHelper {
    /**
     * Fails on a null bundle (naming the parameter), lets the bundle load the args class's
     * parcelables, and tells whether key is present.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle?, paramName: String, argsClass: Class<*>, key: String): Boolean {
        requireNotNull(bundle) { "Parameter specified as non-null is null: $paramName" }
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }

    /** The programme and audio list args' name for [hasArgument]. */
    @JvmStatic
    fun containsArgument(bundle: Bundle?, paramName: String, argsClass: Class<*>, key: String) = hasArgument(bundle, paramName, argsClass, key)
}
