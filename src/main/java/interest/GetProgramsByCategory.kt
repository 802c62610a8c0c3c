package interest

/**
 * The programs of a category, as the podcast list screen's view model holds it; that view model
 * makes no call on it (its pages come through GetDetailByInterest).
 */
class GetProgramsByCategory
