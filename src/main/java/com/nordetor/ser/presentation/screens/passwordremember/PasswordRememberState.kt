/*
 * Two parcelable states for the password-recovery screen. ValidationState carries whether the
 * email field is empty, and ResetState carries the send outcome and its error code. Each writes
 * its fields as ints, and its CREATOR reads them back in the same order.
 */
package com.nordetor.ser.presentation.screens.passwordremember

import android.os.Parcel
import android.os.Parcelable
import com.nordetor.ser.presentation.SERState

sealed class PasswordRememberState : SERState() {

    data class ValidationState(val mailEmpty: Boolean) : PasswordRememberState() {
        /**
         * The default counts the field as empty, which keeps submit disabled.
         */
        constructor() : this(true)

        companion object CREATOR : Parcelable.Creator<ValidationState> {
            override fun createFromParcel(parcel: Parcel): ValidationState {
                // Any nonzero int reads back as true.
                return ValidationState(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ValidationState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (mailEmpty) 1 else 0)
        }
    }

    /**
     * resetOk is a var so the fragment can mark the state as failed after showing it. An error of
     * -1 means no service code.
     */
    data class ResetState(
        var resetOk: Boolean = true,
        val error: Int = -1
    ) : PasswordRememberState() {

        /** The dispatchers' argument order: error code first. */
        constructor(code: Int, ok: Boolean) : this(ok, code)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written as resetOk then error, the order createFromParcel reads them in.
            dest.writeInt(if (resetOk) 1 else 0)
            dest.writeInt(error)
        }

        companion object CREATOR : Parcelable.Creator<ResetState> {
            override fun createFromParcel(parcel: Parcel): ResetState {
                val resetOk = parcel.readInt() != 0
                val error = parcel.readInt()
                return ResetState(resetOk, error)
            }

            override fun newArray(size: Int): Array<ResetState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
