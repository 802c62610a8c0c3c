package events

/** Raises a one-shot event that carries no value. */
fun EventChannel<Unit>.call() = emit(Unit)
