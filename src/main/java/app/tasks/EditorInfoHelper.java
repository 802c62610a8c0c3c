package app.tasks;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {
    /**
     * Assigns the given array as the EditorInfo's accepted content MIME types.
     */
    public static void setContentMimeTypes(EditorInfo info, String[] contentMimeTypes) {
        info.contentMimeTypes = contentMimeTypes;
    }
}
