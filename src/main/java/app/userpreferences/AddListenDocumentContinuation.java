package app.userpreferences;

// Resumes UserPreferencesManager.saveRadioStationPreference after suspension.
@Bg.e_2(c = "com.nordetor.serdata.repository.managerUserPreferences.UserPreferencesManager", f = "UserPreferencesManager.kt", l = {41}, m = "addListenDocumentManager")
public final class AddListenDocumentContinuation extends Bg.c_2 {
    public Object result;
    public int label;
    public final UserPreferencesManager repository;

    public AddListenDocumentContinuation(UserPreferencesManager userPreferencesManager, Bg.c_2 continuation) {
        super(continuation);
        this.repository = userPreferencesManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On resume the three null arguments are not read; the flagged label tells
        // saveRadioStationPreference to continue from this object.
        return this.repository.saveRadioStationPreference(null, null, null, this);
    }
}
