package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base class of the app's activities (the screens' BaseActivity, the showcase tour, the Google
 * sign-in helper). CurrentActivityTracker keeps the resumed one.
 */
open class HostActivity : AppCompatActivity()
