/*
 * Holds the suspended state of UserPreferencesRepository.saveRadioStationLocally: the resumed
 * value is stored in result, and invokeSuspend passes this object back into that method as its
 * frame. The method then continues from the flagged label instead of starting over.
 */
package app.userpreferences;

import com.nordetor.serdata.entities.radioStation.RadioStationEntity;

// Resumes UserPreferencesRepository.saveRadioStationLocally after suspension.
@Bg.e_2(c = "com.nordetor.serdata.repository.managerUserPreferences.UserPreferencesRepository", f = "UserPreferencesRepository.kt", l = {38, 50}, m = "updateCurrentRadioStation")
public final class UpdateCurrentRadioStationContinuation extends Bg.c_2 {
    // These start as null and hold values only once saveRadioStationLocally stores them, so
    // nothing is in them before its first suspension.
    public UserPreferencesRepository manager;
    public RadioStationEntity radioStation;
    public Object result;
    public int label;
    public final UserPreferencesRepository repository;

    public UpdateCurrentRadioStationContinuation(UserPreferencesRepository userPreferencesRepository, Bg.c_2 continuation) {
        super(continuation);
        this.repository = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit in label marks a resume into saveRadioStationLocally.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveRadioStationLocally(null, this);
    }
}
