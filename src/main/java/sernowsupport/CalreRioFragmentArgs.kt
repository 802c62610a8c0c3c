package sernowsupport

/**
 * The home cover's arguments: whether it was opened from the bottom bar. The cover reads them
 * from its bundle, whose class loader is this class's.
 */
class CalreRioFragmentArgs(val navigatedFromBottomBar: Boolean = false)
