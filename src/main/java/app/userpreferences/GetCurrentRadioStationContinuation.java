package app.userpreferences;

// Resumes UserPreferencesManager.fetchCurrentRadioStation after suspension.
@Bg.e_2(c = "com.nordetor.serdata.repository.managerUserPreferences.UserPreferencesManager", f = "UserPreferencesManager.kt", l = {71}, m = "getCurrentRadioStation")
public final class GetCurrentRadioStationContinuation extends Bg.c_2 {
    public Object result;
    public int label;
    public final UserPreferencesManager repository;

    public GetCurrentRadioStationContinuation(UserPreferencesManager userPreferencesManager, Bg.c_2 continuation) {
        super(continuation);
        this.repository = userPreferencesManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting Integer.MIN_VALUE in label lets fetchCurrentRadioStation tell a resume from a
        // fresh call and reuse this object as its frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchCurrentRadioStation(null, this);
    }
}
