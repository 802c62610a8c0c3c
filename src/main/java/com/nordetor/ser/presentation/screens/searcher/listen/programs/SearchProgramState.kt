/*
 * Defines the program search screen state as a sealed hierarchy whose one case, UpdateSearch,
 * carries the result list with the paging fields page, itemPerPage and text. UpdateSearch
 * implements Parcelable by hand, so writeToParcel and the CREATOR companion must handle the same
 * fields in the same order. The view model keeps one mutable instance for paging and posts fresh
 * instances for rendering.
 */
package com.nordetor.ser.presentation.screens.searcher.listen.programs

import android.os.Parcel
import android.os.Parcelable
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.ser.presentation.SERState

/**
 * The private constructor limits subclasses to the ones nested here.
 */
sealed class SearchProgramState private constructor() : SERState() {
    /**
     * page and text are var, so changing them also changes the equals and hashCode results of an
     * existing instance.
     */
    class UpdateSearch(
        val searchList : List<SearchProgramEntity> = ArrayList(),
        var page : Int = 1,
        val itemPerPage : Int = 10,
        var text : String = "") : SearchProgramState(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The list is written as a count followed by each entity, so createFromParcel knows
            // how many to read back. For example, two results write 2, then two entity records,
            // then page, itemPerPage and text.
            parcel.writeInt(searchList.size)
            searchList.forEach { program ->
                program.writeToParcel(parcel, flags)
            }
            parcel.writeInt(page)
            parcel.writeInt(itemPerPage)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is UpdateSearch) return false

            if (searchList != other.searchList) return false
            if (page != other.page) return false
            if (itemPerPage != other.itemPerPage) return false
            if (text != other.text) return false

            return true
        }

        /**
         * Combines the same four fields that equals compares, using the usual 31 multiplier, so
         * equal instances get equal hashes.
         */
        override fun hashCode(): Int {
            var result = searchList.hashCode()
            result = 31 * result + page
            result = 31 * result + itemPerPage
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "UpdateSearch(searchList=$searchList, page=$page, itemPerPage=$itemPerPage, text=$text)"
        }

        companion object CREATOR : Parcelable.Creator<UpdateSearch> {
            override fun createFromParcel(parcel: Parcel): UpdateSearch {
                val size = parcel.readInt()
                val searchList = ArrayList<SearchProgramEntity>(size)
                repeat(size) {
                    searchList.add(SearchProgramEntity.CREATOR.createFromParcel(parcel))
                }
                // Arguments are read in constructor order (page, itemPerPage, text), matching the
                // write order. writeToParcel always writes a non-null text, so the !! holds for
                // parcels it produced.
                return UpdateSearch(
                    searchList,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UpdateSearch?> {
                return arrayOfNulls(size)
            }
        }

    }
}
