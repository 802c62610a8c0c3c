// Stands in for the view-lookup helper of the view-binding library under the name the home list's
// adapter and the legal-terms dialog import: the same helper as views.ViewFinder.
package viewutils

typealias ViewLookup = views.ViewFinder
