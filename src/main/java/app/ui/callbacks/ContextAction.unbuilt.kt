// Branches of ContextAction whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import binding.TellYouTabBinding
import dialogs.showDialog
import kotlin.jvm.internal.r_2
            0 -> {
                x as TellYouTabBinding
                (x.container as ConstraintLayout).visibility = View.GONE
                return Unit
            }
            6 -> {
                x as DownloadMemoryDialog
                return r_2.v(x.audioEntity.value, x.viewEntry.value)
            }
            else -> {
                x as LowDelayDialogFragment
                return r_2.v(x.args)
            }

            2 -> {
                x as LoginStartViewModel
                // If no state has been posted yet, LoginRS(0) is returned.
                return x.loginRsState.value?: LoginStartState.LoginRS(0)
            }
            7 -> {
                x as CompleteDataFragment
                x.showDialog(PrivacyPolicyDialog(), "privacyPolicy")
                return Unit
            }

