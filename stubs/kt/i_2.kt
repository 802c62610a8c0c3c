// Stands in for an obfuscated Kotlin-internal helper (kotlin.jvm.internal.i_2, a package kotlinc
// refuses to compile): x writes an audio duration in seconds as minutes ("3 min"); w writes a
// playing time in milliseconds as the players show it ("mm:ss").
package kt

import app.time.DurationFormat
import com.google.android.gms.internal.firebase_auth_api.t5_2

object i_2 {
    @JvmStatic
    fun x(seconds: Long): String = "${t5_2.h(seconds)} min"

    @JvmStatic
    fun w(millis: Int): String = DurationFormat.format(millis.toLong())

    @JvmStatic
    fun w(millis: Long): String = DurationFormat.format(millis)
}
