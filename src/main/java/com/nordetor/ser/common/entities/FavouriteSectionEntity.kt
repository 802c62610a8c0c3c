package com.nordetor.ser.common.entities

/**
 * A followed (favourite) section of a programme: ids, the section's normalized name (section, used
 * for its push tags "<section>_<notification id>") and the texts and images the lists show.
 */
data class FavouriteSectionEntity(
    val id: String = "",
    val idProgram: String = "",
    val channelId: String = "",
    val presenter: String = "",
    val favoriteChannelId: String = "",
    val section: String = "",
    val value: String = "",
    val nameProgram: String = "",
    val imageProgram: String = "",
    val imageSection: String = ""
) {
    /** The section's normalized name under the name its push tags are built from. */
    val normalizedName get() = section
}
