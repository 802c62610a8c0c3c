package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * One row of the saved-content screen: a title row, or a block holding the items of one content
 * type. Rows are Parcelable because MyContentState.DataLoaded keeps them; block items go through
 * the parcel as raw values, so they must be parcelable themselves.
 */
sealed class MyContentAdapterModel : Parcelable {

    /** Title rows get view type 0 and show their header text. */
    open val isTitle: Boolean
        get() = false

    sealed class TitleModel : MyContentAdapterModel() {
        override val isTitle: Boolean
            get() = true
    }

    @Parcelize
    data object TitleDownloadedAudios : TitleModel()

    @Parcelize
    data object TitleAudios : TitleModel()

    @Parcelize
    data object TitleNews : TitleModel()

    @Parcelize
    data object TitlePrograms : TitleModel()

    @Parcelize
    data object TitleSections : TitleModel()

    @Parcelize
    data object TitleVideos : TitleModel()

    @Parcelize
    data object TitlePodcast : TitleModel()

    sealed class AudiosAdapterModel : MyContentAdapterModel() {
        abstract val items: List<@RawValue Any?>

        @Parcelize
        data class FollowedAudiosAdapterModel(override val items: List<@RawValue Any?>) : AudiosAdapterModel()

        @Parcelize
        data class DownloadedAudiosAdapterModel(override val items: List<@RawValue Any?>) : AudiosAdapterModel()
    }

    @Parcelize
    data class NewsAdapterModel(val items: List<@RawValue Any?>) : MyContentAdapterModel()

    @Parcelize
    data class ProgramsAdapterModel(val items: List<@RawValue Any?>) : MyContentAdapterModel()

    @Parcelize
    data class VideosAdapterModel(val items: List<@RawValue Any?>) : MyContentAdapterModel()

    @Parcelize
    data class SectionsAdapterModel(val items: List<@RawValue Any?>) : MyContentAdapterModel()

    @Parcelize
    data class PodcastAdapterModel(val items: List<@RawValue Any?>) : MyContentAdapterModel()
}
