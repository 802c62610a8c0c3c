// Branches of ClickDispatcher whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import app.binding.ProgramDescriptionBinding
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import io.didomi.sdk.bc_2
import io.didomi.sdk.ul
import io.didomi.sdk.vb_2
import io.didomi.sdk.zl
            3 -> bc_2.e(target as bc_2, payload as vb_2, view)
            4 -> ul.e(target as ul, payload as zl.a_2, view)
            7 -> (target as ProgramDetailFragment).let { fragment ->
                fragment.getViewModel().trackEvent("desplegar info programa", "desplegar info programa", false)
                val descriptionBinding = payload as ProgramDescriptionBinding
                // Each of the three views flips on its own between VISIBLE and GONE, and INVISIBLE
                // also becomes VISIBLE. Header and arrows stay in step only if their starting
                // states agree.
                descriptionBinding.clHeadDescription.visibility = if (descriptionBinding.clHeadDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                descriptionBinding.ivUp.visibility = if (descriptionBinding.ivUp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                descriptionBinding.ivDown.visibility = if (descriptionBinding.ivDown.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
