// Stands in for AndroidX's resource lookups (ContextCompat) under the names the play button calls:
// Drawables and Colors hand on to ContextCompat. resources is the class's shared lock, which the
// callers read before a lookup and never use.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

public final class ResourceAccess {
    private ResourceAccess() {}

    public static final Object resources = new Object();

    public static final class Drawables {
        private Drawables() {}

        public static Drawable getDrawable(Context context, int id) { return ContextCompat.getDrawable(context, id); }
    }

    public static final class Colors {
        private Colors() {}

        public static int getColor(Context context, int id) { return ContextCompat.getColor(context, id); }
    }
}
