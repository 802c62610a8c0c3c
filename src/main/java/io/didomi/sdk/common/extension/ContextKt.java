/*
 * Reads the system animator duration scale through the context's content resolver, falling back to
 * 1.0 when the setting is absent.
 */
package io.didomi.sdk.common.extension;

import android.content.Context;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class ContextKt {
  public static final float animationScale(Context $this$animationScale) {
    Intrinsics.checkNotNullParameter($this$animationScale, "$this$animationScale");
    // A result of 0 means animations are turned off; 0.5 halves animation durations.
    return Settings.Global.getFloat($this$animationScale.getContentResolver(), "animator_duration_scale", 1.0F);
  }
}
