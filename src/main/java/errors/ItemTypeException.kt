package errors

/** The car-mode entities' name for the failure of a branch that matches no item type (as UnmatchedBranchException). */
class ItemTypeException(val code: Int) : RuntimeException("No branch matched the value")
