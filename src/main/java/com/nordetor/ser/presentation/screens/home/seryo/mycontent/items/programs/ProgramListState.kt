/*
 * Wraps a loaded list of programs as the single state of the program list screen and makes it
 * Parcelable by writing the list length followed by each ProgramModel, then rebuilding the list in
 * the same order.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs

import android.os.Parcel
import android.os.Parcelable
import com.nordetor.ser.presentation.SERState

sealed class ProgramListState : SERState() {
    data class DataLoaded(var programList: List<ProgramModel>) : ProgramListState(), Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count comes first so createFromParcel knows how many models to read; two
            // programs give an int 2 followed by twelve strings.
            dest.writeInt(programList.size)
            programList.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DataLoaded> {
            override fun createFromParcel(parcel: Parcel): DataLoaded {
                return DataLoaded(
                    mutableListOf<ProgramModel>().apply {
                        repeat(parcel.readInt()) {
                            add(ProgramModel.CREATOR.createFromParcel(parcel))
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
