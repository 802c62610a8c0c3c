package app.calrerio.binding

/** The "tells you" tabs row's binding under the name its holder imports. */
typealias TellYouTabBinding = bindings.TellYouTabBinding
