// Branches of SwitchClickListener whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.home.audio

import io.didomi.sdk.kg_2
import io.didomi.sdk.rf_2

            4 -> {
                primary as Ig.l_2
                secondary as kg_2.c_2

                rf_2.e(primary, secondary, view)
            }
