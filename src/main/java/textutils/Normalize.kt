package textutils

import java.text.Normalizer

/**
 * The text in lower case, trimmed and without accents ("Robapáginas 2" -> "robapaginas 2"), so
 * values typed in the back office compare the same whatever their accents or case.
 */
fun String.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "")
        .lowercase()
        .trim()
