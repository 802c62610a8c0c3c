package com.nordetor.serdata.entities

/**
 * One programme of a station's daily schedule (the grill) as the schedule screens show it: when it
 * is on ([hour]), whether it is still to come, on air or finished ([status]: "pending", "direct",
 * "finished"), how it is broadcast ([emissionType], "Alternativa" for the alternative signal), and
 * the audios of a finished programme that can be played again.
 */
data class GrillDomainEntity(
    val id: String = "",
    val programId: Int = 0,
    val priority: Int = 0,
    val description: String = "",
    val presenter: String = "",
    val hour: String = "",
    val status: String = "",
    val emissionType: String = "",
    val radioStationId: String = "",
    val radioStationNormalized: String = "",
    val normalizedName: String? = null,
    val programScheduleImage: String = "",
    val urlVideo: String? = null,
    /** True for the programme on air when the schedule was loaded; the list scrolls to it. */
    val isFirstPlaying: Boolean = false,
    val audios: List<Audio> = emptyList(),
    /** The play button's icon: "play" until the row's audio is playing. */
    var iconState: String = "play"
) {

    /** An audio of the programme: one emission that can be played again. */
    data class Audio(
        val id: String = "",
        val title: String = "",
        val image: String = "",
        /** Milliseconds. */
        val duration: Long = 0L,
        val url: String = "",
        val tagProgramName: String = "",
        val tagSectionName: String = "",
        val tagRadioStationName: String = ""
    )
}
