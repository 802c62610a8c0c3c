package interaction

/**
 * A host that closes the tutorial dialogs it shows once the user interacts (a link opened, an
 * audio played).
 */
interface InteractionListener {
    fun dismissTutorialDialogs()
}
