package parcelwrite

import android.os.Parcel

/**
 * Writes a list's size to the parcel and hands back an iterator over it; the caller writes
 * each item.
 */
object ParcelableListWriter {
    @JvmStatic
    fun writeSizeAndIterate(list: List<*>, out: Parcel): Iterator<*> {
        out.writeInt(list.size)
        return list.iterator()
    }
}
