package app.userpreferences;

// Resumes UserPreferencesManager.getUserPreferences after suspension.
@Bg.e_2(c = "com.nordetor.serdata.repository.managerUserPreferences.UserPreferencesManager", f = "UserPreferencesManager.kt", l = {30}, m = "getUserDocumentSpecificListeningManager")
public final class GetUserDocumentSpecificListeningContinuation extends Bg.c_2 {
    public Object result;
    public int label;
    public final UserPreferencesManager repository;

    public GetUserDocumentSpecificListeningContinuation(UserPreferencesManager userPreferencesManager, Bg.c_2 continuation) {
        super(continuation);
        this.repository = userPreferencesManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag bit in label signals a resume; getUserPreferences then
        // continues from this frame, so its three null arguments go unread.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getUserPreferences(null, null, null, this);
    }
}
