// Stand-in for the Didomi consent SDK's purpose category model (not served): a named group of
// consent purposes.
package io.didomi.sdk.purpose.common.model

data class PurposeCategory(val id: String = "", val name: String = "")
