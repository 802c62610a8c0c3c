package arguments

/** The arguments helper under the name the original podcasts list's menu binds its entry by. */
typealias ArgumentsBinder = args.FragmentArgs
