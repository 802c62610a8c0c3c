package app.userpreferences;

// Resumes UserPreferencesManager.saveCurrentRadioStation after suspension.
@Bg.e_2(c = "com.nordetor.serdata.repository.managerUserPreferences.UserPreferencesManager", f = "UserPreferencesManager.kt", l = {81}, m = "addCurrentRadioStation")
public final class AddCurrentRadioStationContinuation extends Bg.c_2 {
    public Object result;
    public int label;
    public final UserPreferencesManager repository;

    public AddCurrentRadioStationContinuation(UserPreferencesManager userPreferencesManager, Bg.c_2 continuation) {
        super(continuation);
        this.repository = userPreferencesManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this call as a resume, so saveCurrentRadioStation continues
        // from saved state and ignores the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveCurrentRadioStation(null, this);
    }
}
