/*
 * An L_2 instance uses the variant given at construction to choose which static holder zza reads,
 * and apply turns a JsonValue into a parsed object through JsonMapper. The companion holds array
 * copy and range helpers, a suspend runner that keeps the first failure, string interleaving, an
 * editor hint lookup, a binary font table reader and text normalization. sendImpression builds a
 * path from normalizeText output and keeps section, lastTrackedUrl, agent and lastConsent in
 * companion fields between calls. It then sends an impression through S2SAgent after reading
 * Didomi consent.
 */
package kotlin.jvm.internal

import tracking.Tracked
import analytics.ReadyCallback
import app.tasks2.LifecycleListener
import com.google.android.gms.internal.firebase_auth_api.t5_2
import com.google.android.gms.internal.measurement.C4_2
import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.O4_2
import com.google.android.gms.internal.measurement.P4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.l4_2
import com.gfk.s2s.s2sagent.S2SAgent
import com.urbanairship.json.JsonValue
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Locale
import java.util.regex.Pattern
import actions.CollectLambda
import actions.SuspendAction
import logging.Logger
import widget.HintProvider
import functions.Resolver
import fonts.FontTable
import json.JsonMapper
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

open class L_2(val variant: Int) :
    LifecycleListener, Resolver, Tracked { 
        
        override fun onStart() {
            
        }

        override fun onStop() {
        }

        /**
         * Variants 1 and 2 read the same holder but call different methods, and 3 uses P4_2. Every
         * other value, including zero and negative numbers, goes to D4_2.
         */
        override fun zza(): Any {
            return when (variant) {
                 1 -> (l4_2.b.get() as j4_2).zze()
                 2 -> (l4_2.b.get() as j4_2).zzv()
                 3 -> (P4_2.b.get() as O4_2).zza()
                 else -> (D4_2.b.get() as C4_2).zzd()
            }
        }

        override fun apply(jsonValue: Any?): Any? {
            // The cast throws for null or for any argument that is not a JsonValue, before
            // JsonMapper is called.
            return JsonMapper.parse((jsonValue as JsonValue).k())
        }

        /**
         * These fields are shared by every caller and persist between calls. section carries over
         * into later sendImpression calls, lastTrackedUrl suppresses repeats, and agent together
         * with lastConsent decides when the agent is rebuilt.
         */
        companion object{
            var section: String = ""
            var lastTrackedUrl: String = ""
            var agent: S2SAgent? = null
            var lastConsent: Boolean = false
            /**
             * Runs action once with a CollectLambda over the receiver and the callbacks list, then
             * invokes the collected callbacks in order.
             */
            suspend inline fun <T> List<T>.invokeAllSuspend( action: SuspendAction) {
                val callbacks = mutableListOf<suspend () -> Unit>()

                // Recolectamos los callbacks dentro de la acción
                action.execute(CollectLambda(this, callbacks, null))

                // Usamos un patrón similar a runCatching para conservar las excepciones suprimidas
                var caughtException: Throwable? = null
                // Every callback runs even after one throws. The first Throwable is kept, each
                // later one is passed to t5_2.c together with it, and the first is rethrown after
                // the loop.
                for (callback in callbacks) {
                    try {
                        callback.invoke()
                    } catch (exception: Throwable) {
                        if (caughtException == null) {
                            caughtException = exception
                        } else {
                            // Agrega las excepciones subsecuentes como "suprimidas"
                            t5_2.c(caughtException, exception)
                        }
                    }
                }

                // Lanza la primera excepción si ocurrió alguna
                caughtException?.let { throw it }
            } 
            
            fun <T> Array<out T>.asList2(): List<T> {
                return asList()
            }

            /**
             * The length is endIndex - startIndex, so copying indices 2 to 5 moves 3 elements,
             * starting at destinationOffset.
             */
            inline fun ByteArray.copyBytesInto(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
                System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
            }

            inline fun IntArray.copyIntsInto(destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
                System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
            }

            inline fun Array<Any?>.copyObjectsRange(destination: Array<Any?>, destOffset: Int, startIndex: Int, endIndex: Int) {
                System.arraycopy(this, startIndex, destination, destOffset, endIndex - startIndex)
            }

            /**
             * Always writes starting at destination index 0; note that endIndex comes before the
             * defaulted startIndex in the parameter list.
             */
            fun Array<Any?>.copyObjectsFrom(destination: Array<Any?>, endIndex: Int, startIndex: Int = 0) {
                copyObjectsRange(destination, 0, startIndex, endIndex)
            }

            /**
             * Rejects a toIndex past the end with its own message first; other bad bounds are left
             * to copyOfRange.
             */
            fun ByteArray.copyOfRangeBytes(fromIndex: Int, toIndex: Int): ByteArray {
                checkRangeBounds(toIndex, size)
                return copyOfRange(fromIndex, toIndex)
            }

            inline fun Array<Any?>.copyOfRangeObjects(fromIndex: Int, toIndex: Int): Array<Any?> {

                checkRangeBounds(toIndex, size)
                return copyOfRange(fromIndex, toIndex)
            }
            inline fun Array<Any?>.fillWithNull(fromIndex: Int, toIndex: Int) {
                fill(null, fromIndex, toIndex)
            }

            inline fun checkRangeBounds(toIndex: Int, size: Int) {
                if (toIndex > size) throw IndexOutOfBoundsException("toIndex ("+toIndex + ") is greater than size ("+size +").")
            }

            fun Int.isSuccessCode(): Boolean {
                // Integer division maps exactly 200..299 to 2: 204 / 100 = 2, but 301 / 100 = 3.
                return this / 100 == 2
            }

            fun interleave(leftString: String, rightString: String): String {
                val diff = leftString.length - rightString.length
                // The left string must be the same length or one character longer. "ace" and "bd"
                // give "abcde", while a longer right string throws.
                if (diff < 0 || diff > 1) {
                    throw IllegalArgumentException("Invalid input received")
                }
                val sb = StringBuilder(leftString.length + rightString.length)
                for (i in leftString.indices) {
                    sb.append(leftString[i])
                    if (rightString.length > i) {
                        sb.append(rightString[i])
                    }
                }
                return sb.toString()
            }

            fun setHintFromParent(
                editorInfo: EditorInfo,
                inputConnection: InputConnection?,
                error: TextView
            ) {
                // Acts only when a connection exists and the editor has no hint yet. It walks up
                // the parents while they are Views, takes the hint from the first HintProvider,
                // and stops at the first parent that is not a View.
                if (inputConnection != null && editorInfo.hintText == null) {
                    var currentParent = error.parent
                    while (currentParent is View) {
                        if (currentParent is HintProvider) {
                            editorInfo.hintText = currentParent.getHint()
                            break
                        }
                        currentParent = currentParent.parent
                    }
                }
            }

            fun readFontTable(fontBuffer: MappedByteBuffer): FontTable {
                // Works on a duplicate so the caller's buffer position and byte order stay
                // unchanged; reads stay big-endian until the data table is found.
                val buffer = fontBuffer.duplicate()
                buffer.order(ByteOrder.BIG_ENDIAN)
                buffer.position(buffer.position() + 4)
                // Skips 4 header bytes, then reads the table count as an unsigned 16-bit value;
                // more than 100 tables is rejected.
                val numTables = (buffer.short.toInt() and 65535)
                if (numTables > 100) {
                    throw IOException("Cannot read metadata.")
                }
                // Skips the remaining 6 header bytes so the position is on the first 16-byte table
                // record.
                buffer.position(buffer.position() + 6)
                var i = 0
                var offset = -1L
                while (true) {
                    if (i >= numTables) {
                        offset = -1L
                        break
                    }
                    // Each record holds a tag, 4 skipped bytes, an unsigned 32-bit offset and 4
                    // more skipped bytes. The loop stops on the fixed tag; otherwise it ends with
                    // offset -1.
                    val currentTag = buffer.int
                    buffer.position(buffer.position() + 4)
                    offset = buffer.int.toLong() and 4294967295L
                    buffer.position(buffer.position() + 4)
                    if (1835365473 == currentTag) {
                        break
                    }
                    i++
                }
                val metaOffset = offset
                if (metaOffset == -1L) {
                    throw IOException("Cannot read metadata.")
                }
                // The net effect is position = metaOffset; 12 more bytes are then skipped before
                // the unsigned entry count.
                buffer.position(buffer.position() + (metaOffset - buffer.position()).toInt())
                buffer.position(buffer.position() + 12)
                val numDataMaps = buffer.int.toLong() and 4294967295L
                // Each 12-byte entry holds a tag, an offset relative to metaOffset and an ignored
                // int. Either of two fixed tags selects the data: metaOffset 512 with dataOffset
                // 16 jumps to 528.
                for (j in 0 until numDataMaps) {
                    val tag = buffer.int
                    val dataOffset = buffer.int.toLong() and 4294967295L
                    buffer.int // ignorado
                    if (1164798569 == tag || 1701669481 == tag) {
                        buffer.position((metaOffset + dataOffset).toInt())
                        val fontTable = FontTable(1)
                        // Reads from here are little-endian. The first int is an offset to the
                        // table, and the int stored there is subtracted to locate the vtable,
                        // whose first short is its size.
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        val offset2 = buffer.getInt(buffer.position())
                        val currentOffset = buffer.position() + offset2
                        fontTable.buffer = buffer
                        fontTable.tablePosition = currentOffset
                        val xmlOffset = buffer.getInt(currentOffset)
                        fontTable.vtablePosition = currentOffset - xmlOffset
                        fontTable.vtableSize = buffer.getShort(fontTable.vtablePosition)
                        return fontTable
                    }
                }
                throw IOException("Cannot read metadata.")
            }

            fun normalizeText(stringNormalized: String): String {
                var stringNormalized2 =
                    stringNormalized.lowercase(Locale.getDefault())
                stringNormalized2 =
                    stringNormalized2.replace(
                        "á",
                        "a"
                    )
                stringNormalized2 =
                    stringNormalized2.replace(
                        "é",
                        "e"
                    )
                stringNormalized2 =
                    stringNormalized2.replace(
                        "í",
                        "i"
                    )
                stringNormalized2 =
                    stringNormalized2.replace(
                        "ó",
                        "o"
                    )
                stringNormalized2 =
                    stringNormalized2.replace(
                        "ú",
                        "u"
                    )
                stringNormalized2 =
                    stringNormalized2.replace(
                        "ñ",
                        "n"
                    )
                stringNormalized2 =
                    stringNormalized2.replace(
                        "ç",
                        "c"
                    )
                // Removes every character except ASCII letters, digits, underscore and space. So
                // "Él Niño!" becomes "el nino", and accented letters not listed above, such as ü,
                // are dropped.
                return Pattern.compile("[^\\w\\d ]").matcher(stringNormalized2)
                    .replaceAll("")
            }


            /**
             * In non-strict mode current is added to entries, and the single element is returned,
             * or null if there is not exactly one. So {A} with current A gives A, but with current
             * B gives null.
             */
            fun pickEnum(
                entries: Set<Enum<*>>, preferred: Enum<*>, fallback: Enum<*>, current: Enum<*>?, isUserStrict: Boolean
            ): Any? {
                // In strict mode match is preferred if present, else fallback, else null. current
                // wins unless match is preferred and current is fallback: entries {A, B},
                // preferred A, fallback B and current B give null.
                return if (isUserStrict) {
                    val match: Enum<*>? = if (entries.contains(preferred)) {
                        preferred
                    } else if (entries.contains(fallback)) {
                        fallback
                    } else {
                        null
                    }
                    when {
                        match == preferred && current == fallback -> null
                        current != null -> current
                        else -> match
                    }
                } else {
                    (current?.let {
                        (entries + it).toSet()
                    } ?: entries).singleOrNull()
                }
            }

            /**
             * A title of "Home" is tracked as "homepage"; every part of the path passes through
             * normalizeText before joining.
             */
            fun sendImpression(superServerSection: String, pageSection: String, contentSection: String, title: String, childServerSection: String, hostActivity: Context) {

                // Normalización inicial
                var normalizedServerTitle = normalizeText(if (title == "Home") "homepage" else title )
                // A non-empty child section replaces the stored section. If the super and content
                // sections are both blank it is cleared; otherwise the value from the previous
                // call is reused.
                section = if (childServerSection.isNotEmpty()) normalizeText(childServerSection) else if (superServerSection.isBlank() && contentSection.isBlank()) "" else section
                val serverSection = section

                // The first non-empty of the super, page and content sections supplies the last
                // part of the path.
                val contentValue = when {
                    superServerSection.isNotEmpty() -> superServerSection
                    pageSection.isNotEmpty() -> pageSection
                    contentSection.isNotEmpty() -> contentSection
                    else -> ""
                }
                val normalizedSection = normalizeText(contentValue)

                // Title "Home", child "Deportes" and page "Fútbol", with the rest empty, give
                // "homepage/deportes/futbol".
                val urlToTrack = StringBuilder(normalizedServerTitle).apply {
                    if (serverSection.isNotEmpty()) append("/$serverSection")
                    if (normalizedSection.isNotEmpty()) append("/$normalizedSection")
                }.toString()

                // Skips a path identical to the last one sent; lastTrackedUrl changes only after
                // an impression goes out.
                if (urlToTrack.isEmpty() || urlToTrack == lastTrackedUrl) return

                var consentPurposeOne = D_2()
                var consentPurposeTwo = D_2()

                // If the SDK is not ready, the error is logged and both holders keep their initial
                // values.
                try {
                    Didomi.getInstance().onReady(ReadyCallback(consentPurposeOne, consentPurposeTwo))
                } catch (e: DidomiNotReadyException) {
                    Logger.error("Didomi_log, $e")
                }

                // The flag is true only when the a field of both holders is true at the moment it
                // is read here.
                val strictPrivacyFlag = consentPurposeOne.a && consentPurposeTwo.a

                // The agent is rebuilt only on first use, or when the flag differs from the one it
                // was built with; the flag is passed as its third argument.
                if (agent == null || strictPrivacyFlag != lastConsent) {
                    if (strictPrivacyFlag) {
                        agent = S2SAgent(
                            "https://ES-config.sensic.net/s2s-android.json",
                            "S2S_MEDIA_ID_PLACEHOLDER",
                            true,
                            hostActivity
                        )
                    } else {
                        agent = S2SAgent(
                            "https://ES-config.sensic.net/s2s-android.json",
                            "S2S_MEDIA_ID_PLACEHOLDER",
                            false,
                            hostActivity
                        )
                    }
                    lastConsent = strictPrivacyFlag
                }

                // Sends an impression with c1 set to the fixed app id and c2 set to the path, then
                // records the path as the last one tracked.
                agent?.also {
                    val appId = "com.example.radioapp"
                    val data = HashMap<String, String>()
                    data["c1"] = appId
                    data["c2"] = urlToTrack
                    it.impression("default", data)
                    lastTrackedUrl = urlToTrack
                    Logger.debug(urlToTrack)
                }
            }

        }
    }
