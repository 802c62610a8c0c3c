package app.binding

/** The cover's ad row binding under the name its holder reads. */
typealias AdBinding = AdItemBinding
