/*
 * Gathers three lists for the news home screen, the covers and two most-listened lists, from
 * several injected sources and hands them over in one onLoaded call. Partial-result handlers store
 * into the public fields and call deliverWhenReady, which counts arrivals in pendingCount and
 * fires onLoaded when the count reaches three. loadSections sets the starting count per case, so
 * the number of arrivals still needed differs by case.
 */
package app.news

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.MostListenedNewsEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.serdata.entities.ErrorEntity
import org.koin.core.context.GlobalContext

class NewsHomeViewModel(
) : ScopedViewModel(), DataRequest {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so first access should stay on one thread; each
     * source is resolved from GlobalContext then.
     */
    private val sectionSource: Lazy<LocalDataSource> =
        lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<LocalDataSource>() }
    private val defaultSource: Lazy<DefaultNewsRepository> =
        lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<DefaultNewsRepository>() }
    private val programSource: Lazy<GrillAlternativeViewHolder> =
        lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<GrillAlternativeViewHolder>() }
    private val stationSource: Lazy<ManageProgramsRef> =
        lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ManageProgramsRef>() }
    private val coverSource: Lazy<NewsDataSourceImpl> =
        lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<NewsDataSourceImpl>() }

    /**
     * Parts received since loadSections last reset it; delivery happens only on the step to
     * exactly 3, so later increments deliver nothing until a reset.
     */
    var pendingCount: Int = 0
    var newsCovers: List<NewsCoverEntity>? = null

    /** The covers, as the partial-result callbacks store them. */
    @Suppress("UNCHECKED_CAST")
    override var value: List<*>?
        get() = newsCovers
        set(value) {
            newsCovers = value as List<NewsCoverEntity>?
        }
    var mostListened: List<MostListenedNewsEntity>? = null
    var mostListenedAlt: List<MostListenedNewsEntity>? = null

    /** loadSections as the news screen calls it; isLocal (a station other than the national one) is told by stationId. */
    fun getCover(
        isLocal: Boolean = false, sectionId: String = "", sectionName: String = "", stationId: String,
        onError: (ErrorEntity) -> Unit, onSuccess: (List<NewsCoverEntity>, List<MostListenedNewsEntity>, List<MostListenedNewsEntity>) -> Unit,
    ) = loadSections(sectionId, sectionName, stationId = stationId, onError = onError, onLoaded = onSuccess)

    fun loadSections(
        sectionId: String = "",
        sectionName: String = "",
        refresh: Boolean = false,
        stationId: String,
        onError: (ErrorEntity) -> Unit,
        onLoaded: (List<NewsCoverEntity>, List<MostListenedNewsEntity>, List<MostListenedNewsEntity>) -> Unit,
    ) {
        // && binds tighter than ||, so this branch runs when stationId is set or both ids are
        // empty; else means a section id with no station.
        if (sectionId.isEmpty() && stationId.isEmpty() || stationId.isNotEmpty()) {
            pendingCount = 0
            fetchNews(
                sectionId,
                stationId,
                refresh,
                onLoaded,
            )
            // Only resolves the injected source; no request is made through it here.
            coverSource.value
            mostListenedAlt = emptyList()
            // Counts the cleared mostListenedAlt as one part, e.g. 0 → 1, leaving two
            // deliverWhenReady calls from the fetchNews and station handlers to reach 3.
            deliverWhenReady(onLoaded)
            stationSource.value.invoke(
                stationId,
                RadioLivesHandler(this, onLoaded),
                AudioStateHandler(this, onLoaded)
            )
        } else {
            // With both most-listened lists preset to empty, the first deliverWhenReady from the
            // section fetch (2 → 3) delivers.
            pendingCount = 2
            mostListened = emptyList()
            mostListenedAlt = emptyList()

            fetchNews(sectionId, stationId, refresh, onLoaded)
        }
    }

    private fun fetchNews(
        sectionId: String,
        stationId: String,
        refresh: Boolean,
        onLoaded: (List<NewsCoverEntity>, List<MostListenedNewsEntity>, List<MostListenedNewsEntity>) -> Unit,
    ) {
        // A section id takes precedence over a station id; with neither, the default repository is
        // used.
        when {
            sectionId.isNotEmpty() -> programSource.value.invoke(
                sectionId,
                PodcastProgressHandler(
                    this,
                    onLoaded
                ),
                DownloadProgressCallback(this, onLoaded)
            )

            stationId.isNotEmpty() -> sectionSource.value.invoke(stationId, refresh, DownloadBindingCallback(
                this, onLoaded,
            ), ResultDispatcher(this, onLoaded))

            else -> defaultSource.value.invoke(
                ScreenCallbacks(this, onLoaded), ProgramProgressHandler(
                    this, onLoaded,
                )
            )
        }
    }

    /**
     * The Function3 parameter type comes from DataRequest; the cast restores the three-list
     * callback.
     */
    override fun deliverWhenReady(
        onLoaded: Function3<*, *, *, *>,
    ) {
        pendingCount++

        if (pendingCount == 3) {
            // Any list still null at delivery is sent as empty, so onLoaded never receives null.
            val safeNewsCovers = newsCovers ?: emptyList()
            val safeMostListenedAlt = mostListenedAlt ?: emptyList()
            val safeMostListened = mostListened ?: emptyList()
            @Suppress("UNCHECKED_CAST")
            (onLoaded as (List<NewsCoverEntity>, List<MostListenedNewsEntity>, List<MostListenedNewsEntity>) -> Unit)
                .invoke(safeNewsCovers, safeMostListenedAlt, safeMostListened)
        }
    }
}
