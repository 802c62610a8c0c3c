/*
 * Defines the two render states of the personal area, each made Parcelable by hand. InitialState
 * carries the header's login data, and Sticky is a singleton that marks the sticky ad request.
 * Each CREATOR must read the fields back in the order writeToParcel wrote them.
 */
package com.nordetor.ser.presentation.screens.home.seryo

import android.os.Parcel
import android.os.Parcelable
import com.nordetor.ser.presentation.SERState

sealed class SerYoState : SERState() {
    data class InitialState(
        val nickName: String,
        val email: String,
        val logged: Boolean
    ) : SerYoState() {
        /**
         * Combines the same three fields that the generated equals compares, so equal states
         * always hash equally.
         */
        override fun hashCode(): Int {
            var result = logged.hashCode()
            result = result * 31 + nickName.hashCode()
            return result * 31 + email.hashCode()
        }

        override fun toString(): String =
            "InitialState(logged=$logged, nickName=$nickName, email=$email)"

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes logged as 1 or 0, then nickName, then email. createFromParcel reads logged
            // first for that reason, and its !! holds because both strings are non-null when
            // written.
            parcel.writeInt(if (logged) 1 else 0)
            parcel.writeString(nickName)
            parcel.writeString(email)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitialState> {
                override fun createFromParcel(parcel: Parcel): InitialState {
                    val logged = parcel.readInt() != 0
                    return InitialState(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        logged
                    )
                }

                override fun newArray(size: Int): Array<InitialState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object Sticky : SerYoState() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Sticky> {
            override fun createFromParcel(parcel: Parcel): Sticky {
                // Reads back the marker int and returns the single Sticky instance, so identity
                // checks still hold after unparceling.
                return Sticky.also { parcel.readInt() }
            }

            override fun newArray(size: Int): Array<Sticky?> = arrayOfNulls(size)
        }
    }

}
