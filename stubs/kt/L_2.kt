// Stands in for an obfuscated app helper (kotlin.jvm.internal.L_2, a package kotlinc refuses to
// compile): t sends the GfK page impression of a screen, its section path without consent (the
// consent stand-in gives none), through the GfK agent's stand-in.
package kt

import android.content.Context
import com.gfk.s2s.s2sagent.S2SAgent

object L_2 {
    @JvmStatic
    fun t(sectionName: String, sectionNewName: String, program: String, section: String, extra: String, context: Context) {
        S2SAgent("https://ES-config.sensic.net/s2s-android.json", "S2S_MEDIA_ID_PLACEHOLDER", false, context)
            .impression("default", hashMapOf("c1" to "com.example.radioapp", "c2" to listOf(section, extra,
                sectionName.ifEmpty { sectionNewName.ifEmpty { program } }).filter { it.isNotEmpty() }.joinToString("/")))
    }
}
