package com.nordetor.ser.common.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Where a login or onboarding flow was started from: origin ("REGAPP", "REGAPPERFIL"), product
 * ("ONB", "POD", "INT", "EMI") and onboarding version ("V1".."V4"). Screens of the flow share one
 * instance and note on it whether the user chose to register and whether more info is shown.
 */
@Keep
data class OriginEntity @JvmOverloads constructor(
    var origin: String,
    var product: String,
    var obVersion: String,
    var clickRegister: Boolean,
    var moreInfo: Boolean = false,
    /** The flow was entered by a user who already has an account (the register-or-login choice). */
    var haveAccount: Boolean = false,
) : Parcelable {

    /**
     * True when the station picked during this flow replaces the user's saved station once the
     * login succeeds.
     */
    var overrideStation: Boolean = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(origin)
        dest.writeString(product)
        dest.writeString(obVersion)
        dest.writeInt(if (clickRegister) 1 else 0)
        dest.writeInt(if (moreInfo) 1 else 0)
        dest.writeInt(if (haveAccount) 1 else 0)
        dest.writeInt(if (overrideStation) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OriginEntity> {
        override fun createFromParcel(parcel: Parcel): OriginEntity = OriginEntity(
            origin = parcel.readString().orEmpty(),
            product = parcel.readString().orEmpty(),
            obVersion = parcel.readString().orEmpty(),
            clickRegister = parcel.readInt() != 0,
            moreInfo = parcel.readInt() != 0,
            haveAccount = parcel.readInt() != 0,
        ).apply { overrideStation = parcel.readInt() != 0 }

        override fun newArray(size: Int): Array<OriginEntity?> = arrayOfNulls(size)
    }
}
