package app.scopes

import names.PackageFqName

/**
 * Iterable group of [AnnotationDescriptor]s that can be looked up by fully qualified name.
 */
interface PackageFragmentScope : Iterable<AnnotationDescriptor> {
    /**
     * Returns whether this scope contains an entry with the given [fqName].
     */
    fun containsPackage(fqName: PackageFqName): Boolean = getPackage(fqName) != null

    /**
     * Returns `true` if this scope doesn't contain any entries.
     */
    fun isEmpty(): Boolean

    /**
     * Returns the first entry whose fqName equals [fqName], or `null` if there is none.
     */
    public fun getPackage(fqName: PackageFqName): AnnotationDescriptor? =
        firstOrNull { it.fqName == fqName }

    /**
     * Shared empty instance. It answers lookups with null without iterating.
     */
    private object EmptyPackageScope : PackageFragmentScope {
        override fun isEmpty() = true
        override fun iterator() = emptyList<AnnotationDescriptor>().iterator()
        override fun getPackage(fqName: PackageFqName): AnnotationDescriptor? = null
        override fun toString(): String = "EMPTY"
    }

    companion object {
        val EMPTY: PackageFragmentScope = EmptyPackageScope
    }
}
