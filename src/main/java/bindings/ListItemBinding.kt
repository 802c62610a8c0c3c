package bindings

/** The programme list row's binding under the name its adapter imports. */
typealias ListItemBinding = app.binding.ViewTwoTextBinding
