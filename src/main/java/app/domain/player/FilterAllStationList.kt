/*
 * Removes accents from a string by decomposing it to NFD and deleting every run of combining
 * diacritical marks.
 */
package app.domain.player

import app.base.ScopedViewModel
import java.text.Normalizer
import java.util.regex.Pattern

class FilterAllStationList : ScopedViewModel() {

    fun stripAccents(str: String): String =

        Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(

            Normalizer.normalize(str, Normalizer.Form.NFD)
        ).replaceAll("")
}
