package app.userpreferences;

// Resumes UserPreferencesManager.saveUserPreferences after suspension.
@Bg.e_2(c = "com.nordetor.serdata.repository.managerUserPreferences.UserPreferencesManager", f = "UserPreferencesManager.kt", l = {91}, m = "updateCurrentRadioStationManager")
public final class UpdateCurrentRadioStationManagerContinuation extends Bg.c_2 {
    public Object result;
    public int label;
    public final UserPreferencesManager repository;

    public UpdateCurrentRadioStationManagerContinuation(UserPreferencesManager userPreferencesManager, Bg.c_2 continuation) {
        super(continuation);
        this.repository = userPreferencesManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking label with the top bit makes saveUserPreferences resume from this
        // frame; the null argument passed below is not used then.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveUserPreferences(null, this);
    }
}
