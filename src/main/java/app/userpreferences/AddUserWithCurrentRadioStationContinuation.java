/*
 * Holds the suspended state of UserPreferencesRepository.saveRadioStation: the value it resumes
 * with goes in result, and invokeSuspend hands this object back to that method as its frame. The
 * method runs again from the flagged label rather than from the start.
 */
package app.userpreferences;

import com.nordetor.serdata.entities.radioStation.RadioStationEntity;

// Resumes UserPreferencesRepository.saveRadioStation after suspension.
@Bg.e_2(c = "com.nordetor.serdata.repository.managerUserPreferences.UserPreferencesRepository", f = "UserPreferencesRepository.kt", l = {58, 70}, m = "addUserWithCurrentRadioStation")
public final class AddUserWithCurrentRadioStationContinuation extends Bg.c_2 {
    // Both fields start as null and hold values only after saveRadioStation writes them, so they
    // carry nothing before the first suspension.
    public UserPreferencesRepository manager;
    public RadioStationEntity radioStation;
    public Object result;
    public int label;
    public final UserPreferencesRepository repository;

    public AddUserWithCurrentRadioStationContinuation(UserPreferencesRepository userPreferencesRepository, Bg.c_2 continuation) {
        super(continuation);
        this.repository = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit in label marks a resume into saveRadioStation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveRadioStation(null, this);
    }
}
