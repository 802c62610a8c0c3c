package analytics

import io.didomi.sdk.Didomi

/**
 * The user's consent, as the consent SDK holds it.
 */
object ConsentProvider {
    /** The IAB TCF consent string. */
    fun consentString(): String = Didomi.getInstance().consentString
}
