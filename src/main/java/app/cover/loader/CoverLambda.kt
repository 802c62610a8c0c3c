/*
 * Selector-driven function: 0 tests whether a ProgramEntity has type "advertisement", 1 returns an
 * empty string, others return Unit.
 */
package app.cover.loader

import com.nordetor.ser.common.entities.ProgramEntity

class CoverLambda(
    private val type: Int
) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any =
        when (type) {
            0 -> (value as ProgramEntity).type == "advertisement"
            1 -> ""
            2 -> { }
            else -> { }
        }
}
