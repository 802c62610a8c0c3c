package app.search

import app.base.ScopedViewModel
import app.search2.SearchRepository

/**
 * searchRepository stays public because SearchResultCollector builds its flow and error handler
 * from it.
 */
class SearchUseCase(val searchRepository: SearchRepository) : ScopedViewModel()
