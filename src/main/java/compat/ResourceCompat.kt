package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Reads colors and drawables from resources on every API level, through ContextCompat.
 */
object ResourceCompat {

    object ColorCompat {
        @JvmStatic
        fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
    }

    object DrawableCompat {
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
    }

    /** Registers a receiver with the export flag on every API level, through ContextCompat. */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int): android.content.Intent? =
        ContextCompat.registerReceiver(context, receiver, filter, flags)
}
