package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base class of the app's activities that stand outside the main screen hierarchy (the showcase
 * tour, the Google sign-in helper). CurrentActivityTracker keeps the resumed one.
 */
open class HostActivity : AppCompatActivity()
