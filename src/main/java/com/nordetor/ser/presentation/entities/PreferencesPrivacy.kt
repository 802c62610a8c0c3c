package com.nordetor.ser.presentation.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One privacy option of the user's profile: a consent ("consentimiento") or an opposition
 * ("oposicion"), with the user's choice in selected.
 */
@Keep
data class PreferencesPrivacy(
    val id: String,
    val type: String,
    val name: String,
    val description: String,
    val isUnderAge: Boolean = false,
    var selected: Boolean = false,
) : Parcelable {

    /** The option's id under the server's name for it. */
    val idAuto: String get() = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeInt(if (isUnderAge) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PreferencesPrivacy> {
        override fun createFromParcel(parcel: Parcel): PreferencesPrivacy = PreferencesPrivacy(
            id = parcel.readString().orEmpty(),
            type = parcel.readString().orEmpty(),
            name = parcel.readString().orEmpty(),
            description = parcel.readString().orEmpty(),
            isUnderAge = parcel.readInt() != 0,
            selected = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<PreferencesPrivacy?> = arrayOfNulls(size)
    }
}
