package progress

import data.ErrorHandler

/**
 * Wraps a progress repository in a private field with no members.
 */
class ProgressRepositoryWrapper(
    private val progressRepository: ErrorHandler
)
