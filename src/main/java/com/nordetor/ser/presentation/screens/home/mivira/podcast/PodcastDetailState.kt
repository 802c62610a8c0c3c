/*
 * Defines a sealed family of state values, each holding plain fields and lists of detail entities,
 * with hand-written equality, hashing, text form and Parcel serialization. Each subclass writes
 * its fields to a Parcel in a fixed order in writeToParcel, and its companion CREATOR reads them
 * back in exactly that order to rebuild an equal instance. The format carries no field names or
 * version marker, so the writer and the reader must change together. No state is shared between
 * instances or subclasses.
 */
package com.nordetor.ser.presentation.screens.home.mivira.podcast

import android.os.Parcel
import android.os.Parcelable

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.programDetail.InterestsEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.SERState

/**
 * Because the class is sealed, a `when` over a PodcastDetailState can list these subclasses
 * exhaustively. Every subclass overrides describeContents and writeToParcel from SERState and
 * supplies its own companion named CREATOR.
 */
sealed class PodcastDetailState : SERState() {

    /**
     * Full content for one item: text fields, two flags, and nine lists of ads, interests and
     * detail entities. Most fields are `var` and can be reassigned after construction; equals and
     * hashCode read them at call time, so an instance's hash changes whenever one of them is
     * reassigned.
     */
    class PodcastDetail(
        var id: String = "",
        var productId: String = "",
        var name: String = "",
        var description: String = "",
        var imageUrl: String? = "",
        var podcastImage: String? = "",
        var presenter: String = "",
        var author: String = "",
        val programId: String = "",
        val programType: String = "",
        var lastAudioId: String = "",
        var active: Boolean = false,
        val primary: Boolean = false,
        var pbskey: String = "",
        var normalizedName: String = "",
        var listAdvert: List<AdvertismentEntity> = listOf(),
        var interests: List<InterestsEntity> = listOf(),
        var listOfComponents: List<DetailDomainEntity> = listOf(),
        var listOfLastPodcast: List<DetailDomainEntity.AudioDomainEntity> = listOf(),
        val listOfLastProgram: List<DetailDomainEntity.LastProgramDomainEntity> = listOf(),
        val listOfCompleteHours: List<DetailDomainEntity.AudioDomainEntity> = listOf(),
        val listOfSection: List<DetailDomainEntity.PodcastDomainEntity> = listOf(),
        val listOfVideos: List<DetailDomainEntity.VideoDomainEntity> = listOf(),
        val listOfTitle: List<DetailDomainEntity.TitleDomainEntity> = listOf()
    ) : PodcastDetailState() {
        /**
         * Zero means the parcelled content declares no special objects such as file descriptors.
         */
        override fun describeContents() = 0
        /**
         * Compares all twenty-four properties in declaration order and stops at the first
         * mismatch. Lists compare element by element through their own equals, so two details are
         * equal only when each list holds equal entries in the same order. imageUrl and
         * podcastImage may be null, and `!=` treats two nulls as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PodcastDetail) return false

            if (id != other.id) return false
            if (productId != other.productId) return false
            if (name != other.name) return false
            if (description != other.description) return false
            if (imageUrl != other.imageUrl) return false
            if (podcastImage != other.podcastImage) return false
            if (presenter != other.presenter) return false
            if (author != other.author) return false
            if (programId != other.programId) return false
            if (programType != other.programType) return false
            if (lastAudioId != other.lastAudioId) return false
            if (active != other.active) return false
            if (primary != other.primary) return false
            if (pbskey != other.pbskey) return false
            if (normalizedName != other.normalizedName) return false
            if (listAdvert != other.listAdvert) return false
            if (interests != other.interests) return false
            if (listOfComponents != other.listOfComponents) return false
            if (listOfLastPodcast != other.listOfLastPodcast) return false
            if (listOfLastProgram != other.listOfLastProgram) return false
            if (listOfCompleteHours != other.listOfCompleteHours) return false
            if (listOfSection != other.listOfSection) return false
            if (listOfVideos != other.listOfVideos) return false
            if (listOfTitle != other.listOfTitle) return false

            return true
        }

        /**
         * Folds each property into the result with the factor 31, in the same order that equals
         * checks them, so equal instances always produce equal hashes. The nullable image fields
         * contribute 0 when null. The Int arithmetic may overflow and wrap, which is harmless for
         * a hash.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + productId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (podcastImage?.hashCode() ?: 0)
            result = 31 * result + presenter.hashCode()
            result = 31 * result + author.hashCode()
            result = 31 * result + programId.hashCode()
            result = 31 * result + programType.hashCode()
            result = 31 * result + lastAudioId.hashCode()
            result = 31 * result + active.hashCode()
            result = 31 * result + primary.hashCode()
            result = 31 * result + pbskey.hashCode()
            result = 31 * result + normalizedName.hashCode()
            result = 31 * result + listAdvert.hashCode()
            result = 31 * result + interests.hashCode()
            result = 31 * result + listOfComponents.hashCode()
            result = 31 * result + listOfLastPodcast.hashCode()
            result = 31 * result + listOfLastProgram.hashCode()
            result = 31 * result + listOfCompleteHours.hashCode()
            result = 31 * result + listOfSection.hashCode()
            result = 31 * result + listOfVideos.hashCode()
            result = 31 * result + listOfTitle.hashCode()
            return result
        }

        /**
         * Lists print through their own toString, so nested entities appear in whatever form their
         * classes give.
         */
        override fun toString(): String {
            return "PodcastDetail(" +
                    "id=$id, " +
                    "productId=$productId, " +
                    "name=$name, " +
                    "description=$description, " +
                    "imageUrl=$imageUrl, " +
                    "podcastImage=$podcastImage, " +
                    "presenter=$presenter, " +
                    "author=$author, " +
                    "programId=$programId, " +
                    "programType=$programType, " +
                    "lastAudioId=$lastAudioId, " +
                    "active=$active, " +
                    "primary=$primary, " +
                    "pbskey=$pbskey, " +
                    "normalizedName=$normalizedName, " +
                    "listAdvert=$listAdvert, " +
                    "interests=$interests, " +
                    "listOfComponents=$listOfComponents, " +
                    "listOfLastPodcast=$listOfLastPodcast, " +
                    "listOfLastProgram=$listOfLastProgram, " +
                    "listOfCompleteHours=$listOfCompleteHours, " +
                    "listOfSection=$listOfSection, " +
                    "listOfVideos=$listOfVideos, " +
                    "listOfTitle=$listOfTitle" +
                    ")"
        }

        /**
         * Writes the fields in the exact order that CREATOR.createFromParcel reads them; adding,
         * removing or reordering a write without the matching read shifts every later value.
         * imageUrl and podcastImage are the only strings written as possibly null, and they are
         * also the only strings read without `!!`.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(productId)
            parcel.writeString(name)
            parcel.writeString(description)
            parcel.writeString(imageUrl)
            parcel.writeString(podcastImage)
            parcel.writeString(presenter)
            parcel.writeString(author)
            parcel.writeString(programId)
            parcel.writeString(programType)
            parcel.writeString(lastAudioId)
            // Booleans are stored as an Int, with 1 for true and 0 for false; the reader treats
            // any non-zero value as true.
            parcel.writeInt(if (active) 1 else 0)
            parcel.writeInt(if (primary) 1 else 0)
            parcel.writeString(pbskey)
            parcel.writeString(normalizedName)
            // Each list is written as its size followed by each element's own fields. For two ads
            // this writes 2, then the first ad's fields, then the second's. The reader uses that
            // count to know how many elements to rebuild.
            parcel.writeInt(listAdvert.size)
            listAdvert.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(interests.size)
            interests.forEach {
                it.writeToParcel(parcel, flags)
            }
            // The components list may hold several subtypes of DetailDomainEntity, so
            // writeParcelable is used because it stores each element's class name before its data.
            // The typed lists below call the element's writeToParcel directly and store no type.
            parcel.writeInt(listOfComponents.size)
            listOfComponents.forEach {
                parcel.writeParcelable(it, flags)
            }
            // listOfLastPodcast and listOfCompleteHours hold the same element type, so only their
            // position in the stream tells them apart on reading.
            parcel.writeInt(listOfLastPodcast.size)
            listOfLastPodcast.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(listOfLastProgram.size)
            listOfLastProgram.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(listOfCompleteHours.size)
            listOfCompleteHours.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(listOfSection.size)
            listOfSection.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(listOfVideos.size)
            listOfVideos.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(listOfTitle.size)
            listOfTitle.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        /**
         * Android finds this companion through the CREATOR name to rebuild a PodcastDetail from a
         * Parcel.
         */
        companion object CREATOR : Parcelable.Creator<PodcastDetail> {
            /**
             * Arguments are evaluated left to right, so the reads happen in constructor-parameter
             * order, which matches the write order in writeToParcel. `!!` throws a
             * NullPointerException if a non-null field arrives as a null string. Each
             * `MutableList(parcel.readInt())` first reads the count, then runs its block that many
             * times in sequence. A count of 0 yields an empty list and reads nothing further for
             * that field.
             */
            override fun createFromParcel(parcel: Parcel): PodcastDetail {
                return PodcastDetail(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MutableList(parcel.readInt()) {
                        // The element's CREATOR reads exactly the fields that element's
                        // writeToParcel wrote, leaving the parcel positioned at the next field.
                        AdvertismentEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        InterestsEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        // readParcelable reads the stored class name and resolves that class
                        // through this class loader, then returns the matching subtype. Its result
                        // type is nullable, so the list is cast to the declared non-null element
                        // type.
                        parcel.readParcelable<DetailDomainEntity>(PodcastDetail::class.java.classLoader)
                    } as List<DetailDomainEntity>,
                    MutableList(parcel.readInt()) {
                        // This list is restored as listOfLastPodcast because it is the first
                        // AudioDomainEntity list in the stream.
                        DetailDomainEntity.AudioDomainEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        DetailDomainEntity.LastProgramDomainEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        // This second AudioDomainEntity list becomes listOfCompleteHours. It comes
                        // after the LastProgramDomainEntity list, which mirrors the write order.
                        DetailDomainEntity.AudioDomainEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        DetailDomainEntity.PodcastDomainEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        DetailDomainEntity.VideoDomainEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        DetailDomainEntity.TitleDomainEntity.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            /**
             * Returns an array of the requested length with every slot null, for the framework to
             * fill.
             */
            override fun newArray(size: Int): Array<PodcastDetail?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds a refreshed set of detail lists together with the query values next to them: a date
     * text, an id, a publication-date range, a type and a page number. type defaults to
     * "lastPodcast" and page defaults to 1. Unlike PodcastDetail, it has no listOfLastProgram.
     */
    class PodcastUpdate(
        var textDate: String = "",
        var id: String = "",
        var fromPublicationDateStart: String = "",
        var toPublicationDateStart: String = "",
        var type: String = "lastPodcast",
        var page: Int = 1,
        var listOfComponents: List<DetailDomainEntity> = listOf(),
        var listOfLastPodcast: List<DetailDomainEntity.AudioDomainEntity> = listOf(),
        val listOfCompleteHours: List<DetailDomainEntity.AudioDomainEntity> = listOf(),
        val listOfSection: List<DetailDomainEntity.PodcastDomainEntity> = listOf(),
        val listOfVideos: List<DetailDomainEntity.VideoDomainEntity> = listOf(),
        val listOfTitle: List<DetailDomainEntity.TitleDomainEntity> = listOf()
    ) : PodcastDetailState() {
        override fun describeContents() = 0
        /**
         * Compares all twelve properties in order and stops at the first difference; lists must
         * match element by element and in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PodcastUpdate) return false

            if (textDate != other.textDate) return false
            if (id != other.id) return false
            if (fromPublicationDateStart != other.fromPublicationDateStart) return false
            if (toPublicationDateStart != other.toPublicationDateStart) return false
            if (type != other.type) return false
            if (page != other.page) return false
            if (listOfComponents != other.listOfComponents) return false
            if (listOfLastPodcast != other.listOfLastPodcast) return false
            if (listOfCompleteHours != other.listOfCompleteHours) return false
            if (listOfSection != other.listOfSection) return false
            if (listOfVideos != other.listOfVideos) return false
            if (listOfTitle != other.listOfTitle) return false

            return true
        }

        /**
         * Uses the same 31-multiplier fold as PodcastDetail. page is an Int, so it is added
         * directly rather than through hashCode, which gives the same value. For example, the
         * default page 1 adds exactly 1 at that step.
         */
        override fun hashCode(): Int {
            var result = textDate.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + fromPublicationDateStart.hashCode()
            result = 31 * result + toPublicationDateStart.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + page
            result = 31 * result + listOfComponents.hashCode()
            result = 31 * result + listOfLastPodcast.hashCode()
            result = 31 * result + listOfCompleteHours.hashCode()
            result = 31 * result + listOfSection.hashCode()
            result = 31 * result + listOfVideos.hashCode()
            result = 31 * result + listOfTitle.hashCode()
            return result
        }

        override fun toString(): String {
            return "PodcastUpdate(" +
                    "textDate=$textDate, " +
                    "id=$id, " +
                    "fromPublicationDateStart=$fromPublicationDateStart, " +
                    "toPublicationDateStart=$toPublicationDateStart, " +
                    "type=$type, " +
                    "page=$page, " +
                    "listOfComponents=$listOfComponents, " +
                    "listOfLastPodcast=$listOfLastPodcast, " +
                    "listOfCompleteHours=$listOfCompleteHours, " +
                    "listOfSection=$listOfSection, " +
                    "listOfVideos=$listOfVideos, " +
                    "listOfTitle=$listOfTitle" +
                    ")"
        }

        /**
         * Write order: five strings, page, then six size-prefixed lists. The reader in CREATOR
         * must follow this same sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(textDate)
            parcel.writeString(id)
            parcel.writeString(fromPublicationDateStart)
            parcel.writeString(toPublicationDateStart)
            parcel.writeString(type)
            parcel.writeInt(page)
            // As in PodcastDetail, components are written with their class name so that mixed
            // subtypes can be restored. The remaining lists store only each element's own fields.
            parcel.writeInt(listOfComponents.size)
            listOfComponents.forEach {
                parcel.writeParcelable(it, flags)
            }
            parcel.writeInt(listOfLastPodcast.size)
            listOfLastPodcast.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(listOfCompleteHours.size)
            listOfCompleteHours.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(listOfSection.size)
            listOfSection.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(listOfVideos.size)
            listOfVideos.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(listOfTitle.size)
            listOfTitle.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<PodcastUpdate> {
            override fun createFromParcel(parcel: Parcel): PodcastUpdate {
                // All five leading strings are read with `!!`, because every string property here
                // is non-null and writeToParcel never writes a null for them.
                return PodcastUpdate(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    MutableList(parcel.readInt()) {
                        // The class loader comes from PodcastUpdate, which is used to resolve the
                        // class name stored before each component.
                        parcel.readParcelable<DetailDomainEntity>(PodcastUpdate::class.java.classLoader)
                    } as List<DetailDomainEntity>,
                    MutableList(parcel.readInt()) {
                        DetailDomainEntity.AudioDomainEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        // This second AudioDomainEntity list is listOfCompleteHours. It is told
                        // apart from listOfLastPodcast only by its position.
                        DetailDomainEntity.AudioDomainEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        DetailDomainEntity.PodcastDomainEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        DetailDomainEntity.VideoDomainEntity.CREATOR.createFromParcel(parcel)
                    },
                    MutableList(parcel.readInt()) {
                        DetailDomainEntity.TitleDomainEntity.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<PodcastUpdate?> = arrayOfNulls(size)
        }
    }

    /**
     * Wraps a single advertisement entity. Equality and hashing delegate entirely to that entity.
     */
    class Sticky(val ad: AdvertismentEntity) : PodcastDetailState() {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sticky) return false

            if (ad != other.ad) return false

            return true
        }

        override fun hashCode() = ad.hashCode()
        override fun toString() = "Sticky(ad=$ad)"

        /**
         * Writes only the ad's own fields, with no size or type prefix. CREATOR reads them
         * straight back through AdvertismentEntity.CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ad.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Sticky> {
            override fun createFromParcel(parcel: Parcel): Sticky {
                return Sticky(AdvertismentEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Sticky?> = arrayOfNulls(size)
        }
    }

    /**
     * Carries one boolean flag; two instances are equal exactly when their flags match.
     */
    class IsFavorite(val value: Boolean) : PodcastDetailState() {
        override fun describeContents() = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IsFavorite) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode() = value.hashCode()
        override fun toString() = "IsFavorite(value=$value)"

        /**
         * Stored as 1 or 0 and read back as `!= 0`, so any non-zero Int in the parcel becomes
         * true.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (value) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<IsFavorite> {
            override fun createFromParcel(parcel: Parcel): IsFavorite {
                val value = parcel.readInt() != 0
                return IsFavorite(value)
            }

            override fun newArray(size: Int): Array<IsFavorite?> = arrayOfNulls(size)
        }
    }

    /**
     * Same shape and parcel format as IsFavorite: a single boolean written as an Int. It is a
     * distinct class, so an IsGeobloqued never equals an IsFavorite with the same value.
     */
    class IsGeobloqued(val value: Boolean) : PodcastDetailState() {
        override fun describeContents() = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IsGeobloqued) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode() = value.hashCode()
        override fun toString() = "IsGeobloqued(value=$value)"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (value) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<IsGeobloqued> {
            override fun createFromParcel(parcel: Parcel): IsGeobloqued {
                val value = parcel.readInt() != 0
                return IsGeobloqued(value)
            }

            override fun newArray(size: Int): Array<IsGeobloqued?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds a program string plus two separate flags. Nothing here prevents isPlaying and isPause
     * from both being true, or both false.
     */
    class PlayState(
        val program: String,
        val isPlaying: Boolean,
        val isPause: Boolean
    ) : PodcastDetailState() {
        override fun describeContents() = 0
        /**
         * The `is PlayState` check means that a PauseState or PauseStopping with identical fields
         * is never equal to this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayState) return false

            if (program != other.program) return false
            if (isPlaying != other.isPlaying) return false
            if (isPause != other.isPause) return false

            return true
        }

        /**
         * Boolean.hashCode gives 1231 for true and 1237 for false. For program "a" (hash 97),
         * isPlaying true and isPause false, the result is 31*97+1231 = 4238, then 31*4238+1237 =
         * 132615.
         */
        override fun hashCode(): Int {
            var result = program.hashCode()
            result = 31 * result + isPlaying.hashCode()
            result = 31 * result + isPause.hashCode()
            return result
        }

        override fun toString(): String {
            return "PlayState(program=$program, isPlaying=$isPlaying, isPause=$isPause)"
        }

        /**
         * Writes the program string, then isPlaying, then isPause. Each flag is written as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(program)
            parcel.writeInt(if (isPlaying) 1 else 0)
            parcel.writeInt(if (isPause) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<PlayState> {
            override fun createFromParcel(parcel: Parcel): PlayState {
                // program is declared non-null, so writeToParcel always writes a string here. A
                // parcel that holds null at this position would throw at `!!`.
                val program = parcel.readString()!!
                val isPlaying = parcel.readInt() != 0
                val isPause = parcel.readInt() != 0
                return PlayState(program, isPlaying, isPause)
            }

            override fun newArray(size: Int): Array<PlayState?> = arrayOfNulls(size)
        }
    }

    /**
     * Fields, hashing and parcel layout match PlayState exactly; only the class differs, and that
     * alone decides which CREATOR rebuilds it and which `is` checks match.
     */
    class PauseState(
        val program: String,
        val isPlaying: Boolean,
        val isPause: Boolean
    ) : PodcastDetailState() {
        override fun describeContents() = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Type-specific: a PlayState with the same three values fails this check and compares
            // unequal.
            if (other !is PauseState) return false

            if (program != other.program) return false
            if (isPlaying != other.isPlaying) return false
            if (isPause != other.isPause) return false

            return true
        }

        override fun hashCode(): Int {
            var result = program.hashCode()
            result = 31 * result + isPlaying.hashCode()
            result = 31 * result + isPause.hashCode()
            return result
        }

        override fun toString(): String {
            return "PauseState(program=$program, isPlaying=$isPlaying, isPause=$isPause)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(program)
            parcel.writeInt(if (isPlaying) 1 else 0)
            parcel.writeInt(if (isPause) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<PauseState> {
            override fun createFromParcel(parcel: Parcel): PauseState {
                val program = parcel.readString()!!
                val isPlaying = parcel.readInt() != 0
                val isPause = parcel.readInt() != 0
                return PauseState(program, isPlaying, isPause)
            }

            override fun newArray(size: Int): Array<PauseState?> = arrayOfNulls(size)
        }
    }

    /**
     * A third class with the same three fields and the same parcel layout as PlayState and
     * PauseState. Its equals accepts only other PauseStopping instances.
     */
    class PauseStopping(
        val program: String,
        val isPlaying: Boolean,
        val isPause: Boolean
    ) : PodcastDetailState() {
        override fun describeContents() = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PauseStopping) return false

            if (program != other.program) return false
            if (isPlaying != other.isPlaying) return false
            if (isPause != other.isPause) return false

            return true
        }

        override fun hashCode(): Int {
            var result = program.hashCode()
            result = 31 * result + isPlaying.hashCode()
            result = 31 * result + isPause.hashCode()
            return result
        }

        override fun toString(): String {
            return "PauseStopping(program=$program, isPlaying=$isPlaying, isPause=$isPause)"
        }

        /**
         * The order program, isPlaying, isPause must stay in step with the three reads in
         * createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(program)
            parcel.writeInt(if (isPlaying) 1 else 0)
            parcel.writeInt(if (isPause) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<PauseStopping> {
            override fun createFromParcel(parcel: Parcel): PauseStopping {
                val program = parcel.readString()!!
                val isPlaying = parcel.readInt() != 0
                val isPause = parcel.readInt() != 0
                return PauseStopping(program, isPlaying, isPause)
            }

            /**
             * As in the other creators, the returned array has the requested length and holds only
             * nulls.
             */
            override fun newArray(size: Int): Array<PauseStopping?> = arrayOfNulls(size)
        }
    }
}
