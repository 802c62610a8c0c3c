// Stands in for the view-lookup helper of the view-binding library under the other name the code
// imports (views.ViewLookup): the same lookup as ViewFinder.
package views

typealias ViewLookup = ViewFinder
