/*
 * Holds one tour step: its title, layout resource, preference key, optional focus centre,
 * highlight Rect and position. It flattens into a Parcel so a list of steps can travel in an
 * intent extra, which needs writeToParcel and CREATOR to handle the fields in the same order.
 */
package com.nordetor.ser.presentation.screens.focusViewsIndicators

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class FocusIndicatorsModel(
    val title: String,
    val layout: Int,
    val key: String,
    val cxFocusView: Float?,
    val cyFocusView: Float?,
    val rect: Rect,
    val index: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeInt(layout)
            writeString(key)
            // Each nullable coordinate is written as a presence int followed by the value: null
            // writes only 0, while 12.5f writes 1 and then 12.5f.
            if (cxFocusView == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(cxFocusView)
            }
            if (cyFocusView == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(cyFocusView)
            }
            // The Rect is nested as its own Parcelable and read back with this class's class
            // loader.
            writeParcelable(rect, flags)
            writeInt(index)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FocusIndicatorsModel> {
        override fun createFromParcel(parcel: Parcel): FocusIndicatorsModel {
            // Reads in exactly the write order, and each presence int decides whether a float
            // follows; a null title, key or Rect in the parcel throws through !!.
            return FocusIndicatorsModel(
                title = parcel.readString()!!,
                layout = parcel.readInt(),
                key = parcel.readString()!!,
                cxFocusView = if (parcel.readInt() == 0) null else parcel.readFloat(),
                cyFocusView = if (parcel.readInt() == 0) null else parcel.readFloat(),
                rect = parcel.readParcelable(FocusIndicatorsModel::class.java.classLoader)!!,
                index = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FocusIndicatorsModel?> {
            return arrayOfNulls(size)
        }
    }

}
