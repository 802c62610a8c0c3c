// Stands in for the view-lookup helper of the view-binding library under the name the featured-audio
// cards import (viewlookup.ViewLookup): the same helper as views.ViewFinder.
package viewlookup

typealias ViewLookup = views.ViewFinder
