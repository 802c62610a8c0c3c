/*
 * Holds a PodcastRepository under the name alternativeHomeRepository and does nothing else.
 */
package app.home2

import repository.PodcastRepository

class AlternativeHomeHolder(val alternativeHomeRepository: PodcastRepository)
