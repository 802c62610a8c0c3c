/*
 * Carries two lists of PreferencesPrivacy, oppositions and consents, across a Parcel. The writing
 * and the reading are hand-written and must stay in the same order.
 */
package com.nordetor.ser.presentation.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PreferencePrivacyViewEntity(
    var listOpposition: List<PreferencesPrivacy> = emptyList(),
    var listConsent: List<PreferencesPrivacy> = emptyList(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as its size followed by its items
        parcel.writeInt(listOpposition.size)
        // Items go through PreferencesPrivacy.writeToParcel directly, so the reader must call
        // PreferencesPrivacy.CREATOR for each one.
        listOpposition.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(listConsent.size)
        listConsent.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PreferencePrivacyViewEntity> {
        override fun createFromParcel(parcel: Parcel): PreferencePrivacyViewEntity {
            // Reads back in write order, opposition first. For two oppositions and no consents the
            // parcel holds 2, item, item, 0, and an empty list reads back as 0 items.
            val oppositionSize = parcel.readInt()
            val listOpposition = ArrayList<PreferencesPrivacy>(oppositionSize)
            repeat(oppositionSize) {
                listOpposition.add(PreferencesPrivacy.CREATOR.createFromParcel(parcel))
            }
            val consentSize = parcel.readInt()
            val listConsent = ArrayList<PreferencesPrivacy>(consentSize)
            repeat(consentSize) {
                listConsent.add(PreferencesPrivacy.CREATOR.createFromParcel(parcel))
            }
            return PreferencePrivacyViewEntity(listOpposition, listConsent)
        }

        override fun newArray(size: Int): Array<PreferencePrivacyViewEntity?> {
            return arrayOfNulls(size)
        }
    }
}
