package app.tasks;

import android.content.pm.ShortcutManager;

import java.util.List;

public final class ShortcutUpdater {
    /**
     * Forwards the given shortcut list unchanged to the manager's updateShortcuts call.
     */
    public static void updateShortcuts(ShortcutManager shortcutManager, List shortcutInfoList) {
        shortcutManager.updateShortcuts(shortcutInfoList);
    }
}
