package app.cache

import metadata.EntryInfo
import metadata.EntryMeta

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.n_2

/**
 * Maps a [ByteArray] key to a list of [Entry] values.
 *
 * Each key is a ByteArray that is compared by value, i.e. the content of the byte array.
 */
class ByteKeyCache<P> (
    val valueType : Class<P>
)
{
    /**
     * A single entry. The [data] is copied on construction and [getData] returns a copy.
     */
    class Entry<P>
    (
        val value: P,
        data: ByteArray,
        val meta: EntryMeta,
        val info: EntryInfo
    )
    {
        /**
         * The caller's array is copied here, so later writes to it do not change this entry.
         */
        @JvmField
        val data: ByteArray? = data.copyOf()

        /**
         * Each call returns a new copy, so callers cannot alter the stored bytes through the
         * result.
         */
        fun getData(): ByteArray? = data?.copyOf()
    }

    /**
     * Lookups match keys by byte content, because ByteArrayKey overrides equals and hashCode.
     */
    val buckets = ConcurrentHashMap<ByteArrayKey, List<Entry<P>>>()
    var entry: Entry<P>? = null

    /**
     * A simple wrapper for a byte array that implements a proper hash functionality.
     * This ensures that we do not accidentally use the references hashCode or equals methods.
     */
    class ByteArrayKey(data: ByteArray): Comparable<ByteArrayKey>
    {
        /**
         * To change this you need to change the hashCode and equals methods.
         * Take this object's copy of the data.
         */
        val bytes: ByteArray = data.copyOf()

        /**
         * Must stay consistent with hashCode: equal contents give equal hashes, or map lookups
         * miss.
         */
        override fun equals(other: Any?): Boolean
        {
            return if (other is ByteArrayKey)
                other.bytes.contentEquals(bytes)
            else
                false
        }

        override fun hashCode(): Int
            = bytes.contentHashCode()

        override fun compareTo(other: ByteArrayKey): Int
        {
            // Shorter arrays sort first; arrays of equal length compare byte by byte.
            return if( bytes.size == other.bytes.size)
            {
                var ret = 0
                for (i in bytes.indices)
                {
                    if (bytes[i] != other.bytes[i])
                    {
                        // Bytes compare as signed values: 0x01 - 0xFF is 1 - (-1) = 2, so 0x01
                        // sorts after 0xFF.
                        ret = bytes[i] - other.bytes[i] // positive or negative
                        break
                    }
                }
                ret
            } else
                bytes.size - other.bytes.size
        }

        override fun toString(): String
            = n_2.l(bytes)
    }


    fun find(k: ByteArray): List<Entry<P>>
    {
        val key = ByteArrayKey(k)
        val entries = buckets[key]
        // An unknown key yields an empty list, never null.
        return entries ?: emptyList()
    }



}
