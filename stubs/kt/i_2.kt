// Stands in for an obfuscated Kotlin-internal helper (kotlin.jvm.internal.i_2, a package kotlinc
// refuses to compile): x writes an audio duration in seconds as minutes ("3 min").
package kt

import com.google.android.gms.internal.firebase_auth_api.t5_2

object i_2 {
    @JvmStatic
    fun x(seconds: Long): String = "${t5_2.h(seconds)} min"
}
