package player.video

import kotlin.jvm.internal.r_2
import onboarding.OnboardingStateStore

/**
 * Provides one of two default values, chosen by [id].
 */
class DefaultValueProvider(private val id: Int) : () -> Any {
    override fun invoke(): Any {
        // Only id 0 selects the video player default; every other id, including negatives, falls
        // through.
        return when (id) {
            0 -> r_2.v(VideoPlayerDefaults.DEFAULT)
            else -> OnboardingStateStore.DEFAULT
        }
    }
}
