/*
 * Turns five nullable lists of saved content into screen rows and hands the result to one of two
 * constructor callbacks. Callers fill the public list fields and then call buildAndPostContent.
 * That call emits a title row and a list row for each non-empty list, in the order audios,
 * programs, sections, videos, podcasts. An empty result goes to callback, and a non-empty one goes
 * to host together with the raw lists.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent

import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapterModel
import config.ConfigHolder
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * host receives the built state, then the raw lists in the order audios, videos, programs,
 * sections, podcasts, which is not the row order.
 */
class MyContentViewModel(
    private val callback: (MyContentState) -> Unit,
    private val host: (
        MyContentState.DataLoaded,
        ArrayList<*>?,
        ArrayList<*>?,
        ArrayList<*>?,
        ArrayList<*>?,
        ArrayList<*>?
    ) -> Unit
) : KoinComponent {
    var downloadedAudios: ArrayList<*>? = null
    var videos: ArrayList<*>? = null
    var programs: ArrayList<*>? = null
    var sections: ArrayList<*>? = null
    var podcasts: ArrayList<*>? = null

    private val lazyAudiosSource = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<DownloadedAudiosMapper>()
    }
    private val lazyProgramsSource = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ProgramsMapper>()
    }
    private val lazySectionsSource = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<SectionsMapper>()
    }
    private val lazyVideosSource = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<VideosMapper>()
    }
    /**
     * Supplies the session's login flag, which is read again each time a state is emitted.
     */
    private val lazySettingsSource = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<ConfigHolder>()
    }

    fun buildAndPostContent() {
        val content = ArrayList<MyContentAdapterModel>()
        // A null list and an empty list are treated alike and add no rows. For example, programs
        // holding one item with the rest null gives TitlePrograms and ProgramsAdapterModel, sent
        // to host.
        downloadedAudios?.let {
            if (it.isNotEmpty()) {
                content.add(MyContentAdapterModel.TitleDownloadedAudios)
                content.add(MyContentAdapterModel.AudiosAdapterModel.DownloadedAudiosAdapterModel(it))
            }
        }
        programs?.let {
            if (it.isNotEmpty()) {
                content.add(MyContentAdapterModel.TitlePrograms)
                content.add(MyContentAdapterModel.ProgramsAdapterModel(it))
            }
        }
        sections?.let {
            if (it.isNotEmpty()) {
                content.add(MyContentAdapterModel.TitleSections)
                content.add(MyContentAdapterModel.SectionsAdapterModel(it))
            }
        }
        videos?.let {
            if (it.isNotEmpty()) {
                content.add(MyContentAdapterModel.TitleVideos)
                content.add(MyContentAdapterModel.VideosAdapterModel(it))
            }
        }
        podcasts?.let {
            if (it.isNotEmpty()) {
                content.add(MyContentAdapterModel.TitlePodcast)
                content.add(MyContentAdapterModel.PodcastAdapterModel(it))
            }
        }
        // Empty content goes to callback instead of host, so host never receives an empty row
        // list.
        if (content.isEmpty()) {
            val loadedState = MyContentState.DataLoaded(emptyList(), lazySettingsSource.value.session.isLogged())
            callback.invoke(loadedState)
        } else {
            val loadedState = MyContentState.DataLoaded(content, lazySettingsSource.value.session.isLogged())
            host.invoke(loadedState, downloadedAudios, videos, programs, sections, podcasts)
        }
    }

    companion object {
        /**
         * Posts the empty state when programs, sections and videos are all null or empty, whatever
         * the audio and podcast lists hold, and otherwise does nothing.
         */
        fun postEmptyStateIfNoContent(viewModel: MyContentViewModel) {
            if (viewModel.programs.isNullOrEmpty() && viewModel.sections.isNullOrEmpty() && viewModel.videos.isNullOrEmpty()) {
                viewModel.callback.invoke(MyContentState.DataLoaded(emptyList(), viewModel.lazySettingsSource.value.session.isLogged()))
            }
        }
    }
}
