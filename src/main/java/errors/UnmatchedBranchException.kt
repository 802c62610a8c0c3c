package errors

/**
 * Thrown where a branch over the known variants meets none of them.
 */
class UnmatchedBranchException(val code: Int) : RuntimeException("No branch matched the value")
