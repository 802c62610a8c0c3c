package handlers

/** A result handed on to [next] (kind 5: the programme detail's cross-podcast parameters). */
class ResultHandler<T>(private val kind: Int, private val owner: Any?, private val next: (T) -> Unit) : (T) -> Unit {
    override fun invoke(result: T) = next(result)
}
