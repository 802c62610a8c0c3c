package app.scopes

import names.PackageFqName

/**
 * Exposes only the entries of [inner] whose fqName is accepted by [filter].
 */
class FilteredPackageScope(
    private val inner: PackageFragmentScope,
    private val filter: (PackageFqName) -> Boolean
) : PackageFragmentScope {
    /**
     * The filter runs first, so a rejected name never reaches inner.
     */
    override fun containsPackage(fqName: PackageFqName): Boolean =
        if (filter(fqName)) inner.containsPackage(fqName) else false

    // True when no entry of the inner scope passes the filter
    override fun isEmpty(): Boolean = inner.none { it.fqName?.let(filter) ?: false }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Builds a list when called, so later changes to inner are not reflected. Entries with a
        // null fqName are dropped.
        return inner.filter { it.fqName?.let(filter) ?: false }.iterator()
    }

    /**
     * Rejected names give null without querying inner.
     */
    override fun getPackage(fqName: PackageFqName): AnnotationDescriptor? =
        if (filter(fqName)) inner.getPackage(fqName) else null
}
