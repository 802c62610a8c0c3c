package app.cover.loader

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.CoverPageEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.serdata.entities.CoverContent
import com.nordetor.serdata.entities.ErrorEntity
import cover.GetSerCover
import featured.getFeaturedPodcastsId
import podcast.ChannelRepository
import repository.ContentRepository
import kotlin.coroutines.suspendCoroutine

class CoverSectionsLoader(
    val sectionRepository: ContentRepository,
    val getCover: GetSerCover,
    val getFeaturedCrossPodcasts: ChannelRepository
) : ScopedViewModel() {

    // The success callback resumes with the cover entries; the error callback fails the coroutine.
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCover(errorHandler: (ErrorEntity) -> Unit): List<CoverContent> =
        suspendCoroutine<Any> { continuation ->
            getCover.execute(
                ErrorResumeHandler(errorHandler, continuation),
                CoverResultHandler(continuation)
            )
        } as List<CoverContent>

    suspend fun fetchFeaturedSection(
        section: SectionEntity,
        errorHandler: (ErrorEntity) -> Unit
    ): SectionEntity? {
        var reported = false
        val reportingHandler: (ErrorEntity) -> Unit = { reported = true; errorHandler(it) }
        return try {
        // Any failure from the cover fetch or the lookup below that no callback reported is reported as ErrorEntity.Unknown
        // and yields null, so the caller keeps the original section.
        val coverContent = fetchCover(reportingHandler)

        val featuredCoverSection = coverContent.find { it.subType == "featured-podcasts" } ?: throw Exception("No featured podcasts found")

        // The pair's first list goes to featurePodcastsIds and the second to podcastsIds; swapping
        // them changes which podcasts are featured.
        val idsPair = getFeaturedPodcastsId(featuredCoverSection.elements)
        // The featured cover section's id is what gets passed as percentage (all of the row when
        // it is no number).
        fetchFeaturedCrossPodcasts(section, percentage = featuredCoverSection.id.toIntOrNull() ?: 100, podcastsIds = idsPair.second, featurePodcastsIds = idsPair.first, errorHandler = reportingHandler)
    } catch (e: Exception) {
        if (!reported) errorHandler(ErrorEntity.Unknown)
        null
    }
    }

    suspend fun fetchFeaturedCrossPodcasts(
        section: SectionEntity,
        percentage: Int,
        podcastsIds: List<String>,
        featurePodcastsIds: List<String>,
        errorHandler: (ErrorEntity) -> Unit
    ): SectionEntity? =
        suspendCoroutine<Any?> { continuation ->
            getFeaturedCrossPodcasts.loadFeaturedCrossPodcasts(
                percentage,
                podcastsIds,
                featurePodcastsIds,
                ErrorContinuationHandler(errorHandler, continuation),
                SectionResultHandler(continuation, section)
            )
        } as SectionEntity?

    // Sections named "podcast destacados" are replaced by their featured version when one is loaded.
    suspend fun enrichCoverSections(
        coverEntity: CoverPageEntity,
        errorHandler: (ErrorEntity) -> Unit,
        onSuccess: (CoverPageEntity) -> Unit
    ) {
        // Sections are handled one after another. Each matching section suspends for its own full
        // cover fetch, so two matches mean two fetches.
        val updatedSections = coverEntity.sections.map { section ->
            if (section.sectionName.equals("podcast destacados", ignoreCase = true)) {
                fetchFeaturedSection(section, errorHandler) ?: section
            } else {
                section
            }
        }
        // Reached even when featured lookups fail, because failed sections fall back to their
        // original entity.
        onSuccess(coverEntity.copy(sections = updatedSections))
    }

}
