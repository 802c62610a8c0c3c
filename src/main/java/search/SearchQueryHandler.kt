package search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter

/**
 * Holds the search text shared by the search screens: the dialog writes [searchField], the search
 * screen shows it, and the result tabs (programmes, audios) run a search for every non-blank query.
 */
class SearchQueryHandler {
    val searchField = MutableStateFlow("")

    /** Queries for the programmes tab. */
    val queryFlow: Flow<String> = searchField.filter { it.isNotBlank() }

    /** Queries for the audios tab. */
    val searchFlow: Flow<String> = searchField.filter { it.isNotBlank() }
}
