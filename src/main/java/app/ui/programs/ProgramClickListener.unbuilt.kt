// Branches of ProgramClickListener whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import app.binding.ProgramDescriptionBinding
import app.binding.SerYoTabsBinding
import io.didomi.sdk.ij_2
import io.didomi.sdk.wi_2
import io.didomi.sdk.xi_2
            4 -> xi_2.e(first as ij_2.a_2, second as wi_2.a_2, view)
            6 -> {
                val fragment = first as ProgramDetailFragment
                val binding = second as ProgramDescriptionBinding
                // Tracked on each tap, whether it opens or closes the description.
                fragment.getViewModel().trackAction("desplegar info programa", "desplegar info programa", true)
                val clHeadDescription = binding.clHeadDescription
                // Each of the three views flips from its own current state, so the two arrows stay
                // opposite only if they start opposite.
                clHeadDescription.visibility =
                    if (clHeadDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                val ivUp = binding.ivUp
                ivUp.visibility = if (ivUp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                val ivDown = binding.ivDown
                ivDown.visibility = if (ivDown.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            7 -> {
                val binding = first as SerYoTabsBinding
                val fragment = second as SerYoFragment
                // Positions 0 and 1 send FirstTabsSelected, and 2 and 3 send LastTabsSelected. Any
                // other position, such as -1 with no tab selected, sends nothing.
                when (binding.tabLayout.selectedTabPosition) {
                    0, 1 -> fragment.getViewModel().events.setValue(SerYoTransition.FirstTabsSelected)
                    2, 3 -> fragment.getViewModel().events.setValue(SerYoTransition.LastTabsSelected)
                }
            }
