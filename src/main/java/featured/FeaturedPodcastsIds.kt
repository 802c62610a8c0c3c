package featured

import com.nordetor.serdata.entities.CoverContent

/**
 * The podcast ids of a featured-podcasts cover entry, from its elements: first the featured ones
 * (clave "featuredPodcast"), then the others of the row (clave "podcast"); each valor is one id,
 * in the entry's order. No elements: two empty lists.
 */
fun getFeaturedPodcastsId(elements: List<CoverContent.Element>?): Pair<List<String>, List<String>> {
    val list = elements.orEmpty()
    val featured = list.filter { it.clave.equals("featuredPodcast", ignoreCase = true) && it.valor.isNotBlank() }.map { it.valor }
    val others = list.filter { it.clave.equals("podcast", ignoreCase = true) && it.valor.isNotBlank() }.map { it.valor }
    return Pair(featured, others)
}
