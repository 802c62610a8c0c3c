/*
 * Keeps a named list of function specs and indexes them by id in list order; a repeated id keeps
 * the last spec.
 */
package app.functions

import app.specs.FunctionSpec
import app.specs.Identifiable

class FunctionGroup<T: Identifiable>(
    val name: String,
    val functions: List<FunctionSpec<T>>
) {
    val functionsById: LinkedHashMap<String?, FunctionSpec<T>> = functions.associateByTo(LinkedHashMap()) { it.id }
}
