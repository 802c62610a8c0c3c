package interaction

/**
 * A host that closes the tutorial dialogs it shows once the user interacts (HomeActivity); no
 * caller reaches it through this type.
 */
interface InteractionListener
