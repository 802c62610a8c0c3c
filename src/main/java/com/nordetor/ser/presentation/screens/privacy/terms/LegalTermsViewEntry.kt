/*
 * Defines the arguments a LegalTermsDialog can receive. Its only variant carries a consent list
 * and an opposition list of PreferencesPrivacy items through a Parcel. writeToParcel writes each
 * list as its size followed by each item's own parcel data. CREATOR.createFromParcel reads these
 * back in the same order, so the two methods must stay in step. equals and hashCode compare the
 * two lists by content.
 */
package com.nordetor.ser.presentation.screens.privacy.terms

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.nordetor.ser.presentation.entities.PreferencesPrivacy

@Keep
sealed class LegalTermsViewEntry : Parcelable {

    class PrivacyPreferencesTerms() : LegalTermsViewEntry(), Parcelable {
        /**
         * Both lists must be set before writeToParcel, toString, equals or hashCode run; otherwise
         * Kotlin throws UninitializedPropertyAccessException.
         */
        lateinit var consentList: ArrayList<PreferencesPrivacy>
        lateinit var oppositionList: ArrayList<PreferencesPrivacy>

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // For example, 1 consent and 0 oppositions write 1, that item's data, then 0.
            dest.writeInt(consentList.size)
            consentList.forEach {
                it.writeToParcel(dest, flags)
            }
            dest.writeInt(oppositionList.size)
            oppositionList.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "PrivacyPreferencesTerms(listConsent=$consentList, listOpposition=$oppositionList)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrivacyPreferencesTerms) return false

            if (consentList != other.consentList) return false
            if (oppositionList != other.oppositionList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = consentList.hashCode()
            // Combining with 31 keeps the value consistent with equals, which checks both lists.
            result = 31 * result + oppositionList.hashCode()
            return result
        }


        /**
         * Android looks up the creator through a static field named CREATOR, which this named
         * companion provides.
         */
        companion object CREATOR : Parcelable.Creator<PrivacyPreferencesTerms> {
            override fun createFromParcel(parcel: Parcel): PrivacyPreferencesTerms {
                // Each list is stored as its size followed by its items
                val consentSize = parcel.readInt()
                // The stored size is used as the initial capacity, so each list is allocated once.
                val consents = ArrayList<PreferencesPrivacy>(consentSize)
                repeat(consentSize) {
                    // Each item is read with the creator of the same type that wrote it.
                    consents.add(PreferencesPrivacy.CREATOR.createFromParcel(parcel))
                }
                val oppositionSize = parcel.readInt()
                val oppositions = ArrayList<PreferencesPrivacy>(oppositionSize)
                repeat(oppositionSize) {
                    oppositions.add(PreferencesPrivacy.CREATOR.createFromParcel(parcel))
                }
                // Sets both lateinit lists at once, so a restored entry is always complete.
                return PrivacyPreferencesTerms().apply {
                    consentList = consents
                    oppositionList = oppositions
                }
            }

            /**
             * Required by Parcelable.Creator; it returns an array of nulls of the requested size.
             */
            override fun newArray(size: Int): Array<PrivacyPreferencesTerms?> {
                return arrayOfNulls(size)
            }
        }
    }
}
