package newsargs

/** The news detail's navigation arguments (its entry) under the name the detail screen declares them with. */
typealias SerNewsDetailFragmentArgs = news.reference.SerNewsFragmentArgs
