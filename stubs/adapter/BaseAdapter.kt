// Stand-in for the Youbora (NPAW) analytics SDK's player adapter (not served): it follows a player
// and keeps the view's started/paused flags; the fire* calls send nothing anywhere.
package adapter

open class BaseAdapter(private var followed: Any?) {
    val player: Any?
        get() = followed

    class Flags {
        var isStarted = false
        var isPaused = false
    }

    val flags = Flags()

    fun setPlayer(player: Any?) {
        followed = player
    }

    open fun registerListeners() {}

    open fun unregisterListeners() {}

    fun detach() {
        unregisterListeners()
        followed = null
    }

    fun fireResume(params: MutableMap<String, String>) {
        flags.isPaused = false
    }

    fun fireStop(params: MutableMap<String, String>) {
        flags.isStarted = false
        flags.isPaused = false
    }

    companion object {
        @JvmStatic
        fun dispose(adapter: BaseAdapter) = adapter.detach()
    }
}
