package databinding

/** The home shell's binding (activity_home) under the name the drawer's interest rows cast it to. */
typealias ActivityHomeBinding = app.binding.HomeBinding
