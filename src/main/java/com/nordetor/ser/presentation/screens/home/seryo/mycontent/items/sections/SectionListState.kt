/*
 * Holds the loaded list of sections as the only state of the section list screen, parcelled as the
 * list size followed by each SectionModel in order.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections

import android.os.Parcel
import android.os.Parcelable
import com.nordetor.ser.presentation.SERState

sealed class SectionListState : SERState() {
    data class DataLoaded(var sectionList: List<SectionModel>) : SectionListState(), Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(sectionList.size)
            sectionList.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataLoaded> {
            override fun createFromParcel(parcel: Parcel): DataLoaded {
                return DataLoaded(
                    mutableListOf<SectionModel>().apply {
                        repeat(parcel.readInt()) {
                            // Reads exactly as many models as the leading count says; the count
                            // and the models must stay in the order writeToParcel used, or later
                            // fields are misread.
                            add(SectionModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<DataLoaded?> {
                return arrayOfNulls(size)
            }
        }
    }
}
