package logging

/** The app's shared logger as the play button calls it: writes through logging.Logger. */
class AppLogger {
    fun log(message: String, args: Array<Any?>) = Logger.log(if (args.isEmpty()) message else message.format(*args))

    companion object {
        @JvmField
        val logger = AppLogger()

        /** The shared logger, as the splash and the application call it. */
        fun getInstance(): Logger = Logger.getInstance()

        fun error(message: String) = Logger.error(message)
    }
}
