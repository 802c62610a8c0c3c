package interest

/**
 * The section of an interest, as the podcast list screen's view model holds it; that view model
 * makes no call on it.
 */
class GetSectionByInterest
