package logging

/** The app's shared logger as the play button calls it: writes through logging.Logger. */
class AppLogger {
    fun log(message: String, args: Array<Any?>) = Logger.log(if (args.isEmpty()) message else message.format(*args))

    companion object {
        @JvmField
        val logger = AppLogger()
    }
}
