// Stands in for the view-lookup helper of the view-binding library under the name the audio and
// bulletin lists import (app.view.ViewFinder): the same helper as views.ViewFinder.
package app.view

typealias ViewFinder = views.ViewFinder
