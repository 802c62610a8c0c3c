/*
 * Merges the answers of every ScopeContributor in EmptyList.items into one result per query. The
 * get methods copy each contributor's collection into a new ArrayList in iteration order.
 * Duplicates across contributors are kept, and an empty items list yields an empty result. The
 * collect methods pass the caller's accumulator or sink to each contributor in turn, so results
 * are added to whatever it already holds. An element that is not a ScopeContributor throws
 * ClassCastException when the loop reaches it.
 */
package scope.composite

import collections.EmptyList
import descriptors.ClassDescriptor
import descriptorviews.ClassDescriptorView
import names.Name
import resolve.ModuleContext
import results.ResultSink

// Forwards every call to each contributor held in EmptyList.items.
class CompositeScopeContributor : ScopeContributor {

    override fun getFunctions(ds: ModuleContext, cls: ClassDescriptor): Collection<*> {
        // A new list is built on every call; nothing is cached between queries.
        val result = ArrayList<Any?>()
        for (ext in EmptyList.items as Iterable<ScopeContributor>) {
            result.addAll(ext.getFunctions(ds, cls))
        }
        return result
    }

    override fun getProperties(
        ds: ModuleContext,
        cls: ClassDescriptorView
    ): Collection<*> {
        val result = ArrayList<Any?>()
        for (ext in EmptyList.items as Iterable<ScopeContributor>) {
            result.addAll(ext.getProperties(ds, cls))
        }
        return result
    }

    /**
     * Nothing is returned; constructors reach the caller only through result.
     */
    override fun collectConstructors(
        ds: ModuleContext,
        cls: ClassDescriptor,
        result: MutableCollection<*>
    ) {
        for (ext in EmptyList.items as Iterable<ScopeContributor>) {
            ext.collectConstructors(ds, cls, result)
        }
    }

    override fun collectFunctions(
        ds: ModuleContext,
        cls: ClassDescriptorView,
        name: Name,
        accumulator: MutableCollection<*>
    ) {
        for (ext in EmptyList.items as Iterable<ScopeContributor>) {
            ext.collectFunctions(ds, cls, name, accumulator)
        }
    }

    override fun getNestedClassifiers(ds: ModuleContext, cls: ClassDescriptor): Collection<Any> {
        val result = ArrayList<Any>()
        for (ext in EmptyList.items as Iterable<ScopeContributor>) {
            result.addAll(ext.getNestedClassifiers(ds, cls))
        }
        return result
    }

    override fun collectProperties(
        ds: ModuleContext,
        cls: ClassDescriptor,
        name: Name,
        accumulator: MutableCollection<*>
    ) {
        for (ext in EmptyList.items as Iterable<ScopeContributor>) {
            ext.collectProperties(ds, cls, name, accumulator)
        }
    }

    /**
     * Names go into the caller's ResultSink, which every contributor shares.
     */
    override fun collectSyntheticNames(
        ds: ModuleContext,
        cls: ClassDescriptor,
        name: Name,
        accumulator: ResultSink
    ) {
        for (ext in EmptyList.items as Iterable<ScopeContributor>) {
            ext.collectSyntheticNames(ds, cls, name, accumulator)
        }
    }
}
