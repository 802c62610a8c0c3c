// Another obfuscated name of the view-binding library's view lookup (served): the same as views.ViewFinder.
package bindings

typealias BindingViews = views.ViewFinder
