/*
 * Reads the station from the use case's localRepository and saves it through its repository.
 */
package app.domain.player

class OnboardingStationUpdate(
    private val useCase: UpdateRadioStationFromOnboarding,
) {
    suspend operator fun invoke() {
        val entity = useCase.localRepository.getRadioStation()
        useCase.repository.saveRadioStationLocally(entity)
    }
}
