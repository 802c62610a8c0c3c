package dialogs

/** Arguments of a dialog fragment under the name the news detail's audio menu puts them with. */
typealias DialogArguments = args.FragmentArgs
