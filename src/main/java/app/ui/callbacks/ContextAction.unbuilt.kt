// Branches of ContextAction whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import binding.TellYouTabBinding
            0 -> {
                x as TellYouTabBinding
                (x.container as ConstraintLayout).visibility = View.GONE
                return Unit
            }
            6 -> {
                x as DownloadMemoryDialog
                return parametersOf(x.audioEntity.value, x.viewEntry.value)
            }
            else -> {
                x as LowDelayDialogFragment
                return parametersOf(x.args)
            }
