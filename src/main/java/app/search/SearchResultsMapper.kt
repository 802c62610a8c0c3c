package app.search

/**
 * The search predictions source handed to the search dialog's view model; the dialog starts with
 * no predictions and asks it for none.
 */
class SearchResultsMapper
