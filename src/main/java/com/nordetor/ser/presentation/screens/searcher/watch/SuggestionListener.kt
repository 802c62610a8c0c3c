package com.nordetor.ser.presentation.screens.searcher.watch

/**
 * Whoever the search suggestion list reports to (set on SearcherSuggestionAdapter.listener).
 */
interface SuggestionListener
