package app.tasks;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class ShortcutHelper {
    /**
     * Creates a ShortcutInfo.Builder for the given context and shortcut id, without setting any
     * other fields.
     */
    public static ShortcutInfo.Builder createShortcutInfoBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
