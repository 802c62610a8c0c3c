package app.userpreferences;

// Resumes UserPreferencesManager.updateUserPreferences after suspension.
@Bg.e_2(c = "com.nordetor.serdata.repository.managerUserPreferences.UserPreferencesManager", f = "UserPreferencesManager.kt", l = {58}, m = "updateListenDocumentManager")
public final class UpdateListenDocumentManagerContinuation extends Bg.c_2 {
    public Object result;
    public int label;
    public final UserPreferencesManager repository;

    public UpdateListenDocumentManagerContinuation(UserPreferencesManager userPreferencesManager, Bg.c_2 continuation) {
        super(continuation);
        this.repository = userPreferencesManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resume, so updateUserPreferences takes its state from
        // this object rather than the three null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateUserPreferences(null, null, null, this);
    }
}
