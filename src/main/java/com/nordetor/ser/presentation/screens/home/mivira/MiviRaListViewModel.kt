/*
 * Builds the cards for one section, mixes the category's ads into them, then pages in more
 * programs for the section's interest. successSection must run first: it stores the section, posts
 * the title and asks for the category's ads, and successAds or failureAds then publishes the
 * initial state. Each page passes through loadPagedPrograms and successProgramsInterest, which
 * filters the cards and keeps their count even. It then asks for the ads again, and
 * successAdsInterest publishes that page with the ads mixed in. The section, the set of loaded
 * program ids and the card held over between pages are state that every step shares, so calls must
 * follow this order.
 */
package com.nordetor.ser.presentation.screens.home.mivira

import android.util.Log
import analytics.AnalyticsManager
import ads.ObserveCategoryAds
import ads.ObserveMiviRaListAds
import app.presentation.register.BaseViewModel
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.serdata.entities.ErrorEntity
import interest.GetDetailByInterest
import interest.GetProgramsByCategory
import interest.GetSectionByInterest
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import mapper.toCard
import app.domain.player.GetCurrentRadioStation
import podcast.GetCrossPodcastUrl
import androidx.lifecycle.MutableLiveData
import com.nordetor.ser.common.entities.programDetail.CrossPodcastEntity
import java.util.Locale

class MiviRaListViewModel(
    val getCurrentRadioStation: GetCurrentRadioStation,
    private val observeMiviRaListAds: ObserveMiviRaListAds,
    private val observeCategoryAds: ObserveCategoryAds,
    private val getProgramsByCategory: GetProgramsByCategory,
    private val getSectionByInterest: GetSectionByInterest,
    private val getDetailByInterest: GetDetailByInterest,
    val analyticsManager: AnalyticsManager,
    val getCrossPodcastUrl: GetCrossPodcastUrl,
) : BaseViewModel<MiviRaListState, MiviRaListAction>(analyticsManager) {

    val titleLiveData = MutableLiveData<MiviRaListState.Title>()
    val initialStateLiveData = MutableLiveData<MiviRaListState.InitialState>()

    /**
     * Set only in successSection. Any member that reads it before then throws
     * UninitializedPropertyAccessException, including successFavourite, which passes the current
     * section back in.
     */
    lateinit var section: SectionEntity
    /**
     * The last page's filtered, even-sized card list, read by successAdsInterest when that page's
     * ads arrive.
     */
    private var pagedCards: ArrayList<Card>? = null
    private var isPaging = false
    private var hasPendingAds = false
    /**
     * Together with cardPending, holds the odd last card of a page so it opens the next page
     * instead; cardPending is read only while this flag is true.
     */
    private var hasPendingCard = false
    private lateinit var cardPending: Card
    private var isDuplicateCard = false
    /**
     * Copy of the section name; every ad key is built from it with spaces turned to underscores
     * and lowercased, e.g. "Top News" gives "top_news".
     */
    private var categoryName = ""
    /**
     * The page last requested: loadPagedPrograms stores its argument plus one here before asking
     * for that page.
     */
    var page = 1
    /**
     * Program ids already shown on any page, so a program repeated by a later page is dropped. It
     * only grows.
     */
    private val loadedProgramIds = ArrayList<String>()

    init {
        liveDataList.add(titleLiveData)
        liveDataList.add(initialStateLiveData)
    }

    /**
     * Built once, on first access, from the section at that moment, so a later successSection does
     * not change what trackButtonClick reports.
     */
    private val initialState by lazy {
        MiviRaListState.InitialState(
            sectionEntity = section,
            firstAdsEntity = null
        )
    }

    override fun shouldTrackScreen() = false

    fun trackButtonClick(buttoName: String, dataButton: String, onlyTrack: Boolean) {
        val sectionEntity = initialState.sectionEntity
        analyticsManager.trackButtonClick(
            nameOfButton = buttoName,
            dataButton = dataButton,
            buttonValue = onlyTrack,
            sectionNewName = sectionEntity?.sectionName.orEmpty()
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Close the ad flows that are still open
        observeMiviRaListAds.producerScope?.let { it.channel.close() }
        observeCategoryAds.producerScope?.let { it.channel.close() }
    }

    /**
     * Entry point once the section is known. The ads callback decides whether the first published
     * state carries ads.
     */
    fun successSection(data: SectionEntity) {
        section = data
        categoryName = data.sectionName
        titleLiveData.postValue(
            MiviRaListState.Title(section.sectionName)
        )
        val param = linkedMapOf(
            "[SECCION]" to categoryName.replace(" ", "_").lowercase(
                Locale.getDefault()
            )
        )
        observeCategoryAds(param, ::failureAds, ::successAds)
    }

    /**
     * The error is ignored: the section is shown as it is, with no ads. setValue, unlike the
     * paging path's postValue, must be called on the main thread.
     */
    fun failureAds(errorEntity: ErrorEntity) {
        initialStateLiveData.value = MiviRaListState.InitialState(
            sectionEntity = section,
            firstAdsEntity = null
        )
    }

    private fun successAds(
        dataList: List<AdvertismentEntity>
    ) {
        // A copy is filled so that inserting ads leaves the section's own card list unchanged.
        val newList = ArrayList<Card>()
        section.cards?.let { list ->
            for (card in list) {
                newList.add(card)
            }
        }
        for (advertisment: AdvertismentEntity in dataList) {
            // Ads are inserted in list order, and each insert grows the list. With 3 cards and ads
            // at positions 1 and 5, the first goes in at 1 (size 4) and the second is skipped
            // because 5 > 4. A negative position makes add throw.
            if (advertisment.position <= newList.size) {
                // Placeholder card with blank fields, -1 and view type "advertisment", carrying
                // the ad's type, its android data, its size and the section key.
                newList.add(
                    advertisment.position, Card(
                        "", "", "", "", "", "", "", "", -1, "", "advertisment",
                        advertisment.type,
                        advertisment.android,
                        advertisment.size,
                        categoryName.replace(" ", "_").lowercase(Locale.getDefault())
                    )
                )
            }
        }
        // A new SectionEntity is published: the same section fields with the merged cards, and its
        // two trailing fields set to empty strings.
        initialStateLiveData.value = MiviRaListState.InitialState(
            sectionEntity = SectionEntity(
                idSection = section.idSection,
                sectionName = section.sectionName,
                description = section.description,
                image = section.image,
                order = section.order,
                viewType = section.viewType,
                interestId = section.interestId,
                cards = newList,
                "",
                ""
            ),
            firstAdsEntity = dataList.firstOrNull()?.apply {
                // apply changes the first ad object in dataList itself, giving it the section key.
                pbskey = categoryName.replace(" ", "_").lowercase(Locale.getDefault())
            }
        )
    }

    /**
     * Keeps only cards that have a program id, whose view type starts with "section" or "program"
     * (case-sensitive), and whose id no earlier page has shown.
     */
    private fun successProgramsInterest(paged: List<CardPaged>) {
        val cardList = arrayListOf<Card>()
        paged.forEach {
            if (it.cardProgramId != null) {
                if (it.viewType.startsWith(
                        "section", ignoreCase = false
                    ) || it.viewType.startsWith("program", ignoreCase = false)
                ) {
                    isDuplicateCard = false
                    // Linear scan of every id loaded so far; the flag ends true if any one
                    // matches.
                    loadedProgramIds.forEach { id ->
                        if (id == it.cardProgramId) isDuplicateCard = true
                    }
                    if (!isDuplicateCard) {
                        cardList.add(it.toCard())
                        loadedProgramIds.add(it.cardProgramId)
                    }
                }
            }
        }

        //Check if we have a pending card and add it to the first position of the list
        if (hasPendingCard) {
            // The card held back from the previous page goes first, so the earlier order is kept.
            cardList.add(0, cardPending)
            hasPendingCard = false
        }

        //Make sure we have a even number of elements
        //If the size is not even we remove the last card and set it as pending for the next time
        if (cardList.size % 2 != 0) {
            hasPendingCard = true
            cardPending = cardList[cardList.size - 1]
            cardList.removeAt(cardList.size - 1)
        }


        pagedCards = cardList
        // Nothing to show (all filtered, all duplicates, or one lone card held back): the next
        // page is fetched at once. With page 3, loadPagedPrograms(3) sets page to 4 and requests
        // page 4.
        if (cardList.isEmpty()) {
            loadPagedPrograms(page)
        } else {
            titleLiveData.postValue(MiviRaListState.Title(section.sectionName))
            val param = linkedMapOf(
                "[SECCION]" to categoryName.replace(" ", "_").lowercase(
                    Locale.getDefault()
                )
            )
            // Ads are fetched again for every page; without them the page is shown alone.
            observeCategoryAds(param, { successAdsInterest(emptyList()) }, ::successAdsInterest)
        }
    }

    /**
     * Same ad merge as successAds, but over this page's cards only, so the published state holds
     * just the new page plus its ads. postValue allows the callback to run off the main thread.
     */
    private fun successAdsInterest(dataList: List<AdvertismentEntity>) {
        val newList = ArrayList<Card>()
        pagedCards?.let { list ->
            for (card in list) {
                newList.add(card)
            }
        }
        for (advertisment: AdvertismentEntity in dataList) {
            if (advertisment.position <= newList.size) {
                newList.add(
                    advertisment.position, Card(
                        "", "", "", "", "", "", "", "", -1, "", "advertisment",
                        advertisment.type,
                        advertisment.android,
                        advertisment.size,
                        categoryName.replace(" ", "_").lowercase(Locale.getDefault())
                    )
                )
            }
        }
        initialStateLiveData.postValue(
            MiviRaListState.InitialState(
                sectionEntity = SectionEntity(
                    idSection = section.idSection,
                    sectionName = section.sectionName,
                    description = section.description,
                    image = section.image,
                    order = section.order,
                    viewType = section.viewType,
                    interestId = section.interestId,
                    cards = newList,
                    "",
                    ""
                ),
                firstAdsEntity = dataList.firstOrNull()?.apply {
                    pbskey = categoryName.replace(" ", "_").lowercase(Locale.getDefault())
                }
            )
        )
    }

    /** The scroll listener's names for the current page and the next page's load. */
    val myPage get() = page
    /**
     * The argument is the page last loaded: getData(1) requests page 2.
     */
    fun getData(page: Int) = loadPagedPrograms(page)

    fun loadPagedPrograms(page: Int) {
        this.page = page + 1
        // A section with an empty interestId fetches nothing, and only page is advanced.
        if (section.interestId.isNotEmpty()) {
            getDetailByInterest.invoke(
                this.page,
                onFailure = ::failurePaged,
                onSuccess = ::successProgramsInterest,
                interestId = section.interestId
            )
        }
    }

    /**
     * The current station is known (the screen asks for it once the section is set): the section's
     * title and its category ads are loaded.
     */
    fun successFavourite(radioStation: RadioStationEntity) = successSection(section)

    /** A failed cross-podcast lookup: the screen shows the error. */
    fun failure(errorEntity: ErrorEntity) = postError(errorEntity)

    /** Cross podcasts open their partner's web page outside the app. */
    fun crossPodcartUrlSuccess(podcast: CrossPodcastEntity) = events.setValue(MiviRaListAction.OpenUrl(podcast.webUrl))

    /**
     * Only logs: page has already advanced and no state is published.
     */
    private fun failurePaged(errorEntity: ErrorEntity) {
        Log.e("errorPaged", "error charging the new page $errorEntity")
    }

}
