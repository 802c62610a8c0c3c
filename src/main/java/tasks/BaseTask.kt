package tasks

/**
 * Parent of the app's small task holders. Subclasses pass an int kind (0 so far), which no caller
 * reads yet.
 */
abstract class BaseTask(val kind: Int)
