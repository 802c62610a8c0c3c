package size

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Settings, maximum download size: the size shown for a byte count, delivered on the main thread. */
@RunWith(RobolectricTestRunner::class)
class GetSizeWithUnitsTest {
    /** Each test runs in a fresh Application; its Koin start ends with it. */
    @After
    fun stopApp() = stopKoin()

    private fun shown(bytes: Long): String {
        var text = ""
        GetSizeWithUnits()(MainScope(), bytes) { text = it }
        ShadowLooper.idleMainLooper()
        return text
    }

    @Test
    fun picksTheLargestWholeUnit() {
        assertEquals("512 B", shown(512))
        assertEquals("1 MB", shown(1_572_864))
        assertEquals("1023 KB", shown(1_048_575))
        assertEquals("1 GB", shown(1L shl 30))
    }

    @Test
    fun maximumSizeIsOneGigabyte() {
        var bytes = 0L
        GetBytes()(MainScope()) { bytes = it }
        ShadowLooper.idleMainLooper()
        assertEquals("1 GB", shown(bytes))
    }
}
