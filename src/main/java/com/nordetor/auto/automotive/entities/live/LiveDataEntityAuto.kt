/*
 * Holds one program-schedule entry for a radio station. Gson fills it from JSON under the keys
 * given in each @SerializedName, and Android passes it between components as a Parcelable.
 * writeToParcel writes all 24 fields in one fixed order. ParcelCreator.createFromParcel reads them
 * back by position straight into the constructor, so the two lists must always match in order and
 * type.
 */
package com.nordetor.auto.automotive.entities.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveDataEntityAuto(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("emissionType")
    var emissionType: String = "",
    @SerializedName("endTime")
    val endTime: String = "",
    @SerializedName("presenterName")
    var presenterName: String = "",
    @SerializedName("priority")
    val priority: Int = -1,
    @SerializedName("programImage")
    val programImage: String = "",
    @SerializedName("programName")
    var programName: String = "",
    @SerializedName("programScheduleImage")
    var programScheduleImage: String = "",
    @SerializedName("radioStationId")
    val radioStationId: String = "",
    @SerializedName("startTime")
    val startTime: String = "",
    @SerializedName("videoUrl")
    var videoUrl: String = "",
    @SerializedName("audioUrl")
    var audioUrl: String? = "",
    @SerializedName("programScheduleId")
    val programScheduleId: String = "",
    @SerializedName("programEmail")
    val programEmail: String = "",
    @SerializedName("programWhatsapp")
    val programWhatsapp: String = "",
    @SerializedName("altDateStart")
    var altDateStart: String? = "",
    @SerializedName("altDateEnd")
    var altDateEnd: String? = "",
    @SerializedName("startTimeVideo")
    var startTimeVideo: String? = "",
    @SerializedName("endTimeVideo")
    var endTimeVideo: String? = "",
    @SerializedName("programId")
    var programId: Int = -1,
    @SerializedName("radioStationNormalizedName")
    var radioStationNormalizedName: String = "",
    var programNameNormalized: String = "",
    var sectionNameNormalized: String = "",
    @SerializedName("radioStationName")
    var radioStationName: String = ""
) : Parcelable {
    // Zero means the parcel carries no file descriptors.
    override fun describeContents() =  0

    // Each write here pairs with the read at the same position in createFromParcel, so any field
    // added, removed or moved must change both places identically.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.also {
            it.writeString(this.date)
            it.writeString(this.emissionType)
            it.writeString(this.endTime)
            it.writeString(this.presenterName)
            // This Int sits fifth, so the reader calls readInt there; a string at this slot would
            // shift every later value.
            it.writeInt(this.priority)
            it.writeString(this.programImage)
            it.writeString(this.programName)
            it.writeString(this.programScheduleImage)
            it.writeString(this.radioStationId)
            it.writeString(this.startTime)
            it.writeString(this.videoUrl)
            // audioUrl may be null; writeString accepts null, and the reader takes this slot
            // without !! so null survives the round trip.
            it.writeString(this.audioUrl)
            it.writeString(this.programScheduleId)
            it.writeString(this.programEmail)
            it.writeString(this.programWhatsapp)
            // The four nullable date and video-time fields follow the same rule as audioUrl.
            it.writeString(this.altDateStart)
            it.writeString(this.altDateEnd)
            it.writeString(this.startTimeVideo)
            it.writeString(this.endTimeVideo)
            it.writeInt(this.programId)
            it.writeString(this.radioStationNormalizedName)
            it.writeString(this.programNameNormalized)
            it.writeString(this.sectionNameNormalized)
            it.writeString(this.radioStationName)
        }
    }
    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<LiveDataEntityAuto> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LiveDataEntityAuto>{
        override fun createFromParcel(parcel: Parcel): LiveDataEntityAuto {
            // Arguments are positional, matching the constructor's declaration order. Every
            // readString()!! throws NullPointerException if null was written to that slot.
            return LiveDataEntityAuto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LiveDataEntityAuto?> {
            // The framework fills the returned null slots when it reads an array of these objects.
            return arrayOfNulls(size)
        }
    }
}
