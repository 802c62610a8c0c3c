/*
 * Supplies a package view's resolution scope as a function, and builds a new scope on every
 * invocation rather than caching one.
 */
package app.descriptors.scope

import resolution.ResolutionScope
import resolution.ScopeFactory

class PackageViewScopeSupplier(
    val fragments: PackageFragmentList
) : () -> ResolutionScope {
    override operator fun invoke(): ResolutionScope {
        // The chain lists each fragment's member scope, then a ModulePackageScope for the same
        // fully qualified name and module.
        return if (fragments.isEmpty()) ResolutionScope.EmptyScope else ScopeFactory.ChainedScopeFactory.create(
            "package view scope for ${fragments.fqName} in ${fragments.module.name}",
            fragments.packageFragments().map { it.memberScope() } + ModulePackageScope(fragments.module, fragments.fqName)
        )
    }
}
