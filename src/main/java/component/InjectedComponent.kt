package component

/** A component the station selector's view model injects lazily (it reads no member of it). */
class InjectedComponent
