package ads

/**
 * What the list-ad loader reports once it has fetched demand for a slot: [code] is its outcome,
 * [request] the ad-server request it prepared, which the slot loads whatever the outcome.
 */
class AdLoadState(val code: Int, val request: Any?)
