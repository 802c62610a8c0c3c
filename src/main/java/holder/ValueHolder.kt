package holder

/** Holds one value; DispatchingSupplier's last kind hands it on. */
class ValueHolder(val value: Any?)
