package com.nordetor.ser.domain.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.nordetor.ser.common.entities.DownloadProgressEntity
import kotlinx.parcelize.IgnoredOnParcel
import com.nordetor.ser.common.entities.AdvertisementSizeEntity
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.programDetail.InterestsEntity
import com.nordetor.serdata.entities.audio.AudioUrlEntity
import kotlinx.parcelize.Parcelize

/**
 * The blocks a program, section or podcast detail screen is built from, in the order the screen
 * shows them: description, presenters, the latest program, the tabs with their audios, podcasts
 * and videos, interests and ads. Each block is Parcelable so a screen state can keep it; the
 * blocks that screen states read back one by one have their own CREATOR.
 */
sealed class DetailDomainEntity : Parcelable {

    /**
     * One audio of a detail tab (last podcasts, complete hours, section audios). An ad slot travels as an AudioDomainEntity whose type is not "audio", with its ad unit, type, size and targeting key.
     */
    data class AudioDomainEntity(
        val tab: String = "",
        val audioId: String = "",
        var programId: String = "",
        val stationId: String = "",
        val audioName: String = "",
        val audioImage: String = "",
        val audioLength: String? = "0",
        val audioPublicationDate: String? = "",
        val audioUrl: AudioUrlEntity? = null,
        val audioSize: String = "",
        val tagProgramName: String = "",
        val tagRadioStationName: String = "",
        val interestId: String = "",
        var isPlaying: Boolean = false,
        var isPause: Boolean = false,
        var isLoading: Boolean = false,
        val type: String = "audio",
        val adUnit: String = "",
        val adType: String = "",
        val size: List<AdvertisementSizeEntity> = listOf(),
        val pbskey: String = ""
    ) : DetailDomainEntity() {

        /** Download progress of the audio (status SUCCESS once it is on the device). */
        @IgnoredOnParcel
        val progressDownload = MutableLiveData<DownloadProgressEntity>()

        /**
         * The programme detail's form of an ad slot: play flags as favorite/playing/loading, the
         * row type as typeAudio, the ad type as type and its sizes as siz (favorite is not kept).
         */
        constructor(
            tab: String, audioId: String, programId: String, stationId: String, audioName: String, audioImage: String,
            audioLength: String?, audioPublicationDate: String?, audioUrl: AudioUrlEntity?,
            favorite: Boolean, playing: Boolean, loading: Boolean, typeAudio: String, adUnit: String, type: String,
            siz: List<AdvertisementSizeEntity>, pbskey: String
        ) : this(tab, audioId, programId, stationId, audioName, audioImage, audioLength, audioPublicationDate, audioUrl,
            isPlaying = playing, isLoading = loading, type = typeAudio, adUnit = adUnit, adType = type, size = siz, pbskey = pbskey)

        /** The programme detail's names of the play flags. */
        var playing: Boolean
            get() = isPlaying
            @JvmName("playing") set(value) { isPlaying = value }
        var pause: Boolean
            get() = isPause
            @JvmName("pause") set(value) { isPause = value }
        var loading: Boolean
            get() = isLoading
            @JvmName("loading") set(value) { isLoading = value }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tab)
            parcel.writeString(audioId)
            parcel.writeString(programId)
            parcel.writeString(stationId)
            parcel.writeString(audioName)
            parcel.writeString(audioImage)
            parcel.writeString(audioLength)
            parcel.writeString(audioPublicationDate)
            parcel.writeInt(if (audioUrl == null) 0 else 1)
            audioUrl?.writeToParcel(parcel, flags)
            parcel.writeString(audioSize)
            parcel.writeString(tagProgramName)
            parcel.writeString(tagRadioStationName)
            parcel.writeString(interestId)
            parcel.writeInt(if (isPlaying) 1 else 0)
            parcel.writeInt(if (isPause) 1 else 0)
            parcel.writeInt(if (isLoading) 1 else 0)
            parcel.writeString(type)
            parcel.writeString(adUnit)
            parcel.writeString(adType)
            parcel.writeInt(size.size)
            size.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(pbskey)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<AudioDomainEntity> {
            override fun createFromParcel(parcel: Parcel): AudioDomainEntity = AudioDomainEntity(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) AudioUrlEntity.CREATOR.createFromParcel(parcel) else null,
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                MutableList(parcel.readInt()) { AdvertisementSizeEntity.CREATOR.createFromParcel(parcel) },
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<AudioDomainEntity?> = arrayOfNulls(size)

            /** The audio back as the player and the downloads take it. */
            fun build(entry: AudioDomainEntity): com.nordetor.ser.common.entities.AudioEntity =
                com.nordetor.ser.common.entities.AudioEntity(
                    audioId = entry.audioId,
                    programId = entry.programId,
                    publicationDateStart = entry.audioPublicationDate.orEmpty(),
                    audioName = entry.audioName,
                    audioLength = entry.audioLength?.toIntOrNull() ?: -1,
                    audioImage = entry.audioImage,
                    audioUrl = entry.audioUrl ?: AudioUrlEntity(),
                    audioSize = entry.audioSize,
                    stationId = entry.stationId,
                    tagRadioStationName = entry.tagRadioStationName,
                    tagProgramName = entry.tagProgramName,
                    interestId = entry.interestId
                )
        }
    }

    /**
     * The latest broadcast of a program, shown on top of its detail; isRunning and download change as the user plays or downloads it.
     */
    data class LastProgramDomainEntity(
        val id: String = "",
        val stationId: String = "",
        val audioTitle: String = "",
        val audioPublicationDate: String? = "",
        val audioName: String = "",
        val audioLength: String? = "",
        val audioSize: String = "",
        val audioImage: String = "",
        val audioUrl: AudioUrlEntity = AudioUrlEntity(),
        var programId: String = "",
        var isRunning: Boolean = false,
        var download: Boolean = false,
        val tagProgramName: String = "",
        val tagRadioStationName: String = "",
        var idCrossPodcast: String = "",
        var havePodcast: Boolean = false,
        val interestId: String = "",
        var m2account: String = ""
    ) : DetailDomainEntity() {

        @IgnoredOnParcel
        var isPlaying: Boolean = false

        @IgnoredOnParcel
        var isLoading: Boolean = false

        /** The programme detail's names of the play flags. */
        var playing: Boolean
            get() = isPlaying
            @JvmName("playing") set(value) { isPlaying = value }
        var loading: Boolean
            get() = isLoading
            @JvmName("loading") set(value) { isLoading = value }

        /** Download progress of the audio (status SUCCESS once it is on the device). */
        @IgnoredOnParcel
        val progressDownload = MutableLiveData<DownloadProgressEntity>()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(stationId)
            parcel.writeString(audioTitle)
            parcel.writeString(audioPublicationDate)
            parcel.writeString(audioName)
            parcel.writeString(audioLength)
            parcel.writeString(audioSize)
            parcel.writeString(audioImage)
            audioUrl.writeToParcel(parcel, flags)
            parcel.writeString(programId)
            parcel.writeInt(if (isRunning) 1 else 0)
            parcel.writeInt(if (download) 1 else 0)
            parcel.writeString(tagProgramName)
            parcel.writeString(tagRadioStationName)
            parcel.writeString(idCrossPodcast)
            parcel.writeInt(if (havePodcast) 1 else 0)
            parcel.writeString(interestId)
            parcel.writeString(m2account)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<LastProgramDomainEntity> {
            override fun createFromParcel(parcel: Parcel): LastProgramDomainEntity = LastProgramDomainEntity(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                AudioUrlEntity.CREATOR.createFromParcel(parcel),
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<LastProgramDomainEntity?> = arrayOfNulls(size)

            /**
             * The program's latest broadcast as the detail's last-program entry; the tags fall
             * back to the program's and the station's normalized names when the audio has none.
             */
            fun build(
                audio: com.nordetor.ser.common.entities.AudioEntity,
                normalizedName: String = "",
                radioStationNormalizedName: String = ""
            ): LastProgramDomainEntity = LastProgramDomainEntity(
                id = audio.audioId,
                stationId = audio.stationId,
                audioTitle = audio.audioName,
                audioPublicationDate = audio.publicationDateStart,
                audioName = audio.audioName,
                audioLength = audio.audioLength.toString(),
                audioSize = audio.audioSize,
                audioImage = audio.audioImage,
                audioUrl = audio.audioUrl,
                programId = audio.programId,
                tagProgramName = audio.tagProgramName.ifEmpty { normalizedName },
                tagRadioStationName = audio.tagRadioStationName.ifEmpty { radioStationNormalizedName },
                interestId = audio.interestId
            )

            /** The entry back as the audio the player and the downloads take. */
            fun build(entry: LastProgramDomainEntity): com.nordetor.ser.common.entities.AudioEntity =
                com.nordetor.ser.common.entities.AudioEntity(
                    audioId = entry.id,
                    programId = entry.programId,
                    publicationDateStart = entry.audioPublicationDate.orEmpty(),
                    audioName = entry.audioName,
                    audioLength = entry.audioLength?.toIntOrNull() ?: -1,
                    audioImage = entry.audioImage,
                    audioUrl = entry.audioUrl,
                    audioSize = entry.audioSize,
                    stationId = entry.stationId,
                    tagRadioStationName = entry.tagRadioStationName,
                    tagProgramName = entry.tagProgramName,
                    interestId = entry.interestId
                )
        }
    }

    /**
     * One podcast (or an ad slot in the podcast tab, typeAudio "advertisement").
     */
    data class PodcastDomainEntity(
        val id: String = "",
        val name: String = "",
        val image: String = "",
        val url: String = "",
        var favorite: Boolean = false,
        var playing: Boolean = false,
        var loading: Boolean = false,
        val typeAudio: String = "podcast",
        val adUnit: String = "",
        val type: String = "",
        val size: List<AdvertisementSizeEntity> = listOf(),
        val pbskey: String = ""
    ) : DetailDomainEntity() {

        /** The programme detail's name of the image. */
        val imageUrl: String? get() = image

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(image)
            parcel.writeString(url)
            parcel.writeInt(if (favorite) 1 else 0)
            parcel.writeInt(if (playing) 1 else 0)
            parcel.writeInt(if (loading) 1 else 0)
            parcel.writeString(typeAudio)
            parcel.writeString(adUnit)
            parcel.writeString(type)
            parcel.writeInt(size.size)
            size.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(pbskey)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PodcastDomainEntity> {
            override fun createFromParcel(parcel: Parcel): PodcastDomainEntity = PodcastDomainEntity(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                MutableList(parcel.readInt()) { AdvertisementSizeEntity.CREATOR.createFromParcel(parcel) },
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<PodcastDomainEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * One video of a detail tab (or an ad slot, typeAudio "advertisement").
     */
    data class VideoDomainEntity(
        val id: String = "",
        val programId: String = "",
        val stationId: String = "",
        val title: String = "",
        val image: String = "",
        val url: String = "",
        val duration: String = "0",
        val publicationDate: String = "",
        val program: String = "",
        val presenter: String = "",
        val description: String = "",
        val normalizedName: String = "",
        val typeAudio: String = "video",
        val adUnit: String = "",
        val type: String = "",
        val size: List<AdvertisementSizeEntity> = listOf(),
        val pbskey: String = "",
        val tagSectionName: String = ""
    ) : DetailDomainEntity() {

        /** The names the video player reads: its id, title and programme, and its station for the video tracking. */
        val videoId get() = id
        val name get() = title
        val nameProgram get() = program
        val tagProgramName get() = program
        val tagRadioStationName get() = stationId
        /** The programme detail's names of its length and publication date. */
        val length get() = duration
        val videoPublicationDate get() = publicationDate

        /** The programme detail's form of a video ad slot: its sizes as siz. */
        constructor(
            id: String, programId: String, stationId: String, title: String, image: String, url: String, duration: String,
            publicationDate: String, program: String, presenter: String,
            typeAudio: String, adUnit: String, type: String, siz: List<AdvertisementSizeEntity>, pbskey: String
        ) : this(id, programId, stationId, title, image, url, duration, publicationDate, program, presenter,
            typeAudio = typeAudio, adUnit = adUnit, type = type, size = siz, pbskey = pbskey)

        /** The saved-content video click's form (DispatchLambda2 kind 0): the subtitle is the programme. */
        constructor(id: String, title: String, subTitle: String, imageUrl: String, duration: String, url: String, pbsKey: String) :
            this(id = id, title = title, image = imageUrl, url = url, duration = duration, program = subTitle, pbskey = pbsKey)

        /** The news cover's video click's form (home/listeners ActionClickListener kind 8). */
        constructor(url: String, headline: String, author: String, pbsKey: String) :
            this(url = url, title = headline, presenter = author, pbskey = pbsKey)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(programId)
            parcel.writeString(stationId)
            parcel.writeString(title)
            parcel.writeString(image)
            parcel.writeString(url)
            parcel.writeString(duration)
            parcel.writeString(publicationDate)
            parcel.writeString(program)
            parcel.writeString(presenter)
            parcel.writeString(description)
            parcel.writeString(normalizedName)
            parcel.writeString(typeAudio)
            parcel.writeString(adUnit)
            parcel.writeString(type)
            parcel.writeInt(size.size)
            size.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(pbskey)
            parcel.writeString(tagSectionName)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<VideoDomainEntity> {
            override fun createFromParcel(parcel: Parcel): VideoDomainEntity = VideoDomainEntity(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                MutableList(parcel.readInt()) { AdvertisementSizeEntity.CREATOR.createFromParcel(parcel) },
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<VideoDomainEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * A title row between the blocks of a detail.
     */
    data class TitleDomainEntity(
        val title: String = ""
    ) : DetailDomainEntity() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<TitleDomainEntity> {
            override fun createFromParcel(parcel: Parcel): TitleDomainEntity = TitleDomainEntity(
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<TitleDomainEntity?> = arrayOfNulls(size)
        }
    }


    /** The audios of the "last podcasts" block. */
    @Parcelize
    data class LastPodcastDomainEntity(
        val listAudios: List<AudioDomainEntity> = listOf()
    ) : DetailDomainEntity()

    /** The audios of the "complete hours" block. */
    @Parcelize
    data class CompleteHoursDomainEntity(
        val listAudios: List<AudioDomainEntity> = listOf()
    ) : DetailDomainEntity()

    /** The head of a detail: texts, image and the ids and names that identify it. */
    @Parcelize
    data class DescriptionProgramDomainEntity(
        val description: String = "",
        val shortDescription: String = "",
        val deviceType: String = "",
        val programId: String = "",
        val image: String = "",
        val interests: String = "",
        val name: String = "",
        val radioStationId: String = "",
        val normalizedName: String = "",
        val radioStationNormalizedName: String = "",
        val podcastId: String = "",
        val whatsapp: String = "",
        val email: String = ""
    ) : DetailDomainEntity() {
        /** The programme detail's names of the id, the short text and the contacts. */
        val id get() = programId
        val shorDescription get() = shortDescription
        val whatsApp get() = whatsapp
        val eMail get() = email
    }

    /** The presenters' names. */
    @Parcelize
    data class PresenterDomainEntity(
        val listPresenters: List<String> = listOf()
    ) : DetailDomainEntity()

    /** An ad block; null when no ad is set for it yet. */
    @Parcelize
    data class AdvertisementDomainEntity(
        val advertisement: AdvertismentEntity? = null
    ) : DetailDomainEntity()

    /** Which tabs a detail offers. */
    @Parcelize
    data class TabsDomainSectionsEntity(
        val isSupportedPodcast: Boolean = false,
        val haveAudioComplete: Boolean = false,
        val hourMin: Int = 0,
        val havePodcast: Boolean = false,
        val haveSection: Boolean = false,
        var position: Int = 0
    ) : DetailDomainEntity()

    /** The tabs and what each holds; the lists are filled in as their requests answer. */
    @Parcelize
    data class TabsDomainEntity(
        var listLastPodcast: List<AudioDomainEntity> = listOf(),
        var listCompleteHours: List<AudioDomainEntity> = listOf(),
        var listSection: List<PodcastDomainEntity> = listOf(),
        var listVideos: List<VideoDomainEntity> = listOf(),
        var listLastProgram: List<LastProgramDomainEntity> = listOf(),
        val isSupportedPodcast: Boolean = false,
        val haveAudioComplete: Boolean = false,
        val hourMin: Int = 0,
        val havePodcast: Boolean = false,
        val haveSection: Boolean = false,
        var position: Int = 0,
        var textDateCompleHours: String = "",
        var textDateVideo: String = "",
        var listAudios: List<AudioDomainEntity> = listOf(),
        var textDateAudio: String = ""
    ) : DetailDomainEntity()

    /** The interests (thematic tags) of a detail. */
    @Parcelize
    data class InterestsDomainEntity(
        val interests: List<InterestsEntity> = listOf()
    ) : DetailDomainEntity()
}
