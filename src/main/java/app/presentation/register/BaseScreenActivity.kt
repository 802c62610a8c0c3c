/*
 * Activity base for screens that handles ScreenTransition events, forces a Spanish locale and
 * edge-to-edge drawing at creation, and picks the screen orientation from the window size.
 * Successful transitions pass through a chain of overridable hooks that ends in a no-op. Failures
 * raise a short toast only when the error is ErrorEntity.Unknown. isTablet sorts the maximum
 * window bounds into width and height size classes. OrientationLockListener repeats that
 * orientation choice after each global layout unless a subclass opts out through
 * shouldSkipOrientationLock.
 */
package app.presentation.register

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import androidx.window.core.layout.WindowHeightSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import app.presentation.base.BaseActivity
import app.presentation.base.PlayerState2
import com.nordetor.ser.R
import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeActivity
import com.nordetor.serdata.entities.ErrorEntity
import java.util.Locale
import ui.LayoutInflaterHelper

abstract class BaseScreenActivity<S : SERState, T : ScreenTransition.Success, B : ViewBinding> : BaseActivity<S, PlayerState2, B>() {

    /** A screen overrides this, or one of the names it hands on to. */
    open fun onContentTransition(transition: T) = handleTransition(transition)

    open fun handleTransition(transition: T) = onTransition(transition)

    open fun onTransition(transition: T) = applyTransition(transition)

    open fun applyTransition(transition: T) {}

    /** Whether the screen keeps the system navigation shown (the video screens' two names; nothing reads them). */
    open val showsNavigation = false
    open val navigationVisible = false

    final override fun handleEvent(event: PlayerState2) {
        when (val generalTransition = event as ScreenTransition) {
            is ScreenTransition.Failure -> when (generalTransition.error) {
                is ErrorEntity.Unknown -> Toast.makeText(
                    this,
                    R.string.unknown_error_text,
                    Toast.LENGTH_SHORT
                ).show()
                else -> {}
            }
            is ScreenTransition.Success -> {
                @Suppress("UNCHECKED_CAST")
                onContentTransition(generalTransition as T)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale becomes the JVM default at once, but the copied configuration reaches the
        // resources only at the end of onCreate, after the layout listeners are set up.
        val locale = Locale("es", "ES")
        val configuration: Configuration = Configuration(baseContext?.resources?.configuration)
        Locale.setDefault(locale)
        configuration.setLocale(locale)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, LayoutInflaterHelper(16))
        // Every screen except OfflineModeActivity draws behind the system bars.
        if (this !is OfflineModeActivity) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        if (!shouldSkipOrientationLock()) {
            // Despite its name, isTablet is true for compact windows, so compact windows are
            // locked to portrait while larger ones follow the user's rotation setting.
            requestedOrientation =
                if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_FULL_USER

            (binding.root as ViewGroup).viewTreeObserver.addOnGlobalLayoutListener(
                OrientationLockListener(this)
            )
        }

        baseContext?.resources?.updateConfiguration(configuration, baseContext?.applicationContext?.resources?.displayMetrics)
    }

    // True when the window width or height falls in the compact size class
    fun isTablet(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        val bounds: Rect = if (sdk >= 30) {
            getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.bounds
        } else {
            @Suppress("DEPRECATION")
            val display = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
            val point = Point()
            display.getRealSize(point)
            Rect(0, 0, point.x, point.y)
        }

        // Insets are computed but not used for the size classes
        if (sdk >= 30) {
            WindowInsetsCompat.toWindowInsetsCompat(getSystemService(WindowManager::class.java)!!.currentWindowMetrics.windowInsets)
        } else {
            WindowInsetsCompat.Builder().build()
        }

        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        require(left <= right) { "Left must be less than or equal to right, left: $left, right: $right" }
        require(top <= bottom) { "top must be less than or equal to bottom, top: $top, bottom: $bottom" }

        val width = Rect(left, top, right, bottom).width()
        val height = Rect(left, top, right, bottom).height()
        val density = resources.displayMetrics.density
        // Pixels are converted to dp. For example, 1080 x 2400 px at density 2.75 gives about 393
        // x 873 dp, a compact width, so the result is true. 2560 x 1600 px at density 2 gives 1280
        // x 800 dp, an expanded width with a medium height, so the result is false.
        val widthDp = width / density
        val heightDp = height / density

        // A window of zero width or height makes require throw an IllegalArgumentException.
        require(widthDp > 0f) { "Width must be positive, received $widthDp" }
        val widthSizeClass =
            if (widthDp < 600f) WindowWidthSizeClass.COMPACT else if (widthDp < 840f) WindowWidthSizeClass.MEDIUM else WindowWidthSizeClass.EXPANDED
        require(heightDp > 0f) { "Height must be positive, received $heightDp" }
        val heightSizeClass =
            if (heightDp < 480f) WindowHeightSizeClass.COMPACT else if (heightDp < 900f) WindowHeightSizeClass.MEDIUM else WindowHeightSizeClass.EXPANDED

        // One compact dimension is enough, so a landscape window under 480 dp tall also returns
        // true.
        return widthSizeClass == WindowWidthSizeClass.COMPACT || heightSizeClass == WindowHeightSizeClass.COMPACT
    }

    /**
     * A subclass returns true to leave requestedOrientation untouched and register no layout
     * listener.
     */
    open fun shouldSkipOrientationLock(): Boolean = false
}
