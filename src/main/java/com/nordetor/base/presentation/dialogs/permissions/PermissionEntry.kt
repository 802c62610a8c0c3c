/*
 * Carries a permission request, made of a request code, dialog title and description and the
 * permission names, between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must use the same field order for a round trip to rebuild an equal entry.
 */
package com.nordetor.base.presentation.dialogs.permissions

import android.os.Parcel
import android.os.Parcelable
import com.nordetor.base.presentation.BaseEntry

/**
 * Entry with the list of permissions to request.
 */
data class PermissionEntry(
        val requestCode: Int,
        val title: String,
        val description: String,
        val permissions: List<String>,
) : BaseEntry() {

    /**
     * Combines all four properties with the usual 31 multiplier, so two entries that are equal
     * under data-class equality also get the same hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + permissions.hashCode()
        return result * 31 + requestCode.hashCode()
    }

    override fun toString(): String =
            "PermissionEntry(title=$title, description=$description, permissions=$permissions, requestCode=$requestCode)"

    override fun describeContents(): Int = 0

    /**
     * The write order is title, description, permissions, then requestCode, and createFromParcel
     * reads them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeStringList(permissions)
        dest.writeInt(requestCode)
    }

    companion object CREATOR : Parcelable.Creator<PermissionEntry> {
        /**
         * Each !! throws if that string or list was written as null.
         */
        override fun createFromParcel(parcel: Parcel): PermissionEntry {
            return PermissionEntry(
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    permissions = parcel.createStringArrayList()!!,
                    requestCode = parcel.readInt())
        }

        override fun newArray(size: Int): Array<PermissionEntry?> {
            return arrayOfNulls(size)
        }
    }
}
