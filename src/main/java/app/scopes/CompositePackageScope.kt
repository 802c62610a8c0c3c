/*
 * Merges several package scopes. A membership check succeeds if any scope matches, emptiness
 * requires every scope to be empty, and iteration yields each scope's entries in list order.
 */
package app.scopes

import names.PackageFqName

/**
 * Combines several scopes into one, in the given order.
 */
class CompositePackageScope(private val scopes: List<PackageFragmentScope>) : PackageFragmentScope {
    constructor(vararg scopes: PackageFragmentScope) : this(scopes.toList())

    override fun containsPackage(fqName: PackageFqName): Boolean =
        scopes.any { it.containsPackage(fqName) }

    override fun isEmpty(): Boolean = scopes.all { it.isEmpty() }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return scopes.asSequence().flatten().iterator()
    }

    /**
     * The lazy sequence stops at the first scope that returns non-null, so earlier scopes take
     * precedence.
     */
    override fun getPackage(fqName: PackageFqName): AnnotationDescriptor? =
        scopes.asSequence().map { it.getPackage(fqName) }.filterNotNull().firstOrNull()
}
