package parcelread

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads one parcelable (with the class loader of the given class) into the list and returns the
 * index advanced by step.
 */
object ParcelableListReader {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun readItem(owner: Class<*>, parcel: Parcel, list: ArrayList<Any?>, index: Int, step: Int): Int {
        list.add(parcel.readParcelable<Parcelable>(owner.classLoader))
        return index + step
    }
}
