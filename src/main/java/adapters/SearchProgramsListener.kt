package adapters

/**
 * Taps on a programme search result: each opens the detail screen of its kind.
 */
interface SearchProgramsListener {
    fun navigateToSection(sectionId: String)
    fun navigateToProgram(programId: String)
    fun navigateToPodcast(podcastId: String)
}
